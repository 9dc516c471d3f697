/*
 * Creates a UniWebViewDialog when run and registers it with UniWebViewManager under the given
 * name. The listener wired into the dialog forwards page, key, JavaScript, animation, transition
 * and touch events to the Unity object of that same name through UnitySendMessage, so the name is
 * both the registry key and the message target. URL loading is intercepted in two ways: mailto,
 * tel and sms links go to system activities, and URLs whose scheme is in the dialog's scheme list
 * go to Unity instead of loading. Closing the dialog removes its registry entry.
 */
package com.dralanix.uniwebview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nd.zsmy.LogModel;
import com.unity3d.player.UnityPlayer;

class WebViewInitRunnable implements Runnable {
    private final boolean enableCache;
    private final int top;
    private final int left;
    private final int bottom;
    private final int right;
    private final String name;
 
    /**
     * The insets arrive in top, left, bottom, right order, the same order changeInsets takes them
     * in below, so passing them positionally keeps each edge in place.
     */
    WebViewInitRunnable(boolean enableCache, int top,int left, int bottom, int right, String name) {
        this.enableCache = enableCache;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.name = name;
    }

    @Override
    public void run() {
        Log.d("UniWebView", "_UniWebViewInit");
        // Every callback reads the captured name field, so all messages from this dialog reach one
        // Unity object.
        UniWebViewDialog.DialogListener listener = new UniWebViewDialog.DialogListener() {
            @Override
            public void onPageFinished(UniWebViewDialog webViewDialog, String url) {
                Log.d("UniWebView", "page load finished: " + url);
                LogModel.LogDebug("LoadComplete for debug");
                UnityPlayer.UnitySendMessage(name, "LoadComplete", "");
            }

            @Override
            public void onPageStarted(UniWebViewDialog webViewDialog, String url) {
                Log.d("UniWebView", "page load started: " + url);
                UnityPlayer.UnitySendMessage(name, "LoadBegin", url);
            }

            @Override
            public void onReceivedError(UniWebViewDialog webViewDialog, int errorCode, String description, String failingUrl) {
                LogModel.LogDebug("page load error: " + failingUrl + " Error: "+ description );
                // Errors reuse the LoadComplete message, carrying the error description where a
                // finished page sends no text.
                UnityPlayer.UnitySendMessage(name, "LoadComplete", description);
            }
            
            
            @Override
            public boolean shouldOverrideUrlLoading(UniWebViewDialog webViewDialog, String url) {
                // Returning true marks the URL as handled here; false leaves it to the web view.
                boolean didOverride = false;
                // The prefix checks are case-sensitive, so a URL such as "MAILTO:x" skips these
                // branches and reaches the scheme check.
                if (url.startsWith("mailto:")) {
                    try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    UniWebViewPlugin.getUnityActivity_().startActivity(intent);
                    didOverride = true;
                    }catch(ActivityNotFoundException e) {
                        Log.d("UniWebView", e.toString() );
                    }
                } else if (url.startsWith("tel:")) {
                    try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    UniWebViewPlugin.getUnityActivity_().startActivity(intent);
                    didOverride = true;
                    }catch(ActivityNotFoundException e) {
                        Log.d("UniWebView", e.toString() );
                    }
                } else if (url.startsWith("sms:")) {
                    // As in the mail and phone branches, if startActivity throws,
                    // didOverride stays false and the web view gets the URL.
                    try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    UniWebViewPlugin.getUnityActivity_().startActivity(intent);
                    didOverride = true;
                    }catch(Exception e) {
                        Log.d("UniWebView", e.getMessage() );
                    }
                }
                else {
                    boolean contains = false;
                    for (String scheme : webViewDialog.schemes) {
                        if (url.startsWith(scheme + "://")) {
                            contains = true;
                            break;
                        }
                    }
                    if (contains) {
                        UnityPlayer.UnitySendMessage(name, "ReceivedMessage", url);
                        didOverride = true;
                    }
                }
                return didOverride;
            }

            @Override
            public void onDialogShouldCloseByBackButton(UniWebViewDialog dialog){
                Log.d("UniWebView", "dialog should be closed");
                UnityPlayer.UnitySendMessage(name, "WebViewDone", "");
            }

            @Override
            public void onDialogKeyDown(UniWebViewDialog dialog, int keyCode){
                UnityPlayer.UnitySendMessage(name, "WebViewKeyDown", Integer.toString(keyCode));
            }

            @Override
            public void onDialogClose(UniWebViewDialog dialog){
                // Unregisters the entry stored under this name at the end of run; no message is
                // sent to Unity for a close.
                UniWebViewManager.Instance().removeUniWebView(name);
            }

            @Override
            public void onJavaScriptFinished(UniWebViewDialog dialog, String message) {
                UnityPlayer.UnitySendMessage(name, "EvalJavaScriptFinished", message);
            }

            @Override
            public void onAnimationFinished(UniWebViewDialog dialog, String identifier){
                UnityPlayer.UnitySendMessage(name, "AnimationFinished", identifier);
            }

            @Override
            public void onShowTransitionFinished(UniWebViewDialog dialog){
                UnityPlayer.UnitySendMessage(name, "ShowTransitionFinished", "");
            }

            @Override
            public void onHideTransitionFinished(UniWebViewDialog dialog){
                UnityPlayer.UnitySendMessage(name, "HideTransitionFinished", "");
            }

            @Override
            public void onOpenInExternal(String url) {
                UnityPlayer.UnitySendMessage(name, "OpenInExternal", url);
            }
            
            @Override
            public void onEventTouch( int nEventType, int nX, int nY) {
            	// Joins the three values with single spaces, e.g. type 1 at (120, 45) becomes "1
            	// 120 45", which the Unity side has to split.
            	String strParam = String.format("%d %d %d", nEventType, nX, nY);
            	LogModel.LogDebug("============onEventTouch "+ name +" " + strParam);
                // Only this callback wraps UnitySendMessage in a catch, so a failure here is
                // logged instead of reaching the caller of onEventTouch.
                try {
            	    UnityPlayer.UnitySendMessage(name, "OnEventTouch", strParam);
                } catch (Exception e) {
                	LogModel.LogDebug("============onEventTouch Except:" + e.toString());
                }
            }
        };

        UniWebViewDialog dialog = new UniWebViewDialog(UniWebViewPlugin.getUnityActivity_(), listener, enableCache);
        // Insets are applied before registration, so the manager never holds a dialog without
        // them.
        dialog.changeInsets(top, left, bottom, right);

        UniWebViewManager.Instance().setUniWebView(name, dialog);
    }
}
