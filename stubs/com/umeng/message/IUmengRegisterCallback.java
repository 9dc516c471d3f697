/*
 * Replacement for the push SDK's registration callback: the SDK is not served.
 */
package com.umeng.message;

public interface IUmengRegisterCallback
{
	void onRegistered(String registrationId);
}
