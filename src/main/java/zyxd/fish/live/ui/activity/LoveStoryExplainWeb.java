/*
 * Shows the web page named by the "webUrl" intent extra under a single fixed title bar taken from
 * the "title" extra. Unlike the story detail screen, it exposes no JavaScript interface, does not
 * restrict hosts and has no refresh. The loading overlay opens on page start and closes when the
 * page finishes, on a load error, on an SSL error or at 100% progress. Back presses walk the
 * WebView history before the activity finishes.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.web.CommonWeb;

/**
 * 交友说明页面
 */
public class LoveStoryExplainWeb extends BasePage {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a different layout from the detail screen, with one title bar and no refresh
        // container.
        setContentView(R.layout.layout_share_love_web_2);
        webView = findViewById(R.id.shareLoveStoryPageWeb);
        initLoveStory(webView);
        // If the extra is absent, title is null and the TextView shows empty text.
        String title = getIntent().getStringExtra("title");
        TextView title3 = findViewById(R.id.topViewTitle); // 标题
        title3.setText(title);
        findViewById(R.id.topViewBack).setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBackPressed() {
        backOut();
    }

    private void backOut() {
        // Goes back through web history first. The activity closes only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void initLoveStory(WebView webView) {
        CommonWeb.initSetting(webView);
        setWebChromeClient(webView);
        setWebViewClient(webView);
        String url = getIntent().getStringExtra("webUrl");
        // Only null is checked, so an empty string is still passed to loadUrl.
        if (url != null) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 页面内跳转执行逻辑
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page loading started
                MyLoadViewManager.show(LoveStoryExplainWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page loading finished
                MyLoadViewManager.close();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    int statusCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        String des = error.getDescription().toString();
                    }
                }
                // Also reached for failing subresources, so the overlay can close while the main
                // page is still loading.
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The certificate-failing load is cancelled, and the overlay is closed so it does
                // not stay up.
                handler.cancel(); // handle SSL error by cancelling the load
                if (error != null) {
                    int errorCode = error.getPrimaryError();
                    String errorDescription = error.toString();
                }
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
                // Closes the overlay as soon as progress reports 100, which may happen before
                // onPageFinished arrives.
                if (newProgress == 100) {
                    // Page fully loaded
                    MyLoadViewManager.close();
                }
            }
        });
    }
}
