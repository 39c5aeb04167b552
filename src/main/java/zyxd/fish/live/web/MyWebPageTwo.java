/*
 * Shows one of several fixed web documents, chosen by an integer intent extra, in a WebView
 * created in code and inserted into the layout's container. initView runs the setup in a set
 * order: show the loading overlay, map the extra to a title and URL, build the WebView, fill the
 * title bar, apply shared settings and clients, then rewrite the URL through AppUtil and load it.
 * The overlay reopens on each page start and closes on each page finish, and a short page title
 * may replace the preset one. Back from the title bar or the system key walks the WebView history
 * before closing the page.
 */
package zyxd.fish.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.manager.HtmlManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;

public class MyWebPageTwo extends BasePage {
    //有些网页有默认标题
    private TextView titleTv;
    /**
     * Preset heading from initInfo; stays null for web_type 11 and for unlisted values, in which
     * case initBaseView leaves the title view's text untouched.
     */
    private String title;
    /**
     * Set by initInfo, then replaced in initView by the result of AppUtil.getWebUrl before
     * loading.
     */
    private String webUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nothing_layout2);
        initView();

        // Makes the status-bar spacer view from the layout visible after the rest of setup.
        findViewById(R.id.statusBarEmpty).setVisibility(View.VISIBLE);
    }

    private void initView() {
        // The overlay shows before anything loads; the client's onPageFinished closes it.
        MyLoadViewManager.show(this);
        // Must run before initBaseView, which reads title, and before the URL is rewritten below.
        initInfo();
        initWebView();
        initBaseView();
        // The WebView must already exist from initWebView before shared settings and the two
        // clients are applied.
        CommonWeb.initView(webView);
        setWebViewClient(webView);
        setWebChromeClient(webView);
        webUrl = AppUtil.getWebUrl(webUrl);
        LogUtil.logLogic("MyWebPageTwo", "加载的url链接:"+webUrl);
        // Hands the same URL to the analytics JS hook before the WebView itself loads it.
        JSHookAop.loadUrl(webView, webUrl);
        webView.loadUrl(webUrl);
    }

    private void initWebView() {
        try {
            // If constructing with the activity throws Resources.NotFoundException, a second
            // attempt uses a context built from an empty Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        LinearLayout container = (LinearLayout) findViewById(R.id.containerNothing);
        // The container is cast to LinearLayout but given RelativeLayout params.
        container.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void initInfo() {
        // A missing extra reads as 0, which matches no case below.
        int intExtra = getIntent().getIntExtra("web_type", 0);
        // Default URL for 0, 10 and any value above 13, and kept by case 6 when no invite URL is
        // passed; those defaults leave title null.
        webUrl = HtmlManager.getUserServiceAgreement();
        switch (intExtra) {
            case 1:
                title = getString(R.string.privacy_policy);
                webUrl = HtmlManager.getPrivateAgreement();
                break;
            case 2:
                title = getString(R.string.user_service_policy);
                webUrl = HtmlManager.getUserAgreement();
                break;
            case 3:
                title = getString(R.string.management_norms_of_anchors);
                webUrl = "http://agreement.app.example/broadcaster-agreement.html";
                break;
            case 4:
                title = getString(R.string.community_users_violate_management_rules);
                webUrl = HtmlManager.getUserBreakRuleManager();
                break;
            case 5:
                title = "如何赚钱";
                webUrl = "https://h5.app.example/liveProfit/qun.html";
                break;
            case 6:
                title = "邀请拿奖励";
                // Example: inviteUrl null or empty keeps the default agreement URL under the
                // invite title; any non-empty value replaces it.
                String stringExtra = getIntent().getStringExtra("inviteUrl");
                if (!TextUtils.isEmpty(stringExtra)) {
                    webUrl = stringExtra;
                    break;
                }
                break;
            case 7:
                title = "用户充值协议";
                webUrl = HtmlManager.getRechargeAgreement();
                break;
            case 8:
                title = "VIP会员服务协议";
                webUrl = HtmlManager.getVipAgreement();
                break;
            case 9:
                title = "交换联系方式服务协议";
                webUrl = HtmlManager.getContactAgreement();
                break;
            case 11:
                // URL comes straight from the caller and may be null; title stays null for this
                // case.
                webUrl = getIntent().getStringExtra("myWebUrl");
                break;
            case 12:
                title = "APP备案信息";
                webUrl = GlobalHtmlHelper.INSTANCE.getIcpLicensUrl();
                break;
            case 13:
                // Empty rather than null, so initBaseView clears any default heading text.
                title = "";
                webUrl = AppInit.getNetProtocol();
                break;
        }
    }

    private void initBaseView() {
        View topTitlev = findViewById(R.id.topTitleView);
        // Layouts without the top title view skip title and back-button setup; titleTv then stays
        // null, which onReceivedTitle checks for.
        if (topTitlev == null) {
            return;
        }
        topTitlev.setVisibility(View.VISIBLE);
        titleTv = topTitlev.findViewById(R.id.topViewTitle);
        if (title != null) {
            titleTv.setText("" + title);
        }
        // The title-bar back button follows the same history-first rule as the system back key.
        topTitlev.findViewById(R.id.topViewBack).setOnClickListener(view -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void back() {
        // Example: after following two links inside the page, two presses step back through
        // history and the third finishes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void setWebViewClient(WebView webview) {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Runs for every page start, including in-page navigations, so the overlay
                // reappears on each load.
                MyLoadViewManager.show(MyWebPageTwo.this);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceError != null) {
                    webResourceError.getErrorCode();
                    if (webResourceError.getDescription() != null) {
                        webResourceError.getDescription().toString();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load for any certificate error.
                sslErrorHandler.cancel();
                if (sslError != null) {
                    sslError.getPrimaryError();
                    sslError.toString();
                }
            }
        });
    }

    private void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The page's title replaces the preset one only if it is non-empty, has no "http",
                // is under 15 characters and the title view exists. Example: an 11-character title
                // such as "Help Center" is shown, while a title echoing the URL or a 20-character
                // heading keeps the preset text.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15
                        && titleTv != null) {
                    titleTv.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView after the activity's own teardown.
            webView.destroy();
        }
    }
}
