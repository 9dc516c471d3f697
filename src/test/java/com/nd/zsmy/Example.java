package com.nd.zsmy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dralanix.uniwebview.UniWebViewManager;
import com.dralanix.uniwebview.UniWebViewPlugin;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The start: Android (Robolectric) starts the app and launches MainActivity, then this plays Unity's
 * part and the push server's, and prints every message Unity receives. Run by README's start
 * command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run() throws Exception
	{
		MainActivity activity = PushTest.launch().get();

		PlatFormFunc platFormFunc = PlatFormFunc.getInstance(activity);
		System.out.println("GetDeviceToken() = " + platFormFunc.GetDeviceToken());
		System.out.println("GetFileDir() = " + platFormFunc.GetFileDir());

		// The push server sends a message while the game is in the foreground.
		Application app = RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		msg.title = "Event";
		msg.text = "Double rewards today";
		msg.after_open = "go_app";
		msg.extra = Collections.singletonMap("page", "shop");
		PushAgent.getInstance(app).deliver(msg);

		// Unity opens a web view and loads a page; the web engine plays a successful load.
		UniWebViewPlugin._UniWebViewInit("WebView", 0, 0, 0, 0, true);
		ViewGroup content = UniWebViewManager.Instance().getUniWebViewDialog("WebView").findViewById(android.R.id.content);
		shadowOf((WebView) content.getChildAt(0)).performSuccessfulPageLoadClientCallbacks();
		UniWebViewPlugin._UniWebViewLoad("WebView", "https://example.com/");
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Unity received:");
		for (String message : PushTest.unity())
		{
			System.out.println("  " + message);
		}
	}
}
