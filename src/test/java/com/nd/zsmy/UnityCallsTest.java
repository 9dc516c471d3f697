/*
 * Checks the calls Unity makes into PlatFormFunc and the behaviour of the app's smaller activities
 * under Robolectric. Each test triggers a method or builds an activity, then reads the effect from
 * Robolectric shadows: started intents, the latest dialog or toast, the vibrator pattern, the
 * clipboard, recorded process kills and window flags. startAsUnityDoes runs before every test,
 * clearing the PlatFormFunc singleton and binding a new one to a freshly built MainActivity.
 */
package com.nd.zsmy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.nd.zsmy.apshare.ShareEntryActivity;
import com.nd.zsmy.yxapi.YXEntryActivity;

import cn.sharesdk.yixin.utils.YXMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest
{
	private MainActivity activity;
	private PlatFormFunc platFormFunc;

	@Before
	public void startAsUnityDoes() throws Exception
	{
		// PlatFormFunc keeps the first activity it is given for the whole process.
		Field instance = PlatFormFunc.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// With a null receiver, set writes the static field; clearing it makes getInstance below
		// build a new instance around this test's activity.
		instance.set(null, null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		platFormFunc = PlatFormFunc.getInstance(activity);
	}

	@Test
	public void platFormFuncReachesAndroid()
	{
		platFormFunc.OpenSystemSetDlg();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

		platFormFunc.MessageBox("Title", "Text");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Text", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertFalse(shadowOf(dialog).isCancelable());

		platFormFunc.vibrate();
		// In a vibration pattern the first value is the delay before vibrating, so this is 1 ms
		// off, then 400 ms on.
		assertArrayEquals(new long[] { 1, 400 }, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

		platFormFunc.ShowToast("Saved", 0);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());

		platFormFunc.CopytoClipboard("code 42");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText());

		assertEquals(activity.getCacheDir().getPath(), platFormFunc.GetCacheDir());
		assertEquals(activity.getExternalCacheDir().getPath(), platFormFunc.GetExternalCacheDir());
		assertEquals(activity.getFilesDir().getPath(), platFormFunc.GetFileDir());

		// The app's own package counts as installed under Robolectric; an unknown package does
		// not.
		assertTrue(platFormFunc.hadAppInstall("com.nd.zsmy"));
		assertFalse(platFormFunc.hadAppInstall("com.not.installed"));
		// startApp opens the given class in the given package; the class name is what reaches the
		// intent's component.
		platFormFunc.startApp("com.other", "com.other.Main");
		assertEquals("com.other.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void installApkStartsInstallerOnlyForExistingFile() throws Exception
	{
		// A missing file must start nothing and must not kill the process.
		platFormFunc.installApk(new File(activity.getCacheDir(), "missing.apk").getPath());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		File apk = new File(activity.getCacheDir(), "update.apk");
		assertTrue(apk.createNewFile());
		platFormFunc.installApk(apk.getPath());
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(apk.getPath(), installer.getData().getPath());
		// Starting the installer also kills the app's own process, which ShadowProcess records
		// instead of ending the test.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void hideSystemUISwitchesToStickyAfterFirstChange()
	{
		activity.HideSystemUI();
		View decorView = activity.getWindow().getDecorView();
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE, decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE);
		// Dispatching 0, bars visible again, must turn the plain immersive flag into the sticky
		// one; masking checks each bit on its own.
		decorView.dispatchSystemUiVisibilityChanged(0);
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		assertEquals(0, decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	@Test
	public void webActivityLoadsUrlExtra()
	{
		Intent intent = new Intent(activity, WebActivity.class).putExtra("URL", "http://example.test/");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		// getIdentifier resolves the id named webView in package com.nd.zsmy at run time.
		WebView webView = web.findViewById(web.getResources().getIdentifier("webView", "id", "com.nd.zsmy"));
		assertEquals("http://example.test/", shadowOf(webView).getLastLoadedUrl());

		WebActivity withoutUrl = Robolectric.buildActivity(WebActivity.class).setup().get();
		assertFalse(withoutUrl.isFinishing());
	}

	@Test
	public void ndUnityPlayerActivityStartsCrashReportAndIgnoresBack()
	{
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try
		{
			NdUnityPlayerActivity player = Robolectric.buildActivity(NdUnityPlayerActivity.class).setup().get();
			// A changed default handler shows the crash reporter was hooked in during creation.
			assertNotEquals(before, Thread.getDefaultUncaughtExceptionHandler());
			player.onBackPressed();
			assertFalse(player.isFinishing());
		}
		finally
		{
			// Restored so the handler installed by the activity does not leak into later tests in
			// the same JVM.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	/**
	 * Records the message YXEntryActivity passes to onReceiveMessageFromYX, so the test can see
	 * what it built from the launch intent.
	 */
	public static class RecordingYXEntryActivity extends YXEntryActivity
	{
		YXMessage received;

		@Override
		public void onReceiveMessageFromYX(YXMessage msg)
		{
			received = msg;
		}
	}

	@Test
	public void shareEntryActivitiesTakeTheCallbackAndFinish()
	{
		assertTrue(Robolectric.buildActivity(ShareEntryActivity.class).setup().get().isFinishing());

		Bundle reply = new Bundle();
		reply.putString("title", "shared");
		RecordingYXEntryActivity yixin = Robolectric
				.buildActivity(RecordingYXEntryActivity.class, new Intent().putExtras(reply)).setup().get();
		// The intent's extras bundle arrives as the message's data.
		assertEquals("shared", yixin.received.data.getString("title"));
		assertTrue(yixin.isFinishing());
	}
}
