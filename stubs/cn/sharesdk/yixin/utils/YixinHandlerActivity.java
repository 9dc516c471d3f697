/*
 * Stand-in for the sharing SDK's Yixin callback activity: the SDK is not served and its service
 * can't be had. The Yixin client returns to it; the callback's message goes to
 * onReceiveMessageFromYX, and it finishes.
 */
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;

public class YixinHandlerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		onReceiveMessageFromYX(new YXMessage(getIntent().getExtras()));
		finish();
	}

	public void onReceiveMessageFromYX(YXMessage msg)
	{
	}
}
