/*
 * Hosts the love-story home page in a WebView and lays a native header and an upload progress bar
 * over it. Two header bars cross-fade as the WebView scrolls. The last scroll offset is kept in
 * currentAlpha so onResume can restore the header. The progress bar follows the upload state and
 * percent shared through LoveStoryUploadPageData, through a callback registered on a
 * LoveStoryUploadPageManager in onCreate and removed in onDestroy. Page scripts call back through
 * JsFace, and the list is reloaded through the page's loadingList() function.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.LoveStoryNotPassInfo;
import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.manager.UploadState;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.ProgressCustomView;
import com.callenia.baselibrary.view.ScrollHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.web.CommonWeb;

public class LoveStoryHomeWeb extends BasePage {
    private WebView webView;
    private LoveStoryUploadPageManager pageManager;
    /**
     * Last clamped scroll offset, from 0 to 255, fed back into updateTopViewAlpha on resume so the
     * header matches the current scroll position.
     */
    private int currentAlpha;
    private ImageView backIcon1, backIcon2;
    private TextView title1, title2;
    private View topViewTop1, topViewTop2;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.layout_share_love_web);
        // Must be created before initProgress runs, because that method registers its progress
        // callback on this manager.
        pageManager = new LoveStoryUploadPageManager();

        initProgress();

        webView = findViewById(R.id.shareLoveStoryPageWeb);
        // Loading starts here, before the header views are looked up and the scroll listener is
        // attached further down.
        initLoveStory(webView);

        View backRoot1 = findViewById(R.id.topViewBack); // 第一个标题的homeback
        View backRoot2 = findViewById(R.id.topViewBack2); // 第二个标题的homeback
        // Both back buttons share backOut with the system back key, so WebView history is unwound
        // before the activity closes.
        backRoot1.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        backRoot2.setOnClickListener(v -> {
            backOut();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        refresh();

        title1 = findViewById(R.id.topViewTitle); // 第一个标题
        topViewTop1 = findViewById(R.id.loveStoryTopView); // 第一个标题的整体层
        backIcon1 = findViewById(R.id.topViewBackImg); // 第一个标题的homeback图

        topViewTop1.getBackground().setAlpha(0);// 设置第一个标题整体层的透明度

        title2 = findViewById(R.id.topViewTitle2); // 第二个标题
        topViewTop2 = findViewById(R.id.loveStoryTopView2); // 第二个标题的整体层
        backIcon2 = findViewById(R.id.topViewBackImg2); // 第二个标题的homeback图

        // 监听scrollview，随着滑动改变标题的透明度
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int currentY, int oldScrollX, int oldScrollY) {
                /**
                 * 控制文字等渐变
                 */
                int maxAlpha = 255;
                // Offsets beyond 255 are clamped so the offset can be used directly as an alpha
                // value; a scroll of 400, for example, is treated as 255, the fully scrolled
                // header state.
                if (currentY > maxAlpha) {
                    currentY = maxAlpha;
                }
                // Negative offsets, such as those seen during overscroll, are ignored and leave
                // the header as it was.
                if (currentY >= 0) {
                    currentAlpha = currentY;
                    updateTopViewAlpha(currentY);
                }
            }
        });
    }

    /**
     * Picks which header bar is visible and cross-fades both from a scroll offset of 0 to 255.
     * Above 6 the second bar replaces the first. The first bar's icon, background and white title
     * get alpha 255 minus the offset, and the second bar's icon, background and dark title get the
     * offset itself. For an offset of 100, bar two is visible at alpha 100 while the hidden bar
     * one holds 155; at 0, bar one is fully opaque and bar two is hidden.
     */
    private void updateTopViewAlpha(int currentY) {
        if (currentY > 6) {
            topViewTop1.setVisibility(View.GONE);
            topViewTop2.setVisibility(View.VISIBLE);
        } else {
            topViewTop1.setVisibility(View.VISIBLE);
            topViewTop2.setVisibility(View.GONE);
        }
        // From here currentY holds the inverse, so the 255 - currentY below gives back the
        // original offset for the second bar.
        currentY = 255 - currentY;
        backIcon1.setImageAlpha(currentY);
        topViewTop1.getBackground().setAlpha(currentY);
        title1.setTextColor(Color.argb(currentY, 255, 255, 255));

        backIcon2.setImageAlpha(255 - currentY);
        topViewTop2.getBackground().setAlpha(255 - currentY);
        title2.setTextColor(Color.argb(255 - currentY, 33, 33, 33));// 设置文字的渐变

    }

    /**
     * Sets up pull-to-refresh with a custom header 150 high, and clears the load-more listener so
     * only pull-down refresh does anything.
     */
    private void refresh() {
        // 刷新
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.loveStoryHomeRefresh);
        smartRefreshLayout.setRefreshHeader(new ScrollHeaderView(LoveStoryHomeWeb.this), -1, 150);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh animation is closed on a fixed 1000 ms delay rather than on any signal
            // from the page, while refreshData asks the page to reload its list.
            refreshLayout.finishRefresh(1000);
            // 这里才是真正的刷新
            refreshData();
        });
        smartRefreshLayout.setOnLoadMoreListener(null);
    }

    @Override
    public void onBackPressed() {
        backOut();
    }

    /**
     * 返回，如果webview可以返回就返回上一页，否则退出该页面
     */
    private void backOut() {
        // Going back inside the WebView takes priority; the activity only finishes once there is
        // no page history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Binds the upload progress bar to the shared upload state. The callback built here redraws
     * the bar for each state, is run once right away, and is then handed to the manager for later
     * progress updates.
     */
    private void initProgress() {
        LinearLayout loveStoryProgressView = findViewById(R.id.LoveStoryProgressView);
        ProgressCustomView progressView = findViewById(R.id.shareLoveUploadProgress);

        TextView shareLoveUploadPush = loveStoryProgressView.findViewById(R.id.shareLoveUploadPush);
        TextView shareLoveUploadProgressPercent = loveStoryProgressView.findViewById(R.id.shareLoveUploadProgressPercent);
        ImageView shareLoveUploadSuccess = loveStoryProgressView.findViewById(R.id.shareLoveUploadSuccess);
        TextView shareLoveRePush = loveStoryProgressView.findViewById(R.id.shareLoveRePush);

        // The percent argument drives the bar in the PUBLISH and SUCCESS states. The state itself
        // is read fresh from LoveStoryUploadPageData on every call, so one callback serves every
        // phase of an upload.
        CallbackInt progressCallback = percent -> {
            shareLoveUploadSuccess.setVisibility(View.GONE);
            shareLoveRePush.setVisibility(View.GONE);
            UploadState uploadState = LoveStoryUploadPageData.getUploadState();
            // A missing state is handled like NONE, which hides the bar.
            if (uploadState == null) {
                uploadState = UploadState.NONE;
            }
            switch (uploadState) {
                case PUBLISH:
                    // Clearing the click listener stops a tap from triggering a re-publish while
                    // an upload is running.
                    loveStoryProgressView.setOnClickListener(null);
                    loveStoryProgressView.setVisibility(View.VISIBLE);
                    shareLoveUploadPush.setText("发布中");
                    shareLoveUploadPush.setVisibility(View.VISIBLE);

                    progressView.setCurrent(percent);
                    shareLoveUploadProgressPercent.setText(percent + "%");
                    shareLoveUploadProgressPercent.setVisibility(View.VISIBLE);
                    shareLoveUploadSuccess.setVisibility(View.GONE);
                    break;

                case FAIL:
                    loveStoryProgressView.setVisibility(View.VISIBLE);
                    shareLoveUploadProgressPercent.setText("失败");
                    shareLoveUploadProgressPercent.setVisibility(View.VISIBLE);
                    shareLoveRePush.setVisibility(View.VISIBLE);
                    shareLoveUploadPush.setVisibility(View.GONE);
                    shareLoveUploadSuccess.setVisibility(View.GONE);
                    // In the failed state the bar shows the percent stored in
                    // LoveStoryUploadPageData, not the callback argument.
                    progressView.setCurrent(LoveStoryUploadPageData.getUploadPercent());
                    // Once an upload has failed, the whole bar becomes a retry button.
                    rePublic(loveStoryProgressView);
                    break;

                case SUCCESS:
                    loveStoryProgressView.setOnClickListener(null);
                    loveStoryProgressView.setVisibility(View.VISIBLE);
                    shareLoveUploadPush.setText("发布成功");
                    shareLoveUploadPush.setVisibility(View.VISIBLE);

                    progressView.setCurrent(percent);
                    shareLoveUploadProgressPercent.setVisibility(View.GONE);

                    progressView.setCurrent(percent);
                    shareLoveUploadSuccess.setVisibility(View.VISIBLE);
                    // Resetting to NONE at once means any later callback hides the bar instead of
                    // showing success again.
                    LoveStoryUploadPageData.setUploadState(UploadState.NONE);
                    // After 2000 ms the bar is hidden and the shared upload data recycled, but
                    // only if the activity is not already finishing.
                    ZyBaseAgent.HANDLER.postDelayed(() -> {
                        if (!isFinishing()) {
                            loveStoryProgressView.setVisibility(View.GONE);

                            LoveStoryUploadPageData.recycle();
                        }
                    }, 2000);
                    break;

                case NONE:
                    loveStoryProgressView.setOnClickListener(null);
                    loveStoryProgressView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        };
        // Running the callback directly means an upload that began before this page opened is
        // shown at once, with its stored percent.
        progressCallback.onBack(LoveStoryUploadPageData.getUploadPercent());
        if (pageManager != null) {
            // The manager now pushes progress through this callback until onDestroy clears it.
            pageManager.setProgressCallback(progressCallback);
        }
    }

    /**
     * 重新发布的点击逻辑
     *
     * @param loveStoryProgressView 重新发布的点击view入口
     */
    private void rePublic(LinearLayout loveStoryProgressView) {
        // Each tap asks the manager to publish the shared upload again, with this activity passed
        // in.
        loveStoryProgressView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (pageManager != null) {
                    pageManager.publishLoveStory(LoveStoryHomeWeb.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Applies the shared WebView settings, exposes JsFace to page scripts as window.android,
     * installs both clients, and then loads the home URL cached in CacheData3.
     */
    public void initLoveStory(WebView webView) {
        CommonWeb.initSetting(webView);
        // 将这个js对象映射到android本地，名字叫做android
        webView.addJavascriptInterface(new JsFace(), "android");
        setWebChromeClient(webView);
        setWebViewClient(webView);
        final String url = CacheData3.INSTANCE.getShareLoveHomeUrl();
        // The same URL is handed to the Sensors Data JS bridge hook before the WebView itself
        // loads it.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    private void setWebViewClient(WebView webView) {
        // The loading overlay is shown when a page starts and closed when it finishes, fails, hits
        // an SSL error, or reaches 100% progress in the chrome client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Default handling keeps every navigation inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLoadViewManager.show(LoveStoryHomeWeb.this);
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

    private void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                LogUtils.d("网页加载进度：" + progress + "%");
                if (progress == 100) {
                    MyLoadViewManager.close();
                }
            }
        });
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView background
     * thread, not on the main thread.
     */
    public class JsFace extends MyJsFaceBase {

        @JavascriptInterface
        public void toStoryList(String webShareLoveStoryListPage, String title) {
            // Opening the list is refused with a toast while an upload is in the PUBLISH state.
            if (LoveStoryUploadPageData.getUploadState() == UploadState.PUBLISH) {
                ToastUtil.showToast("当前有投稿正在发布，请稍后再试");
                return;
            }
            // The webUrl and title extras are the keys LoveStoryShareWeb reads to load and label
            // its page.
            Intent intent = new Intent(LoveStoryHomeWeb.this, LoveStoryShareWeb.class);
            intent.putExtra("webUrl", webShareLoveStoryListPage);
            intent.putExtra("title", title);
            startActivity(intent);
            AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_UploadBT_InContributePage");
        }

        @JavascriptInterface
        public void loveStoryDetail(String url, String title) {
            Intent intent = new Intent(LoveStoryHomeWeb.this, LoveStoryDetailWeb.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void certerVideo() {
            AppUtils.startActivity(LoveStoryHomeWeb.this, VerifyCentrePage.class, false);
        }

        @JavascriptInterface
        public void notPassLoveStory(long storyId, long lsId) {
            // The same guard applies here: a rejected story cannot be reopened while another
            // upload is publishing.
            if (LoveStoryUploadPageData.getUploadState() == UploadState.PUBLISH) {
                ToastUtil.showToast("当前有投稿正在发布，请稍后再试");
                return;
            }
            // Only lsId is used further on; it serves both as the request id and as the story id
            // stored for the upload page.
            loadNotPassInfo(storyId, lsId);
        }

        @JavascriptInterface
        public void toStoryAdd(String userId, String friendId, int type) {
        }

        @JavascriptInterface
        public void jumpCustomerPage() {
            AppUtil.startCustomerWeb();
        }

    }

    /**
     * Fetches the details of a rejected story. On success it refills LoveStoryUploadPageData from
     * them and opens LoveStoryUploadPage; on failure it shows the server message as a toast.
     */
    private void loadNotPassInfo(long storyId, long id) {
        RequestManager.getLoveStoryNoPassInfo(id, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int dataType) {
                super.onFail(msg, code, dataType);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int dataType) {
                super.onSuccess(data, msg, code, dataType);
                // Null data, or a result of any other type, is ignored without feedback.
                if (data == null) {
                    return;
                }
                if (data instanceof LoveStoryNotPassInfo) {
                    // Recycling first clears any earlier draft before the fields below are filled.
                    LoveStoryUploadPageData.recycle();
                    LoveStoryNotPassInfo info = (LoveStoryNotPassInfo) data;
                    String title;
                    final int type = info.getJ();
                    // The value from getJ picks the page title: 2 for dating, 3 for engaged, 4 for
                    // married, and anything else falls back to the "fell in love" title. For
                    // example, 3 gives "我们订婚了".
                    switch (type) {
                        case 2:
                            title = "我们约会了";
                            break;
                        case 3:
                            title = "我们订婚了";
                            break;
                        case 4:
                            title = "我们结婚了";
                            break;
                        default:
                            title = "我们恋爱了";
                            break;
                    }
                    LoveStoryUploadPageData.setStoryId(id);
                    LoveStoryUploadPageData.setNotPassInfo(info);
                    // An empty value from getF marks the draft as having no video; any other value
                    // marks it as a video upload.
                    if (TextUtils.isEmpty(info.getF())) {
                        LoveStoryUploadPageData.setUploadVideo(false);
                    } else {
                        LoveStoryUploadPageData.setUploadVideo(true);
                    }
                    LoveStoryUploadPageData.setType(info.getJ());
                    LoveStoryUploadPageData.setTitle(title);
                    LoveStoryUploadPageData.setUserId(info.getA());
                    LoveStoryUploadPageData.setFriendId(info.getB());
                    AppUtils.startActivity(LoveStoryHomeWeb.this, LoveStoryUploadPage.class, false);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the header fade for the saved offset, since the views are re-bound to
        // currentAlpha on every return to this page.
        updateTopViewAlpha(currentAlpha);
        // The flag is set by LoveStoryShareWeb when it closes, so the list reloads only after
        // returning from that page.
        if (LoveStoryEnterData.isBackFromShareWeb()) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageManager != null) {
            // Dropping the callback stops upload progress from being delivered to this activity's
            // views after it is destroyed.
            pageManager.setProgressCallback(null);
        }
    }

    /**
     * Clears the return flag first, so a later resume does not reload again. It then runs the
     * page's loadingList() script to reload the list in place, without reloading the whole page.
     */
    public void refreshData() {
        LoveStoryEnterData.setBackFromShareWeb(false);
        if (webView != null) {
            JSHookAop.loadUrl(webView, "javascript:loadingList()");
            webView.loadUrl("javascript:loadingList()");
        }
    }
}
