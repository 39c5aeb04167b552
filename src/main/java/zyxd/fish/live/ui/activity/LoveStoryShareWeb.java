/*
 * Shows a love-story list or share page whose URL and title arrive as the "webUrl" and "title"
 * extras, as sent by LoveStoryHomeWeb. Navigation is kept to the host of the starting URL. JsFace
 * lets page scripts open the explanation page, start a new upload through LoveStoryUploadPage, or
 * flag a refresh in LoveStoryUploadPageData. Leaving the page once WebView history is used up sets
 * the LoveStoryEnterData flag that makes LoveStoryHomeWeb reload its list on resume.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.web.CommonWeb;

public class LoveStoryShareWeb extends BasePage {

    private WebView webView;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.layout_share_love_web_2);

        webView = findViewById(R.id.shareLoveStoryPageWeb);
        initLoveStory(webView);

        // Without a title extra the header text is left empty.
        String title = getIntent().getStringExtra("title");
        TextView topViewTitle = findViewById(R.id.topViewTitle);
        topViewTitle.setText(title);
        View backRoot = findViewById(R.id.topViewBack);
        backRoot.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBackPressed() {
        backOut();
    }

    /**
     * 返回，如果webview可以返回就返回上一页，否则退出该页面
     */
    private void backOut()
    {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Set just before finishing so LoveStoryHomeWeb.onResume sees it and reloads its list;
            // going back inside the WebView leaves the flag unset.
            LoveStoryEnterData.setBackFromShareWeb(true);
            finish();
        }
    }



    public void initLoveStory(WebView webView){
        CommonWeb.initSetting(webView);
        // Page scripts reach JsFace as window.android, under the same name the home page uses.
        webView.addJavascriptInterface(new JsFace(), "android");
        // 将这个js对象映射到android本地，名字叫做android

        setWebChromeClient(webView);
        setWebViewClient(webView);
        String webUrl = getIntent().getStringExtra("webUrl");
        // The start URL is handed to the Sensors Data JS bridge hook before the WebView loads it.
        JSHookAop.loadUrl(webView,webUrl);
        webView.loadUrl(webUrl);
    }

    private void setWebViewClient(WebView webView){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only links on the same host as the starting URL, compared case-insensitively,
                // load here. Returning true drops every other link, including links with no host,
                // without opening anything. If the webUrl extra is missing, String.valueOf turns
                // it into "null", which parses with no host, so every link is dropped.
                String host = request.getUrl().getHost();
                String startHost = Uri.parse(String.valueOf(getIntent().getStringExtra("webUrl"))).getHost();
                if (host == null || !host.equalsIgnoreCase(startHost)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLoadViewManager.show(LoveStoryShareWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any certificate error stop the load instead of proceeding.
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                    error.toString();
                }
                MyLoadViewManager.close();
            }
        });
    }

    private void setWebChromeClient(WebView webView){
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s)
            {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                LogUtils.d("网页加载进度："+progress+"%");
                if (progress==100)
                {
                    MyLoadViewManager.close();
                }
            }
        });
    }

    /**
     * These methods are called by page scripts on a WebView background thread, not on the main
     * thread.
     */
    public class JsFace extends MyJsFaceBase {

        @JavascriptInterface
        public void toStoryList(String webShareLoveStoryListPage, String title) {
            // Opens LoveStoryExplainWeb using the same webUrl and title extra keys.
            Intent intent = new Intent(LoveStoryShareWeb.this, LoveStoryExplainWeb.class);
            intent.putExtra("webUrl", webShareLoveStoryListPage);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void refreshDetailPage(){
            // 标记上一个页面在恢复时刷新
            LoveStoryUploadPageData.setRefreshOnResume(true);
        }

        @JavascriptInterface
        public void toStoryAdd(String userId, String friendId, int type){
            // The type picks the title: 2, 3 and 4 each get their own title, and any other value
            // keeps this default.
            String title = "我们恋爱了";
            if (type == 2) {
                title = "我们约会了";
            } else {
                if (type == 3) {
                    title = "我们订婚了";
                } else {
                    if (type == 4) {
                        title = "我们结婚了";
                    }
                }
            }
            Intent intent = new Intent(LoveStoryShareWeb.this, LoveStoryUploadPage.class);
            // The shared draft data is recycled before it is filled, so nothing from an earlier
            // draft survives. The user and friend ids arrive as strings and are converted with
            // AppUtils.toLong.
            LoveStoryUploadPageData.recycle();
            LoveStoryUploadPageData.setType(type);
            LoveStoryUploadPageData.setTitle(title);
            LoveStoryUploadPageData.setUserId(AppUtils.toLong(userId));
            LoveStoryUploadPageData.setFriendId(AppUtils.toLong(friendId));
            AppUtils.startActivity(LoveStoryShareWeb.this, intent, true);
        }

        @JavascriptInterface
        public void jumpCustomerPage() {
            AppUtil.startCustomerWeb();
        }

    }

}
