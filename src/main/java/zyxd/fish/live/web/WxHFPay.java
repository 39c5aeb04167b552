/*
 * Hosts a payment web page whose URL the caller passes in, loading it with a fixed Referer header
 * in a WebView added over the content layout below a dimmed status-bar strip. The order id and
 * price from the intent are held in fields so that, when the page calls the exposed script method
 * or the user presses back, PayByWeb.checkResult receives them before the activity closes. Plain
 * http and https links stay in the WebView; any other scheme is sent as a VIEW intent to one fixed
 * external app activity. onDestroy detaches and destroys the WebView kept in payWebView.
 */
package zyxd.fish.live.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import java.util.HashMap;
import java.util.Map;

import zyxd.fish.live.base.MyBaseActivity;
import zyxd.fish.live.manager.PayByWeb;
import zyxd.fish.live.utils.AppUtil;

public class WxHFPay extends MyBaseActivity {
    private LinearLayout parent;
    /**
     * Price, goods id and order id start as 0, 0 and empty via resetRes, then take intent values;
     * price and orderId feed PayByWeb.checkResult.
     */
    private float price;
    private int goodsId;
    private String orderId;
    /**
     * Kept so onDestroy can tear down the WebView that onCreate creates as a local.
     */
    private WebView payWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nothing_layout);
        AppUtils.setTransBg(this);
        // Zeroes price and goods id and sets the order id to empty before the intent overrides
        // them; a missing order id extra still yields null from getStringExtra.
        resetRes();
        WebView webView;
        try {
            // A Resources.NotFoundException here retries with a context built from an empty
            // Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        // The WebView joins the window before settings and clients are applied and before any
        // load.
        initBaseView(webView);
        payWebView = webView;
        CommonWeb.initView(webView);
        setWebViewClient(webView);
        setWebChromeClient(webView);
        Intent intent = getIntent();
        if (intent != null) {
            String webUrl = intent.getStringExtra("payWebUrl");
            orderId = intent.getStringExtra("payWebOrderId");
            // A missing price or goods id reads as 0.
            price = intent.getFloatExtra("payWebPrice", 0);
            goodsId = intent.getIntExtra("payWebGoodsId", 0);
            JsFace jsFace = new JsFace();
            // Exposes JsFace to page script under the name "android", so the page can call
            // android.startRechargePage().
            webView.addJavascriptInterface(jsFace, "android");
            Map<String, String> map = new HashMap<>();
            // The same header map goes to both the analytics hook and the real load, so the
            // request carries this Referer.
            map.put("Referer", "chat.app.example");
            webUrl = AppUtil.getWebUrl(webUrl) ;
            JSHookAop.loadUrl(webView, webUrl, map);
            webView.loadUrl(webUrl, map);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (payWebView != null) {
            // Stops loading and removes the WebView from its parent before destroying it, then
            // nulls the field so a repeat call skips this block; super runs last.
            payWebView.stopLoading();
            ViewParent webParent = payWebView.getParent();
            if (webParent instanceof ViewGroup) {
                ((ViewGroup) webParent).removeView(payWebView);
            }
            payWebView.destroy();
            payWebView = null;
        }
        super.onDestroy();
    }

    private void resetRes() {
        price = 0;
        goodsId = 0;
        orderId = "";
    }

    private void initBaseView(WebView webView) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        // Strip height equals the status bar height, so the WebView starts just below it; black at
        // 0.4 alpha gives a dimmed band.
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        relativeLayout.setBackgroundColor(Color.BLACK);
        relativeLayout.setAlpha(0.4f);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        linearLayout.addView(relativeLayout);
        linearLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // addContentView layers this column on top of the inflated layout rather than replacing
        // it.
        addContentView(linearLayout, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; then the result check uses the stored price and order
        // id, and finishPage closes the activity.
        super.onBackPressed();
        PayByWeb.checkResult(price, orderId);
        finishPage();
    }

    private void finishPage() {
        // When parent is set, removes every child of its parent, then clears the reference and
        // finishes.
        if (parent != null) {
            ViewParent parent2 = parent.getParent();
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeAllViews();
            }
        }
        parent = null;
        finish();
    }

    private void setWebViewClient(WebView webview) {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load http and https URLs itself; every other
                // scheme is intercepted below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    // Explicit target by package and class name; the URL travels as the VIEW
                    // intent's data.
                    ComponentName componentName = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (Exception unused) {
                    // If the start fails, for example because that app is not installed, the URL
                    // is still consumed and the WebView does not try to load it.
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                MyLoadViewManager.show(WxHFPay.this);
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
                // Any certificate error cancels the request, so that page does not load.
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
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    public class JsFace extends MyJsFaceBase {
        /**
         * Script-callable entry that ends the payment flow the same way as back: result check with
         * price and order id, then close.
         */
        @JavascriptInterface
        public void startRechargePage() {
            PayByWeb.checkResult(price, orderId);
            finishPage();
        }
    }


}
