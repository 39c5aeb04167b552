// Stand-in for Sensors Analytics' WebView hooks (com.sensorsdata.analytics.android.sdk.jsbridge): the
// injected calls stand where the app loads its pages, so each hands the load on to the WebView.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
        if (webView instanceof WebView) ((WebView) webView).loadUrl(url);
    }

    public static void loadUrl(View webView, String url, Map<String, String> additionalHttpHeaders) {
        if (webView instanceof WebView) ((WebView) webView).loadUrl(url, additionalHttpHeaders);
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
        if (webView instanceof WebView) ((WebView) webView).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
