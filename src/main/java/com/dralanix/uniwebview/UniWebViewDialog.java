/*
 * Shows a WebView in a full-screen translucent dialog and turns the web engine's callbacks, key
 * presses, touches and animation ends into calls on one DialogListener. The constructor wires all
 * clients once; load, show, hide, animateTo and evaluateJavaScript then act on that web view and
 * report their completion through the listener. Fades change the web view's alpha, not the
 * dialog's, and destroy dismisses the dialog before destroying the web view.
 */
package com.dralanix.uniwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A dialog holding a web view; each of its events goes to the listener.
 */
public class UniWebViewDialog extends Dialog
{
	private static final long FADE_DURATION = 400;

	public interface DialogListener
	{
		void onPageFinished(UniWebViewDialog webViewDialog, String url);

		void onPageStarted(UniWebViewDialog webViewDialog, String url);

		void onReceivedError(UniWebViewDialog webViewDialog, int errorCode, String description, String failingUrl);

		/**
		 * Its return value goes straight back to the WebViewClient: true stops the web view from
		 * loading the URL, false lets it load.
		 */
		boolean shouldOverrideUrlLoading(UniWebViewDialog webViewDialog, String url);

		/**
		 * Raised instead of closing: onKeyDown consumes the back key, so the dialog stays open
		 * unless the listener closes it.
		 */
		void onDialogShouldCloseByBackButton(UniWebViewDialog dialog);

		void onDialogKeyDown(UniWebViewDialog dialog, int keyCode);

		void onDialogClose(UniWebViewDialog dialog);

		void onJavaScriptFinished(UniWebViewDialog dialog, String message);

		void onAnimationFinished(UniWebViewDialog dialog, String identifier);

		void onShowTransitionFinished(UniWebViewDialog dialog);

		void onHideTransitionFinished(UniWebViewDialog dialog);

		void onOpenInExternal(String url);

		/**
		 * Gets getAction() unmasked, so pointer events carry their pointer index, and coordinates
		 * truncated to whole pixels relative to the web view.
		 */
		void onEventTouch(int nEventType, int nX, int nY);
	}

	/**
	 * URL schemes whose URLs go to Unity instead of being loaded.
	 */
	public ArrayList<String> schemes = new ArrayList<String>();

	private final DialogListener listener;
	final WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public UniWebViewDialog(Activity context, final DialogListener listener, boolean enableCache)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.listener = listener;
		schemes.add("uniwebview");

		webView = new WebView(context);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// With multiple windows on, target=_blank links and window.open reach onCreateWindow below
		// instead of replacing the current page.
		settings.setSupportMultipleWindows(true);
		settings.setCacheMode(enableCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				listener.onPageStarted(UniWebViewDialog.this, url);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				listener.onPageFinished(UniWebViewDialog.this, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				listener.onReceivedError(UniWebViewDialog.this, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				return listener.shouldOverrideUrlLoading(UniWebViewDialog.this, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			// A link that the page opens in a new window goes to the device's browser.
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
			{
				// The hit test result describes what the last touch landed on; its extra, the link
				// URL for an anchor, is taken as the address the new window would open.
				String url = view.getHitTestResult().getExtra();
				try
				{
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					// Reached only if startActivity did not throw, so Unity hears only of external
					// opens that happened.
					listener.onOpenInExternal(url);
				}
				catch (ActivityNotFoundException e)
				{
					Log.d("UniWebView", e.toString());
				}
				return false;
			}
		});
		webView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				listener.onEventTouch(event.getAction(), (int) event.getX(), (int) event.getY());
				// False leaves the event to the web view, so scrolling and taps keep working while
				// Unity is told of each touch.
				return false;
			}
		});
		setContentView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Arguments come as top, left, bottom, right, while setMargins takes left, top, right, bottom;
	 * changeInsets(10, 20, 30, 40) gives top 10, left 20, bottom 30, right 40.
	 */
	public void changeInsets(int top, int left, int bottom, int right)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(left, top, right, bottom);
		webView.setLayoutParams(params);
	}

	public void load(String url)
	{
		webView.loadUrl(url);
	}

	public void show(boolean fade)
	{
		show();
		// Alpha is reset on each call because hide leaves it at 0; without a fade it jumps to 1
		// and the zero-length animation still fires the end action.
		webView.setAlpha(fade ? 0f : 1f);
		webView.animate().alpha(1f).setDuration(fade ? FADE_DURATION : 0).withEndAction(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onShowTransitionFinished(UniWebViewDialog.this);
			}
		});
	}

	public void hide(boolean fade)
	{
		webView.animate().alpha(0f).setDuration(fade ? FADE_DURATION : 0).withEndAction(new Runnable()
		{
			@Override
			public void run()
			{
				// Dialog.hide only hides the window; the dialog and its web view survive, so show
				// can bring them back.
				hide();
				listener.onHideTransitionFinished(UniWebViewDialog.this);
			}
		});
	}

	public void evaluateJavaScript(String javaScript)
	{
		// The callback gets the script's result JSON-encoded, for example "2" for 1+1, and it
		// arrives later on the UI thread.
		webView.evaluateJavascript(javaScript, new ValueCallback<String>()
		{
			@Override
			public void onReceiveValue(String value)
			{
				listener.onJavaScriptFinished(UniWebViewDialog.this, value);
			}
		});
	}

	/**
	 * Moves the web view by the offset over duration seconds.
	 */
	public void animateTo(int deltaX, int deltaY, float duration, final String identifier)
	{
		// The move is relative to the current translation, so repeated calls add up; a duration of
		// 0.5 becomes 500 ms. A cancelled animation skips the end action.
		webView.animate().translationXBy(deltaX).translationYBy(deltaY).setDuration((long) (duration * 1000))
				.withEndAction(new Runnable()
				{
					@Override
					public void run()
					{
						listener.onAnimationFinished(UniWebViewDialog.this, identifier);
					}
				});
	}

	public void destroy()
	{
		// Dismissing first takes the web view off the window before it is destroyed, and reports
		// onDialogClose.
		dismiss();
		webView.destroy();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		listener.onDialogClose(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		listener.onDialogKeyDown(this, keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			listener.onDialogShouldCloseByBackButton(this);
			// Consuming back keeps Dialog's default back handling, which would cancel the dialog,
			// from running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
