/*
 * Shows the web page named by the "webUrl" intent extra under a two-layer top bar that cross-fades
 * as the WebView scrolls. Each scroll offset is clamped to 0..255 and used as an alpha. It is kept
 * in currentAlpha so onResume can restore the bar. Page scripts reach JsFace through the "android"
 * object to open the story list or customer chat. A pull-to-refresh gesture, or a one-shot flag
 * checked on resume, makes refreshData call the page's loadingList(). Navigation away from the
 * start URL's host is cancelled. A loading overlay opens when a page starts and closes on finish,
 * on error, on an SSL error or at 100% progress.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.manager.UploadState;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.view.ScrollHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.web.CommonWeb;

/**
 * 详情的浏览页面
 */
public class LoveStoryDetailWeb extends BasePage {

    private WebView webView;
    private View topViewTop1;
    private View topViewTop2;
    /**
     * Last clamped scroll offset, 0..255, passed to updateTopViewAlpha. It starts at 0 and
     * onResume applies it again, so the bar matches the scroll position after returning from
     * another screen.
     */
    private int currentAlpha;
    private TextView title1, title2;
    private ImageView backIcon1, backIcon2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_share_love_web);
        webView = findViewById(R.id.shareLoveStoryPageWeb);
        initLoveStory(webView);
        String title = getIntent().getStringExtra("title");
        View topViewBack = findViewById(R.id.topViewBack);
        View topViewBack2 = findViewById(R.id.topViewBack2); // 返回按钮2
        topViewBack.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        topViewBack2.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        refresh();
        title1 = findViewById(R.id.topViewTitle); // 标题1
        topViewTop1 = findViewById(R.id.loveStoryTopView); // 顶部1
        backIcon1 = findViewById(R.id.topViewBackImg); // 返回按钮图标1
        // Made transparent here, but onResume runs after onCreate and calls updateTopViewAlpha(0),
        // which sets this alpha back to 255.
        topViewTop1.getBackground().setAlpha(0);
        title1.setText(title);

        title2 = findViewById(R.id.topViewTitle2); // 标题2
        title2.setText(title);
        topViewTop2 = findViewById(R.id.loveStoryTopView2); // 顶部2
        backIcon2 = findViewById(R.id.topViewBackImg2);  // 返回图标2

        // Offsets above 255 are capped so they fit an alpha range. For example, scrollY 400
        // becomes 255, which leaves bar 1 invisible and bar 2 opaque. Negative offsets from
        // overscroll are ignored, so the last alpha stays.
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 255) {
                scrollY = 255;
            }
            if (scrollY >= 0) {
                currentAlpha = scrollY;
                updateTopViewAlpha(scrollY);
            }
        });
    }

    // 更新顶部视图透明度的方法
    private void updateTopViewAlpha(int scrollY) {
        // Swaps the bars once the page has scrolled more than 6 pixels. At scrollY 100, bar 1 is
        // gone and bar 2 is shown at alpha 100.
        if (scrollY > 6) {
            topViewTop1.setVisibility(View.GONE);
            topViewTop2.setVisibility(View.VISIBLE);
        } else {
            topViewTop1.setVisibility(View.VISIBLE);
            topViewTop2.setVisibility(View.GONE);
        }
        // Because callers pass 0..255, alpha1 stays in 0..255 as well. At scrollY 100, bar 1's
        // icon, background and white title are drawn at alpha 155.
        int alpha1 = 255 - scrollY;
        backIcon1.setImageAlpha(alpha1);
        topViewTop1.getBackground().setAlpha(alpha1);
        title1.setTextColor(Color.argb(alpha1, 255, 255, 255));

        backIcon2.setImageAlpha(scrollY);
        topViewTop2.getBackground().setAlpha(scrollY); // 随着滑动动态增加透明度
        title2.setTextColor(Color.argb(scrollY, 33, 33, 33)); // 动态显示标题2颜色
    }

    // 下拉刷新
    private void refresh() {
        SmartRefreshLayout refreshLayout = findViewById(R.id.loveStoryHomeRefresh);
        // The header is full width and 150 pixels tall. No load-more listener is set, so only
        // pull-down does anything.
        refreshLayout.setRefreshHeader(new ScrollHeaderView(this), ViewGroup.LayoutParams.MATCH_PARENT, 150);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // The spinner is closed after 1000 ms no matter how long the page's list reload takes.
            refreshLayout1.finishRefresh(1000);
            refreshData();
        });
        refreshLayout.setOnLoadMoreListener(null);
    }

    @Override
    public void onBackPressed() {
        backOut();
    }

    // 返回键退出
    private void backOut() {
        // Steps back through the WebView's history first. The activity finishes only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    // 初始化页面
    public void initLoveStory(WebView webView) {
        CommonWeb.initSetting(webView);
        // The page script sees the JsFace methods as window.android, for example
        // android.jumpCustomerPage().
        webView.addJavascriptInterface(new JsFace(), "android");
        setWebChromeClient(webView);
        setWebViewClient(webView);
        String url = getIntent().getStringExtra("webUrl");
        // With a missing or empty extra nothing is loaded, and the WebView stays blank.
        if (url != null && !TextUtils.isEmpty(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    // 设置WebViewClient
    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 页面内跳转执行逻辑
                String host = request.getUrl().getHost();
                // The start host is read from the intent on every navigation. If the extra is
                // missing, String.valueOf gives "null", which parses to a URI with no host.
                // startHost is then null and every navigation is cancelled.
                String startHost = Uri.parse(String.valueOf(getIntent().getStringExtra("webUrl"))).getHost();
                // Returning true cancels the navigation outright. Links to other hosts, and URLs
                // without a host, do nothing.
                if (host == null || !host.equalsIgnoreCase(startHost)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for every page start, including same-host link follows, so the overlay can
                // show many times in one session.
                super.onPageStarted(view, url, favicon);
                // Page loading started
                MyLoadViewManager.show(LoveStoryDetailWeb.this);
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
                // This callback can fire for subresources as well as the main page, so the overlay
                // may close before the page is complete.
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuses the load whose certificate failed instead of proceeding.
                handler.cancel(); // handle SSL error by cancelling the load
                if (error != null) {
                    int errorCode = error.getPrimaryError();
                    String errorDescription = error.toString();
                }
                MyLoadViewManager.close();
            }

        });
    }

    /**
     * Instances are exposed to page scripts. The WebView calls these methods on its own background
     * thread, not the UI thread.
     */
    public class JsFace extends MyJsFaceBase {

        @JavascriptInterface
        public void toStoryList(String url, String title) {
            // Opens the list page with the URL and title supplied by the page script; both are
            // passed through as given, including null. While a story is publishing it is blocked,
            // as on the home page, so the shared upload data is not overwritten mid-publish.
            if (LoveStoryUploadPageData.getUploadState() == UploadState.PUBLISH) {
                ToastUtil.showToast("当前有投稿正在发布，请稍后再试");
                return;
            }
            // Passes the same "webUrl" and "title" extra keys that this activity reads.
            Intent intent = new Intent(LoveStoryDetailWeb.this, LoveStoryShareWeb.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        // 点击去专属客服聊天
        @JavascriptInterface
        public void jumpCustomerPage() {
            // Takes no arguments, so the page can only trigger the jump and cannot choose a
            // target.
            AppUtil.startCustomerWeb();
        }
    }

    // 设置WebChromeClient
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
                // A second place the overlay is closed, besides onPageFinished.
                if (newProgress == 100) {
                    // Page fully loaded
                    MyLoadViewManager.close();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复当前的透明度
        updateTopViewAlpha(currentAlpha);
        // One-shot flag. It is cleared before refreshing, so later resumes do not reload again
        // until it is set.
        if (LoveStoryUploadPageData.isRefreshOnResume()) {
            LoveStoryUploadPageData.setRefreshOnResume(false);
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void refreshData() {
        // Clears the back-from-share flag before the page is asked to reload its list.
        LoveStoryEnterData.setBackFromShareWeb(false);
        // The javascript: URL runs the page's global loadingList(). If the page does not define
        // it, the call does nothing.
        String methodName = "loadingList()";
        // The method is public, so this guard covers calls made before onCreate has assigned
        // webView.
        if (webView != null) {
            JSHookAop.loadUrl(webView, "javascript:" + methodName);
            webView.loadUrl("javascript:" + methodName);
        }
    }
}
