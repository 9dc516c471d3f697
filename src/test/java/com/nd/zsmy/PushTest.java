package com.nd.zsmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	public static List<String> unity()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/** The push agent registers on its own thread, so wait for Unity to get the token. */
	static ActivityController<MainActivity> launch() throws InterruptedException
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 500 && unity().isEmpty(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	/** Newer systems list only the caller's own tasks, in the foreground or not. */
	private void ownTask(int importance)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
		process.importance = importance;
		ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		activityManager.setTasks(Collections.singletonList(task));
		activityManager.setProcesses(Collections.singletonList(process));
	}

	private static UMessage message(String afterOpen, String text, Map<String, String> extra)
	{
		UMessage msg = new UMessage();
		msg.title = "Title";
		msg.text = text;
		msg.after_open = afterOpen;
		msg.extra = extra;
		return msg;
	}

	private Notification deliverInBackground()
	{
		ownTask(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
		PushAgent.getInstance(app).deliver(message("go_app", "Hello", null));
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	@Test
	public void launchSendsDeviceTokenToUnity() throws Exception
	{
		MainActivity activity = launch().get();
		String token = activity.GetDeviceToken();
		assertFalse(token.isEmpty());
		assertEquals(Collections.singletonList("AppStart.DeviceTokenCallbalck(" + token + ")"), unity());
		assertEquals(token, new PlatFormFunc(activity).GetDeviceToken());
	}

	@Test
	public void foregroundMessageGoesToUnityAsJson()
	{
		ownTask(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		Map<String, String> extra = new LinkedHashMap<String, String>();
		extra.put("k", "v");
		extra.put("id", "7");
		PushAgent.getInstance(app).deliver(message("go_app", "Hi \"x\" \\", extra));
		PushAgent.getInstance(app).deliver(message("go_custom", "two\nlines", null));

		assertEquals(List.of("AppStart.PushOpenDialg({\"Text\":\"Hi \\\"x\\\" \\\\\",\"k\":\"v\",\"id\":\"7\"})",
				"AppStart.PushOpenDialg({\"Text\":\"two\\u000alines\"})"), unity());
		assertEquals(2, ShadowLog.getLogsForTag("UTrack").size());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void backgroundMessagePostsNotification()
	{
		Notification notification = deliverInBackground();
		assertEquals("Title", shadowOf(notification).getContentTitle());
		assertEquals("Hello", shadowOf(notification).getContentText());
		assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("{\"Text\":\"Hello\"}", tap.getStringExtra("message"));
		assertTrue(unity().isEmpty());
	}

	@Test
	public void oldPlatformNotificationStillOpensTheApp()
	{
		int sdk = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
		try
		{
			Intent tap = shadowOf(deliverInBackground().contentIntent).getSavedIntent();
			assertEquals("{\"Text\":\"Hello\"}", tap.getStringExtra("message"));
		}
		finally
		{
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void otherMessageGetsDefaultHandling()
	{
		ownTask(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		PushAgent.getInstance(app).deliver(message("go_url", "Visit", null));
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Visit", shadowOf(notification).getContentText());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(unity().isEmpty());
		assertTrue(ShadowLog.getLogsForTag("UTrack").isEmpty());
	}

	@Test
	public void tapWhileRunningGoesThroughOnNewIntentOnce() throws Exception
	{
		ActivityController<MainActivity> controller = launch();
		ShadowLog.reset();
		deliverInBackground().contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

		controller.newIntent(started).pause().resume();
		assertEquals(List.of("AppStart.JumpNoticeInfoDlg({\"Text\":\"Hello\"})"), unity());
	}

	@Test
	public void tapOnColdStartGoesThroughOnResumeOnce() throws Exception
	{
		deliverInBackground().contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();

		Robolectric.buildActivity(MainActivity.class, started).setup().pause().resume();
		assertTrue(unity().contains("AppStart.JumpNoticeInfoDlg({\"Text\":\"Hello\"})"));
		assertEquals(1, Collections.frequency(unity(), "AppStart.JumpNoticeInfoDlg({\"Text\":\"Hello\"})"));
	}

	@Test
	public void eachNoticeHasItsOwnIdAndIntent()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PlatFormFunc platFormFunc = new PlatFormFunc(activity);
		platFormFunc.Notices("A", "first", "m1");
		platFormFunc.Notices("B", "second", "m2");
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(2, posted.size());
		assertEquals("m1", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("message"));
		assertEquals("m2", shadowOf(posted.get(1).contentIntent).getSavedIntent().getStringExtra("message"));
	}
}
