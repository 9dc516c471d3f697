/*
 * Replacement for the push SDK's message: the SDK is not served. The fields the app reads.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage
{
	public String title;
	public String text;
	public String after_open;
	public Map<String, String> extra;
}
