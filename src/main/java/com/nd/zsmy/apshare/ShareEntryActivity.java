package com.nd.zsmy.apshare;

import cn.sharesdk.alipay.share.AlipayHandlerActivity;

/**
 * 支付宝客户端回调Activity
 */
public class ShareEntryActivity extends AlipayHandlerActivity {

}
