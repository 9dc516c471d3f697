/*
 * Robolectric tests that drive UniWebViewPlugin's static entries as Unity would and check two
 * things: the web view's state through its Robolectric shadow, and the messages sent to Unity,
 * read back with PushTest.unity() as "name.Method(arg)" strings logged under the Unity tag.
 * initAsUnityDoes builds MainActivity, creates the dialog "web" through the plugin and keeps its
 * web view, then clears the log so each test sees only its own messages. Plugin calls run at once
 * on the test thread, while fades and animations need the main looper advanced.
 */
package com.dralanix.uniwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nd.zsmy.PushTest.unity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.nd.zsmy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UniWebViewTest
{
	private MainActivity activity;
	private UniWebViewDialog dialog;
	private WebView webView;

	@Before
	public void initAsUnityDoes()
	{
		// Built before any plugin call, since the plugin posts each call through
		// UnityPlayer.currentActivity.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Insets 10, 20, 30, 40 are top, left, bottom, right, and caching is off, as the next test
		// checks.
		UniWebViewPlugin._UniWebViewInit("web", 10, 20, 30, 40, false);
		dialog = UniWebViewManager.Instance().getUniWebViewDialog("web");
		webView = dialog.webView;
		ShadowLog.reset();
	}

	@Test
	public void initRegistersDialogWithInsetsAndCache()
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
		// Each margin equals the argument of the same name, so the reordering into setMargins kept
		// its mapping.
		assertEquals(List.of(10, 20, 30, 40), List.of(params.topMargin, params.leftMargin, params.bottomMargin, params.rightMargin));
		assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());

		UniWebViewPlugin._UniWebViewInit("cached", 0, 0, 0, 0, true);
		assertEquals(WebSettings.LOAD_DEFAULT,
				UniWebViewManager.Instance().getUniWebViewDialog("cached").webView.getSettings().getCacheMode());
	}

	@Test
	public void loadReportsBeginCompleteAndError()
	{
		// No looper idling is needed: called on the main thread, runOnUiThread runs the action at
		// once.
		UniWebViewPlugin._UniWebViewLoad("web", "http://example.test/");
		assertEquals("http://example.test/", shadowOf(webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageStarted(webView, "http://example.test/", null);
		client.onPageFinished(webView, "http://example.test/");
		// An error is reported as LoadComplete carrying the description; the error code -2 does
		// not appear in the message.
		client.onReceivedError(webView, -2, "net::ERR_NAME", "http://bad.test/");
		assertEquals(List.of("web.LoadBegin(http://example.test/)", "web.LoadComplete()", "web.LoadComplete(net::ERR_NAME)"),
				unity());
	}

	@Test
	public void urlsAreRoutedByScheme()
	{
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@b.test"));
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(client.shouldOverrideUrlLoading(webView, "sms:123"));
		assertEquals("sms:123", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(webView, "uniwebview://close?x=1"));
		// Scheme matching is case-sensitive: upper-case MAILTO is left to the web view, like http.
		assertFalse(client.shouldOverrideUrlLoading(webView, "MAILTO:a@b.test"));
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.test/"));
		// The three intents above were consumed, so this shows the uniwebview, MAILTO and http
		// URLs started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(List.of("web.ReceivedMessage(uniwebview://close?x=1)"), unity());
	}

	@Test
	public void mailPhoneAndNewWindowLinksWithoutAnAppDoNotCrash()
	{
		// With activity checking on, startActivity throws ActivityNotFoundException for intents no
		// app resolves, so mailto and tel fall back to loading in the web view and the new-window
		// path logs instead of reaching Unity.
		shadowOf(activity.getApplication()).checkActivities(true);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:a@b.test"));
		assertFalse(client.shouldOverrideUrlLoading(webView, "tel:123"));
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "mailto:a@b.test"));
		shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, null);
		assertTrue(unity().isEmpty());
	}

	@Test
	public void keysAndBackGoToUnity()
	{
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// KEYCODE_A is 29 and KEYCODE_BACK is 4; back is reported as a key before WebViewDone.
		assertEquals(List.of("web.WebViewKeyDown(29)", "web.WebViewKeyDown(4)", "web.WebViewDone()"), unity());
	}

	@Test
	public void javaScriptAnimationAndTransitionsReportTheirEnds()
	{
		UniWebViewPlugin._UniWebViewEvaluatingJavaScript("web", "1+1");
		assertEquals("1+1", shadowOf(webView).getLastEvaluatedJavascript());
		shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("2");

		UniWebViewPlugin._UniWebViewShow("web", true);
		// One second covers the 400 ms fade, so the show end action has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(dialog.isShowing());
		UniWebViewPlugin._UniWebViewAnimateTo("web", 50, 0, 0.5f, "slide");
		// 0.5 s becomes 500 ms, inside the one second idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(50f, webView.getTranslationX(), 0f);
		UniWebViewPlugin._UniWebViewHide("web", true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog.isShowing());

		assertEquals(List.of("web.EvalJavaScriptFinished(2)", "web.ShowTransitionFinished()", "web.AnimationFinished(slide)",
				"web.HideTransitionFinished()"), unity());
	}

	@Test
	public void newWindowLinkOpensBrowserAndTouchesGoToUnity()
	{
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://out.test/"));
		shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, null);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://out.test/", browser.getDataString());

		// Down at x 120, y 45; ACTION_DOWN is 0, so Unity gets "0 120 45".
		webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 45, 0));
		assertEquals(List.of("web.OpenInExternal(http://out.test/)", "web.OnEventTouch(0 120 45)"), unity());
	}

	@Test
	public void destroyRemovesDialogAndLaterCallsDoNothing()
	{
		UniWebViewPlugin._UniWebViewDestroy("web");
		assertNull(UniWebViewManager.Instance().getUniWebViewDialog("web"));
		UniWebViewPlugin._UniWebViewLoad("web", "http://late.test/");
		// The web view kept from setup shows the late load never reached it, since the dialog was
		// no longer registered.
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}
}
