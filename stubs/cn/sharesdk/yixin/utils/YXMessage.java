/*
 * Stand-in for the sharing SDK's Yixin message: the SDK is not served. It holds what the Yixin
 * client sent back.
 */
package cn.sharesdk.yixin.utils;

import android.os.Bundle;

public class YXMessage
{
	public final Bundle data;

	public YXMessage(Bundle data)
	{
		this.data = data;
	}
}
