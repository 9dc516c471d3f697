/*
 * Replacement for the push SDK's agent: the SDK is not served and its push server can't be had.
 * Registration creates a registration id for this install and keeps it in the app's preferences;
 * deliver plays the push server's part and hands a message to the message handler.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent
{
	private static final String TAG = "PushAgent";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static PushAgent instance;

	private final Context context;
	private final SharedPreferences preferences;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private boolean debugMode;
	private boolean enabled;

	private PushAgent(Context context)
	{
		this.context = context;
		preferences = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
	}

	/**
	 * One agent per application.
	 */
	public static synchronized PushAgent getInstance(Context context)
	{
		if (instance == null || instance.context != context.getApplicationContext())
		{
			instance = new PushAgent(context.getApplicationContext());
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode)
	{
		this.debugMode = debugMode;
	}

	public void setMessageHandler(UmengMessageHandler messageHandler)
	{
		this.messageHandler = messageHandler;
	}

	public void onAppStart()
	{
		if (debugMode)
		{
			Log.d(TAG, "app started: " + context.getPackageName());
		}
	}

	/**
	 * Registers this install from a thread of its own, then calls back on that thread.
	 */
	public void enable(final IUmengRegisterCallback callback)
	{
		enabled = true;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String registrationId = getRegistrationId();
				if (registrationId.isEmpty())
				{
					registrationId = UUID.randomUUID().toString().replace("-", "");
					preferences.edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
				}
				if (debugMode)
				{
					Log.d(TAG, "registered: " + registrationId);
				}
				callback.onRegistered(registrationId);
			}
		}).start();
	}

	public String getRegistrationId()
	{
		return preferences.getString(KEY_REGISTRATION_ID, "");
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public boolean isRegistered()
	{
		return !getRegistrationId().isEmpty();
	}

	/**
	 * The push server's part: a message sent to this install reaches the message handler.
	 */
	public void deliver(UMessage msg)
	{
		messageHandler.dealWithNotificationMessage(context, msg);
	}
}
