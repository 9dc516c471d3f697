/*
 * Receives the broadcast from a tapped notification posted by MyApplication.Notices and reopens
 * MainActivity with the same message extra.
 */
package com.nd.zsmy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver
{
	private static final String TAG = "myunity";
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d(TAG, "NotificationClickReceiver");
		Intent it = new Intent(context, MainActivity.class);
		String message = (String) intent.getSerializableExtra("message");
		Log.d(TAG, message);
		
		// A receiver context has no task, so NEW_TASK is required; CLEAR_TOP removes any
		// activities stacked above an existing MainActivity.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putSerializable("message", message);
		it.putExtras(bundle);
		context.startActivity(it);
	}
}
