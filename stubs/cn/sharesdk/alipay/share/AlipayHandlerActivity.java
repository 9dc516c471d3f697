/*
 * Stand-in for the sharing SDK's Alipay callback activity: the SDK is not served and its service
 * can't be had. The Alipay client returns to it after a share; it takes the callback intent and
 * finishes.
 */
package cn.sharesdk.alipay.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AlipayHandlerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d("AlipayHandlerActivity", "share callback: " + getIntent());
		finish();
	}
}
