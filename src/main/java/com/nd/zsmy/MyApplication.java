/*
 * Installs a custom push message handler when the process starts. For notification messages whose
 * after_open is go_app or go_custom, the handler records a click and builds a JSON object string
 * from the text and extras. If this app's process is in the foreground, it sends that string
 * straight to Unity; if not, it posts a local notification through Notices. Tapping that
 * notification broadcasts to NotificationReceiver, which reopens MainActivity with the same JSON
 * in its "message" extra. The static NoticeID gives each posted notification its own id and
 * PendingIntent request code.
 */
package com.nd.zsmy;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class MyApplication extends Application
{
	private static final String TAG = "com.nd.zsmy";

	private PushAgent mPushAgent;

	private static int NoticeID = 0;

	@Override
	public void onCreate()
	{
		mPushAgent = PushAgent.getInstance(this);

		// 开启debug模式，方便定位错误
		mPushAgent.setDebugMode(true);

		UmengMessageHandler messageHandler = new UmengMessageHandler()
		{

			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg)
			{
				// Any other after_open action falls back to the SDK's default notification
				// handling.
				if (!msg.after_open.equals("go_app") && !msg.after_open.equals("go_custom"))
				{
					super.dealWithNotificationMessage(context, msg);
					return;
				}

				// 控制拉起方式
				boolean isClickOrDismissed = true;
				// isClickOrDismissed is fixed to true, so only the click branch runs.
				if (isClickOrDismissed)
				{
					// 自定义消息的点击统计
					UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
				}
				else
				{
					// 自定义消息的忽略统计
					UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
				}

				// Example: text Hi with extras {k: v} yields {"Text":"Hi","k":"v"}. Every key and
				// value is escaped, so quotes or newlines inside them still leave a valid JSON
				// string.
				String message = String.format("{\"Text\":\"%s\"", escapeJson(msg.text));
				if (msg.extra != null)
				{
					for (Map.Entry<String, String> entry : msg.extra.entrySet())
					{
						String key = entry.getKey();
						String value = entry.getValue();
						message += String.format(",\"%s\":\"%s\"", escapeJson(key), escapeJson(value));
					}
				}
				message += "}";
				Log.d(TAG, message);
				// In the foreground Unity shows the dialog at once; otherwise the JSON travels in
				// the notification until the user taps it.
				if (isRunningForeground(context))
				{
					UnityPlayer.UnitySendMessage("AppStart", "PushOpenDialg", message);
				}
				else
				{
					Log.d(TAG, "我在后台");
					Notices(msg.title, msg.text, message);
				}
			}
		};

		mPushAgent.setMessageHandler(messageHandler);
	}

	// 转义 JSON 字符串值中的反斜杠、双引号和控制字符
	private static String escapeJson(String value)
	{
		// null is returned as is, and the caller's String.format then writes it as the text null.
		if (value == null)
		{
			return null;
		}
		// Backslashes are doubled first; escaping quotes first would double the backslashes just
		// added for them.
		value = value.replace("\\", "\\\\").replace("\"", "\\\"");
		for (char c = 0; c < 0x20; c++)
		{
			value = value.replace(String.valueOf(c), String.format("\\u%04x", (int) c));
		}
		return value;
	}

	@SuppressLint("NewApi")
	public void Notices(String title, String custom, String message)
	{
		// API 11 and up uses Notification.Builder; older systems fill in a bare Notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification.Builder mNotifyBuilder = new Notification.Builder(this);
			mNotifyBuilder.setContentTitle(title);
			mNotifyBuilder.setContentText(custom);

			// The icon is looked up by name at run time; getIdentifier returns 0 if package
			// com.nd.zsmy has no drawable named app_icon.
			int appIcon = getResources().getIdentifier("app_icon", "drawable", "com.nd.zsmy");
			mNotifyBuilder.setSmallIcon(appIcon);

			Intent it = new Intent(this, NotificationReceiver.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putSerializable("message", message);
			it.putExtras(bundle);

			// A distinct request code per notification keeps the PendingIntents apart. With one
			// shared code, FLAG_UPDATE_CURRENT would overwrite the message extra of earlier
			// notifications with the newest one.
			PendingIntent pd = PendingIntent.getBroadcast(this, NoticeID, it, PendingIntent.FLAG_UPDATE_CURRENT);

			int notifyDefaults = 0;
			notifyDefaults |= Notification.DEFAULT_SOUND;
			notifyDefaults |= Notification.DEFAULT_LIGHTS;
			notifyDefaults |= Notification.DEFAULT_VIBRATE;
			mNotifyBuilder.setDefaults(notifyDefaults);
			mNotifyBuilder.setAutoCancel(true);
			mNotifyBuilder.setContentIntent(pd);

			Notification baseNF = mNotifyBuilder.build();

			// Post-increment: the first notification uses 0 as both id and request code, the next
			// 1. The counter is static and not saved, so it restarts at 0 in a new process.
			manager.notify(NoticeID++, baseNF);

			Log.d(TAG, "tuisong");
		}
		else
		{
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification();

			int appIcon = getResources().getIdentifier("app_icon", "drawable", "com.nd.zsmy");
			notification.icon = appIcon;

			// This branch sets sound and vibration defaults but not lights, unlike the builder
			// branch.
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Intent it = new Intent(this, NotificationReceiver.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putSerializable("message", message);
			it.putExtras(bundle);

			notification.contentIntent = PendingIntent.getBroadcast(this, NoticeID, it, PendingIntent.FLAG_UPDATE_CURRENT);
			manager.notify(NoticeID++, notification);

			Log.d(TAG, "tuisong old");
		}
	}
	
	private boolean isRunningForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The app counts as foreground when its own process is the foreground one; newer
		// systems list only the caller's own tasks, so the task list can't tell.
		for (ActivityManager.RunningAppProcessInfo ar : am.getRunningAppProcesses()) {
			String currentPackageName = ar.processName;
			// A process matches only when its name equals the package name, so a separate process
			// with a suffixed name is not counted as foreground.
			if (ar.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& !TextUtils.isEmpty(currentPackageName)
					&& currentPackageName.equals(getPackageName())) {
				return true;
			}
		}

		return false;
	}
}
