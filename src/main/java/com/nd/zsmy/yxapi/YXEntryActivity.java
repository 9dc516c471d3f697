/*
 * Callback activity for the Yixin client; received messages are accepted and ignored, since the
 * handler is empty.
 */
package com.nd.zsmy.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

/**
 * 易信客户端回调Activity
 */
public class YXEntryActivity extends YixinHandlerActivity {
   	public void onReceiveMessageFromYX(YXMessage msg){
   		
   	}
}
