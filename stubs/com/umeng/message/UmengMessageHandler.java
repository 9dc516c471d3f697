/*
 * Replacement for the push SDK's message handler: the SDK is not served. Its default handling
 * posts a plain notification of the message's title and text that opens the app.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler
{
	private static int notificationId = 0;

	public void dealWithNotificationMessage(Context context, UMessage msg)
	{
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context).setContentTitle(msg.title)
				.setContentText(msg.text).setSmallIcon(context.getApplicationInfo().icon)
				.setContentIntent(pendingIntent).setAutoCancel(true).build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify("push", notificationId++, notification);
	}
}
