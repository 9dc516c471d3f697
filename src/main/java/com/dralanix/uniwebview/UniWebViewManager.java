package com.dralanix.uniwebview;

import java.util.HashMap;

/**
 * The web view dialogs that Unity's scripts drive, each under the name of its Unity object.
 */
public class UniWebViewManager
{
	private static UniWebViewManager instance;

	private final HashMap<String, UniWebViewDialog> webViewDialogs = new HashMap<String, UniWebViewDialog>();

	public static UniWebViewManager Instance()
	{
		if (instance == null)
		{
			instance = new UniWebViewManager();
		}
		return instance;
	}

	public UniWebViewDialog getUniWebViewDialog(String name)
	{
		return webViewDialogs.get(name);
	}

	public void setUniWebView(String name, UniWebViewDialog dialog)
	{
		webViewDialogs.put(name, dialog);
	}

	public void removeUniWebView(String name)
	{
		webViewDialogs.remove(name);
	}
}
