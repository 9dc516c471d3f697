/*
 * Extends the web-view plugin activity to connect the push service with the Unity scene. onCreate
 * starts the push agent and enables it with mRegisterCallback. When registration completes, the
 * callback moves to the main thread through handler, and updateStatus passes the registration id
 * to Unity's AppStart object. onResume and onNewIntent both send the launching intent through
 * ParseIntent, which forwards a "message" extra, as stored by NotificationReceiver, to Unity.
 * GetDeviceToken, hadAppInstall and startApp are also reached through PlatFormFunc.
 */
package com.nd.zsmy;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.dralanix.uniwebview.UniWebViewPlugin;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UniWebViewPlugin
{
	private static final String TAG = "com.nd.zsmy";
	PushAgent mPushAgent;

	public Handler handler = new Handler();

	/**
	 * Posting through handler runs updateStatus on the thread that built the activity, not on the
	 * thread the push SDK calls back on.
	 */
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback()
	{
		@Override
		public void onRegistered(String registrationId)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					Log.i(TAG, "IUmengRegisterCallback");
					updateStatus();
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// mPushAgent must be assigned before enable, since the registration callback calls
		// updateStatus, which reads it.
		mPushAgent = PushAgent.getInstance(this);

		mPushAgent.onAppStart();
		mPushAgent.enable(mRegisterCallback);

	}

	@Override
	public void onResume()
	{
		super.onResume();
		LogModel.LogDebug("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
		Log.i(TAG, "onResume called.");
		Intent intent = this.getIntent();

		// true marks a resume of the activity's own intent; both branches of ParseIntent send the
		// same Unity message and differ only in what they log.
		ParseIntent(intent, true);
	}

	@SuppressLint("NewApi")
	public void HideSystemUI()
	{
		// Below API 16 nothing is hidden. API 16 to 18 hides only the status bar. API 19 and up
		// also hides navigation in immersive mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			View decorView = getWindow().getDecorView();
			int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE : View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);

			final int finalUiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_FULLSCREEN;

			// Runs on the first visibility change only: it removes itself, then reapplies the
			// flags, using IMMERSIVE_STICKY on API 19+ so bars shown by a swipe hide again on
			// their own.
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
			{
				@Override
				public void onSystemUiVisibilityChange(int visibility)
				{
					decorView.setOnSystemUiVisibilityChangeListener(null);
					decorView.setSystemUiVisibility(finalUiOptions);
				}
			});
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.i(TAG, "onNewIntent called.");
		super.onNewIntent(intent);

		ParseIntent(intent, false);
	}

	void ParseIntent(Intent intent, Boolean bStartActivity)
	{
		// Read as Serializable because NotificationReceiver stores it with putSerializable; with
		// no extra, nothing is sent to Unity.
		String message = (String) intent.getSerializableExtra("message");
		if (message != null)
		{
			if (bStartActivity)
			{
				UnityPlayer.UnitySendMessage("AppStart", "JumpNoticeInfoDlg", message);
				Log.i(TAG, "chongqi");
			}
			else
			{
				UnityPlayer.UnitySendMessage("AppStart", "JumpNoticeInfoDlg", message);
				LogModel.LogDebug("houtai");
			}
			// Cleared from the activity's current intent so that a later onResume on that same
			// intent does not deliver the message to Unity a second time.
			this.getIntent().removeExtra("message");
		}
	}

	public void updateStatus()
	{
		String pkgName = this.getPackageName();
		String strDeviceToken = mPushAgent.getRegistrationId();
		// This summary string is only logged; Unity receives just the registration id.
		String info = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s " + "SdkVersion:%s AppVersionCode:%s AppVersionName:%s", mPushAgent
				.isEnabled(), mPushAgent.isRegistered(), mPushAgent.getRegistrationId(), "2.6.0", UmengMessageDeviceConfig
				.getAppVersionCode(this), UmengMessageDeviceConfig.getAppVersionName(this));
		Log.i(TAG,
				"updateStatus:" + String.format("enabled:%s  isRegistered:%s", mPushAgent.isEnabled(), mPushAgent
						.isRegistered()));
		Log.i(TAG, "应用包名：" + pkgName + "\n" + info);

		// Unity's AppStart object gets the token through DeviceTokenCallbalck each time a
		// registration callback arrives.
		UnityPlayer.UnitySendMessage("AppStart", "DeviceTokenCallbalck", strDeviceToken);
	}

	/**
	 * 取得设备唯一码
	 */
	public String GetDeviceToken()
	{
		return mPushAgent.getRegistrationId();
	}
	
	/**
	 * 设备是否安装指定包名的应用
	 */
	public boolean hadAppInstall(String strPackName)
	{
		// Flags 0 make the lookup a plain existence test; NameNotFoundException means not
		// installed and leaves success false.
		boolean success = false;
		try
		{
			getPackageManager().getPackageInfo(strPackName, 0);
			success = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return success;
	}
	
	public void startApp(String strPackName, String strClassName)
	{
		Intent intent = new Intent();
		// An explicit component needs the exact package and activity class name. NEW_TASK opens
		// the other app in its own task.
		intent.setComponent(new ComponentName(strPackName, strClassName));
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
