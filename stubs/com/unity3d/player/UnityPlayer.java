/*
 * Stand-in for the Unity engine's player, which is not here: the engine is not rebuilt. A message
 * sent to Unity is logged under the tag "Unity" as "object.method(message)", so a run and the tests
 * see what Unity receives.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
