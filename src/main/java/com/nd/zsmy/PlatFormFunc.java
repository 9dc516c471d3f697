/*
 * Gives Unity-side callers device features through one shared instance, which wraps the
 * MainActivity passed to the first getInstance call. Dialogs, toasts, vibration, clipboard writes
 * and app launches are posted with runOnUiThread, so they also work when called from another
 * thread. Directory, token, notification and install-check calls run on the calling thread. They
 * delegate to the activity, its application, or a ContextWrapper that is built on first use.
 */
package com.nd.zsmy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class PlatFormFunc
{
	private static final String TAG = "com.nd.zsmy";
	ContextWrapper mContextWrapper = null;	
	
	/**
	 * Set once by getInstance; later calls that pass a different activity still get this first
	 * wrapper.
	 */
	private static PlatFormFunc mInstance;

	private MainActivity mActivity;

	public PlatFormFunc(Activity currentActivity)
	{
		Log.i("JavaClass", "new PlatFormFunc");
		// The cast throws ClassCastException unless currentActivity is a MainActivity.
		mActivity = (MainActivity) currentActivity;			
	}

	public static PlatFormFunc getInstance(Activity currentActivity)
	{
		if (mInstance == null)
		{
			mInstance = new PlatFormFunc(currentActivity);
		}
		return mInstance;
	}

	/**
	 * 打开系统 WiFi 设置界面
	 */
	public void OpenSystemSetDlg()
	{
		Log.i("JavaClass", "OpenSetDlg");
		try
		{
			mActivity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
		}
		catch (Exception e)
		{
			LogModel.LogDebug("Call OpenSetDlg in java Exception: " + e.toString());
		}
	}

	public void MessageBox(final String title, final String content)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MakeDialog(title, content);
			}
		});
	}

	public void vibrate()
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Vibrator vibrator = (Vibrator) mActivity.getSystemService(Activity.VIBRATOR_SERVICE);
				long[] pattern =
				{ 1, 400 }; // OFF/ON/OFF/ON...
				// The pattern waits 1 ms, then vibrates for 400 ms; repeat index -1 plays it once.
				vibrator.vibrate(pattern, -1);
			}
		});

	}

	public void ShowToast(final String content, final int nDuration)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// nDuration goes straight to Toast, so only LENGTH_SHORT or LENGTH_LONG give a
				// defined length.
				Toast.makeText(mActivity, content, nDuration).show();
			}
		});
	}

	private void MakeDialog(String title, String content)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// Not cancelable: only the OK button, which has no listener and just dismisses, closes it.
		builder.setTitle(title).setMessage(content).setCancelable(false).setPositiveButton("OK", null);
		builder.show();
	}

	public void installApk(String strApkName)
	{
		try
		{
			Log.i("JavaClass", "installApk");
			File apkfile = new File(strApkName);

			// For a missing file nothing happens and no error is logged.
			if (apkfile.exists())
			{
				Intent intent = new Intent();
				// 执行动作
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				// 执行的数据类型
				intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
				mActivity.startActivity(intent);
				// The app's own process ends right after the installer activity is started.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		catch (Exception e)
		{
			LogModel.Error("Install Apk Excep:" + e.toString());
		}
	}
	
	public void CopytoClipboard(final String strText)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try {
					ClipboardManager clipboard = (ClipboardManager)mActivity.getSystemService(Activity.CLIPBOARD_SERVICE); 
					  
					ClipData clip = ClipData.newPlainText("text", strText); 
					clipboard.setPrimaryClip(clip); 
				} catch (Exception e) {
					// Failures are shown to the user as a dialog titled with TAG.
					MessageBox(TAG, "CopytoClipboard Exception:" + e.toString());
				}
			}
		});

	}
	
	public String GetCacheDir()
	{
		// All three directory getters share this one wrapper, created on whichever is called
		// first.
		if (mContextWrapper == null) {
			mContextWrapper = new ContextWrapper(mActivity);
		}
		return mContextWrapper.getCacheDir().getPath();
	}
	
	public String GetExternalCacheDir()
	{
		if (mContextWrapper == null) {
			mContextWrapper = new ContextWrapper(mActivity);
		}
		// Null while external storage is unavailable.
		File dir = mContextWrapper.getExternalCacheDir();
		return dir == null ? null : dir.getPath();
	}
	
	public String GetFileDir()
	{
		if (mContextWrapper == null) {
			mContextWrapper = new ContextWrapper(mActivity);
		}
		return mContextWrapper.getFilesDir().getPath();
	}
	
	public String GetDeviceToken()
	{
		return mActivity.GetDeviceToken();
	}
	
	public void Notices(String title, String custom, String message)
	{
		// Posting is delegated to MyApplication so it shares that class's NoticeID counter and tap
		// handling.
		MyApplication application = (MyApplication)mActivity.getApplication();
		if (application != null)
		{
			application.Notices(title, custom, message);
		}
	}
	
	public boolean hadAppInstall(String strPackName)
	{
		return mActivity.hadAppInstall(strPackName);
	}
	
	public void startApp(final String strPackName, final String strClassName)
	{
		// Launching is posted to the UI thread; MainActivity.startApp itself has no exception
		// handling.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mActivity.startApp(strPackName, strClassName);
			}
		});
		
	}
}
