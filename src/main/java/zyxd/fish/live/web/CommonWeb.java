/*
 * Static helpers that prepare an Android WebView. initView blanks the view through reset, then
 * applies uncached settings that allow JavaScript, popups and media autoplay, while initSetting
 * applies cached settings with the database enabled.
 */
package zyxd.fish.live.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.callenia.baselibrary.utils.LogUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public abstract class CommonWeb {
    public static String WEB_URL="myWebUrl";
    public static String WEB_TITLE ="myWebTitle";
    public static String WEB_TYPE ="myWebType";

    /**
     * 初始化webview
     */
    public static void initView(WebView webView){
        reset(webView);
        // The caller must pass a non-null view here, because reset tolerates null but getSettings
        // is called directly.
        WebSettings webSetting = webView.getSettings();
        // Every load goes to the network, unlike initSetting.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static void reset(WebView webView) {
        if (webView != null) {
            // Any exception is logged and swallowed, so reset never throws to its caller.
            try {
                JSHookAop.loadDataWithBaseURL(webView, null, "", "text/html",
                        "utf-8", null);
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                // Passing true also removes disk-cached files, not just memory.
                webView.clearCache(true);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("CommonWeb_", " ERROR:" + e.getMessage());
            }
        }
    }

    /**
     * 配置webview
     */
    public static void initSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached resources are used even when stale, and the network is only used when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

    }
}
