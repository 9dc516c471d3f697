/*
 * Serves as the Unity player activity and gives Unity's scripts static entry points for web view
 * dialogs. Init hands its arguments to WebViewInitRunnable; every other entry wraps its call in a
 * DialogAction and passes it to runOnDialog, which finds the dialog in the UniWebViewManager
 * singleton and applies the action on the UI thread.
 */
package com.dralanix.uniwebview;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity activity, and the static entries that Unity's scripts call. Each entry runs on the
 * activity's UI thread against the dialog registered under the name; a name that isn't registered
 * does nothing.
 */
public class UniWebViewPlugin extends UnityPlayerActivity
{
	private interface DialogAction
	{
		void run(UniWebViewDialog dialog);
	}

	public static Activity getUnityActivity_()
	{
		return UnityPlayer.currentActivity;
	}

	private static void runOnDialog(final String name, final DialogAction action)
	{
		getUnityActivity_().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The lookup happens when the runnable runs, not when the entry is called, so
				// calls posted in order each see the registry as the calls before them left it.
				UniWebViewDialog dialog = UniWebViewManager.Instance().getUniWebViewDialog(name);
				if (dialog != null)
				{
					action.run(dialog);
				}
			}
		});
	}

	public static void _UniWebViewInit(String name, int top, int left, int bottom, int right, boolean enableCache)
	{
		// WebViewInitRunnable takes its arguments in a different order from this method:
		// enableCache first, then the four insets, then the name.
		getUnityActivity_().runOnUiThread(new WebViewInitRunnable(enableCache, top, left, bottom, right, name));
	}

	public static void _UniWebViewLoad(String name, final String url)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.load(url);
			}
		});
	}

	public static void _UniWebViewShow(String name, final boolean fade)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.show(fade);
			}
		});
	}

	public static void _UniWebViewHide(String name, final boolean fade)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.hide(fade);
			}
		});
	}

	public static void _UniWebViewEvaluatingJavaScript(String name, final String javaScript)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.evaluateJavaScript(javaScript);
			}
		});
	}

	public static void _UniWebViewAnimateTo(String name, final int deltaX, final int deltaY, final float duration,
			final String identifier)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.animateTo(deltaX, deltaY, duration, identifier);
			}
		});
	}

	public static void _UniWebViewDestroy(String name)
	{
		runOnDialog(name, new DialogAction()
		{
			@Override
			public void run(UniWebViewDialog dialog)
			{
				dialog.destroy();
			}
		});
	}
}
