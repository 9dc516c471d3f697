/*
 * Debug and error logging under one tag; both methods do nothing while the compile-time switch
 * bNeedLog is false.
 */
package com.nd.zsmy;

import android.util.Log;

public class LogModel 
{
        private static final boolean bNeedLog = false;
        
	public static void LogDebug(String info)
    {
        if (bNeedLog)
        {
                Log.d("com.nd.zsmy", info);
        }
    }
	
	public static void Error(String info)
	{
	    if (bNeedLog)
	    {
	            Log.e("com.nd.zsmy", info);
	    }
	}
}
