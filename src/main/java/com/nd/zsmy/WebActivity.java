/*
 * Shows a web page in a WebView. On creation it looks up the "activity_web" layout and the
 * "webView" view by name at runtime, then loads the URL from the launching intent's "URL" extra.
 * Any exception during this setup is caught and only logged, so the activity stays open even when
 * setup fails.
 */
package com.nd.zsmy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class WebActivity extends Activity
{
    private WebView mWebView;

    protected void onCreate(Bundle bundle) 
    {
        super.onCreate(bundle);               

        Log.d("JavaClass", "WebActivity onCreate");
        try
        {
            Log.d("JavaClass", "WebActivity onCreate ,packagename:" +  getPackageName());
            // Because the lookup is by name, a missing layout yields 0 here rather than a compile
            // error.
            int layoutID = getResources().getIdentifier("activity_web", "layout",  getPackageName());
            Log.d("JavaClass", "WebActivity onCreate layoutID22:" + layoutID);
            setContentView(layoutID);
            Log.d("JavaClass", "setContentView ok");
        
            Log.d("JavaClass", "WebActivity onCreate 2");
            int webViewID = getResources().getIdentifier("webView", "id", getPackageName());
            Log.d("JavaClass", "WebActivity webViewId: " + webViewID);
            mWebView = this.findViewById(webViewID);
            
            // A null view is only logged; the loadUrl call below then throws and is caught.
            if(mWebView == null)
            	Log.d("JavaClass", "WebActivity mWebView is null ");        
            Log.d("JavaClass", "WebActivity onCreate 3");
            String url = this.getIntent().getStringExtra("URL");
            Log.d("JavaClass", "WebActivity onCreate: " + url);
            
            mWebView.loadUrl(url);
			Log.d("JavaClass", "WebActivity onCreate 4");
        }
        catch(Exception ex)
        {
          	Log.d("JavaClass", "WebActivity onCreate Exception:"+ex.getMessage());
        }
    }
}
