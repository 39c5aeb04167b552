/*
 * Shows a web page in a WebView whose address comes from the launching intent's "url" extra, and
 * lets the page's scripts call native actions. onCreate inflates the layout, init finds the
 * WebView, and initWeb configures it, installs the script bridge, attaches both clients and loads
 * the address. The shared loading indicator is closed by the view client when a page finishes,
 * fails or hits a certificate error, and by the chrome client at full progress. Bridge methods
 * send the clock-in and relation-removal requests, and several of them finish the activity.
 */
package zyxd.fish.imnewlib.lovehouse;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.bean.UserSettingReq;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.youth.banner.util.LogUtils;

import zyxd.fish.imnewlib.IMBaseActivity;
import zyxd.fish.imnewlib.R;

public class LoveHouseMainPage extends IMBaseActivity {

    /**
     * Assigned in init before the bridge is installed; the clock-in callback also uses it to run
     * the page's refresh script.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_house_main_layout);
        init();
    }

    private void init() {
        webView = findViewById(R.id.loveHouseWebMain);
        // With no view of this id in the layout, setup stops here and nothing is loaded.
        if (webView == null) {
            return;
        }
        initWeb(webView);
    }

    public void initWeb(final WebView webView) {
        // Read again by the navigation guard below, so the allowed host always matches the address
        // the intent started with.
        final String url = getIntent().getStringExtra("url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if stale; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        JsFace jsFace = new JsFace();
        // Registered before any load so that scripts on the first page can already reach the
        // bridge's @JavascriptInterface methods through the global "android" object.
        webView.addJavascriptInterface(jsFace, "android");
        setWebChromeClient(webView);
        setWebViewClient(webView);
        Log.d("LoveHouse", "当前的爱情小屋链接：" + url);
        // A colour of 0 is fully transparent, so the layout behind the view shows until the page
        // paints.
        webView.setBackgroundColor(0);
        // A null or empty address leaves the view blank; no error is shown.
        if (url != null && !TextUtils.isEmpty(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String host = request.getUrl().getHost();
                String startHost = Uri.parse(String.valueOf(getIntent().getStringExtra("url"))).getHost();
                if (host == null || !host.equalsIgnoreCase(startHost)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The indicator is closed on each of these events, so a normal load calls close
                // more than once.
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                // Code stays 0 and the description empty when no error object is given.
                int errCode = 0;
                String desc = "";
                if (webResourceError != null) {
                    errCode = webResourceError.getErrorCode();
                    if (webResourceError.getDescription() != null) {
                        desc = webResourceError.getDescription().toString();
                    }
                }
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
                int errCode = 0;
                String desc = "";
                if (sslError != null) {
                    errCode = sslError.getPrimaryError();
                    desc = sslError.toString();
                }
                // The load was cancelled above, so no finish callback will close the indicator; it
                // is closed here instead.
                MyLoadViewManager.close();
            }
        });
    }

    private void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                // Reaching 100 closes the indicator even if the finish callback has not yet
                // arrived.
                if (newProgress == 100) {
                    MyLoadViewManager.close();
                }
            }
        });
    }

    /**
     * Script bridge; WebView calls these methods on its own background thread, not the UI thread.
     */
    public class JsFace extends MyJsFaceBase {

        @JavascriptInterface
        public void closePage() {
            LogUtils.d("关闭当前的页面啊啊啊啊啊");
            LoveHouseMainPage.this.finish();
        }

        @JavascriptInterface
        public void autoClockIn(final int isAuto) {
            // The flag is inverted: isAuto 0 sends 1, and any other value, such as 1 or 5, sends
            // 0. Only success is handled: the page's onRefreshPage script is run so it redraws the
            // new state.
            int clockIn = 0;
            if(isAuto == 0) {
                clockIn = 1;
            } else {
                clockIn = 0;
            }
            RequestManagerNew.autoClockInSwitch(new UserSettingReq(AppUtils.getUserId(), clockIn, null, null), new RequestBack() {
                @Override
                public void onSuccess(Object object, String msg, int code, int requestCode) {
                    super.onSuccess(object, msg, code, requestCode);
                    JsFace.this.autoClockInSuccess();
                    JSHookAop.loadUrl(webView, "javascript:onRefreshPage()");
                    webView.loadUrl("javascript:onRefreshPage()");
                }
            });
        }

        @JavascriptInterface
        public void autoClockInSuccess() {

        }

        @JavascriptInterface
        public void doTask(int taskId) {
            LoveHouseMainPage.this.finish();
        }

        @JavascriptInterface
        public void removeLoverRelation() {
            LogUtils.d("关闭当前的页面啊啊啊啊啊");
            // The partner id comes from the shared Constants.chatPageUserId. The page closes only
            // on success; on failure it stays open and nothing is shown.
            RequestManagerNew.removeLoveRelation(AppUtils.toLong(Constants.chatPageUserId), new RequestBack() {
                @Override
                public void onFail(String msg, int code, int requestCode) {
                    super.onFail(msg, code, requestCode);
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int requestCode) {
                    super.onSuccess(object, msg, code, requestCode);
                    LoveHouseMainPage.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void removeLoverRelationSuccess() {
            LogUtils.d("关闭当前的页面啊啊啊啊啊");
            // Shows the method name itself as the toast text.
            ToastUtil.showToast("removeLoverRelationSuccess");
        }

        @JavascriptInterface
        public void onRefreshPage() {
            LogUtils.d("关闭当前的页面啊啊啊啊啊");
            ToastUtil.showToast("onRefreshPage");
        }
    }
}
