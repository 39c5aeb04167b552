/*
 * Hosts a full-screen WebView activity that loads the URL passed in the intent and exposes a
 * JavaScript bridge named "android". Through the bridge the page starts payments, sharing, account
 * cancellation, sign-in rewards and navigation. initView builds the view, installs the clients and
 * the bridge, then loads the page, and the page-load callbacks drive a shared loading indicator.
 * Native results go back to the page by loading "javascript:" URLs such as paySuccess, payFail,
 * successRevoke, successSetUp and successPay. Back navigation walks the WebView history before
 * leaving, and PayManager is told of create, resume and destroy.
 */
package zyxd.fish.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.MyJsFaceBase;
import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.event.RechargeSuccessEvent;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zysj.tcyda.R;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.callback.RequestCallback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.DailySignHelper;
import zyxd.fish.live.manager.LoginManger;
import zyxd.fish.live.manager.LoginOutManager;
import zyxd.fish.live.manager.PayManager;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DailyRewardActivity;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.LoginPageNew;
import zyxd.fish.live.ui.activity.VerifyCentrePage;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.SettingUtil;

@Deprecated
public class InviteFriendWeb extends BasePage {

    /**
     * Created in initWebView and added to containerNothing; the bridge result callbacks null-check
     * it before injecting script.
     */
    private WebView webView;

    /**
     * Set to true when back() steps into WebView history, so onReceivedTitle can tell that an
     * "about:blank" title came from going back. Once set it stays true for the rest of this page's
     * life.
     */
    private boolean goBack = false;

    private TextView titleTv;

    /**
     * Holds the "splashAdvertise" extra. When it is non-empty, it decides what back() does once
     * history is exhausted: "Home" or "Login" start those pages, and any other value leaves this
     * page open.
     */
    private String backActivity = "";

    /**
     * The URL after AppUtil.getWebUrl. Its host is the only host shouldOverrideUrlLoading lets the
     * WebView navigate to.
     */
    private String loadUrl = "";

    private String TAG = "通用 WebView：";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nothing_layout2);
        // PayManager gets the same create, resume and destroy calls as this activity, so its
        // lifetime matches the page.
        PayManager.onCreate();
        initView();

        View viewBar = findViewById(R.id.statusBarEmpty);
        viewBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onResume();
    }

    private void initView() {
        // A missing or empty extra leaves backActivity as "", and back() then simply finishes.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            backActivity = getIntent().getStringExtra("splashAdvertise");
        }

        goBack = false;
        // initWebView must run before CommonWeb.initView and the client setup below, because they
        // all use webView.
        initWebView();
        View view = findViewById(R.id.topTitleView);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            titleTv = view.findViewById(R.id.topViewTitle);
            // The toolbar back button shares back() with the system back key, so both walk the
            // page history first.
            view.findViewById(R.id.topViewBack).setOnClickListener(v -> {
                back();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }

        // Settings, clients and the bridge are installed before loadUrl, so the first page load
        // already sees the "android" object.
        CommonWeb.initView(webView);
        setWebViewClient(webView);
        setWebChromeClient(webView);
        webView.addJavascriptInterface(new Jsface(), "android");

        // 请求浏览器的url
        loadUrl = getIntent().getStringExtra(CommonWeb.WEB_URL);
        // Every load in this file is paired: JSHookAop.loadUrl first, then webView.loadUrl with
        // the same string.
        loadUrl = AppUtil.getWebUrl(loadUrl);
        JSHookAop.loadUrl(webView, loadUrl);
        webView.loadUrl(loadUrl);
    }

    // 定义webView
    private void initWebView() {
        try {
            // If building with the activity context throws Resources.NotFoundException, the view
            // is built with a context made from an empty Configuration instead.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        LinearLayout l_layout = findViewById(R.id.containerNothing);
        // The WebView fills the container in both directions.
        l_layout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setWebViewClient(WebView tempWebView) {
        tempWebView.setWebViewClient(new WebViewClient() {
            // 是否在WebView内加载页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // A request whose host equals loadUrl's host, ignoring case, falls through to
                // default handling and loads in place. Any other host, or a URL with no host,
                // returns true and is dropped without opening anything.
                String host = request.getUrl().getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(String.valueOf(loadUrl)).getHost())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, request);
            }

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loader. It is closed by onPageFinished,
                // onReceivedError, onReceivedSslError or progress reaching 100, whichever comes
                // first.
                MyLoadViewManager.show(InviteFriendWeb.this);
            }

            // 页面内容加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLoadViewManager.close();
            }

            // 页面加载出错，关闭加载框
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    String msg = "";
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }
                // The loader is closed whether or not error is null.
                MyLoadViewManager.close();
            }

            // https证书错误回调，取消请求
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Cancelling refuses the load on any certificate error, so such a page stays
                // unloaded and only the loader is closed.
                handler.cancel();
                if (sslError != null) {
                    int code = sslError.getPrimaryError();
                    String msg = sslError.toString();
                }
                MyLoadViewManager.close();
            }
        });
    }

    private void setWebChromeClient(WebView tempWebView) {
        tempWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts get the default WebChromeClient handling; nothing is intercepted here.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // 获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that contain "http" or have 15 or more characters are ignored, and the
                // toolbar keeps its previous text.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    // "about:blank" has 11 characters, so it passes the filter above. When it
                    // appears after a back step, the activity finishes instead of showing a blank
                    // page as the title.
                    if (goBack && ("about:blank".equals(title))) {
                        // 表示返回时，显示空白页，此情况关闭当前页，直接退回上个页面
                        finish();
                    } else {
                        if (titleTv != null) {
                            titleTv.setText(title);
                        }
                    }
                }
            }

            // 通知主程序当前加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                // Reaching 100 closes the loader as a second path besides onPageFinished.
                if (newProgress == 100) {
                    MyLoadViewManager.close();
                }
            }
        });
    }

    /**
     * 申请开始支付
     */
    private void savePayOrder(int id, int type, String millis) {
        // The result is posted to ZyBaseAgent.HANDLER before webView is touched. Code 1 calls the
        // page's paySuccess(), and any other code calls payFail with the message.
        PayManager.requestGift(InviteFriendWeb.this, id, type, millis, (msg, code) -> ZyBaseAgent.HANDLER.post(() -> {
            if (code == 1) {
                // 支付成功
                if (webView != null) {
                    JSHookAop.loadUrl(webView, "javascript:paySuccess()");
                    webView.loadUrl("javascript:paySuccess()");
                }
            } else {
                // 支付失败
                if (webView != null) {
                    // 转义后放入js字符串
                    String safeMsg = msg == null ? "null" : msg.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // The escaping above runs backslashes first, so the backslashes it adds for
                    // quotes and line breaks are not doubled again. For example, the text It's
                    // plus a newline becomes It\'s\n inside the quotes, which the script reads
                    // back as the original. A null message becomes the text null.
                    String testUrl = "javascript:payFail('" + safeMsg + "')";
                    JSHookAop.loadUrl(webView, testUrl);
                    webView.loadUrl(testUrl);
                }
            }
        }));
    }

    // 确定注销账号
    private void startSureResetAccount(long userId, String content) {
        // Sends the user id and the reason text. A failure goes to dealWithError with a
        // cancellation-error prefix on the message.
        new FindPresenter().resetAccount(InviteFriendWeb.this, new ResetAccountRequest(userId, content), new RequestCallback() {
            @Override
            public void onFail(String msg, int code, int tag) {
                SettingUtil.INSTANCE.dealWithError(code, 0, InviteFriendWeb.this, "注销异常：" + msg);
            }

            @Override
            public void onSuccess(Object var, String msg, int code, int tag) {
                AppUtil.showToast(InviteFriendWeb.this, "账号注销成功");
                // On success it clears login data and the cached id, age and nickname. It then
                // opens login with NEW_TASK and CLEAR_TASK, so the earlier activities of the task
                // are removed.
                LoginOutManager.clearData(InviteFriendWeb.this);
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                Cache.getInstance().save("myNickName", "");
                Intent intent = new Intent(InviteFriendWeb.this, LoginPageNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(InviteFriendWeb.this, intent, true, 7);
            }
        });
    }

    // 手动执行返回，或者系统返回时调用
    private void back() {
        // Each back press steps the WebView back one entry while canGoBack is true. Only at the
        // first entry does backActivity decide what happens.
        if (webView != null && webView.canGoBack()) {
            goBack = true;
            webView.goBack();
        } else {
            if (!"".equals(backActivity)) {
                // "Home" opens HomePage and "Login" opens the login page. Any other non-empty
                // value does nothing, so the page stays open.
                if ("Home".equals(backActivity)) {
                    AppUtils.startActivity(InviteFriendWeb.this, HomePage.class, true);
                } else if ("Login".equals(backActivity)) {
                    AppUtil.startLoginActivity(InviteFriendWeb.this, null, true, 0);
                }
            } else {
                finish();
            }
        }
    }

    // 系统返回
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after super.onDestroy, and PayManager is notified last.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        PayManager.onDestroy();
    }

    /**
     * js交互类
     */
    public class Jsface extends MyJsFaceBase {

        //定义JS需要调用的方法
        @JavascriptInterface
        public void DownloadLink(String url) {
            // Every @JavascriptInterface method of Jsface can be called by the page as
            // window.android.name. WebView runs these calls on its own bridge thread, not the UI
            // thread. This method hands the URL to whatever browsable activity handles it;
            // startActivity throws ActivityNotFoundException if there is none.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        //认证中心
        @JavascriptInterface
        public void certerVideo() {
            AppUtils.startActivity(InviteFriendWeb.this, VerifyCentrePage.class, false);
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void shareUrl(String title, String content, String logo, String params, String type) {
            MyWebManager.doShare(InviteFriendWeb.this, title, content, logo, params, type, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareTextToWxFriends(String url) {
            // Uses ZyBaseAgent.getActivity() rather than this activity, and passes the URL in the
            // params position of doShare.
            MyWebManager.doShare(ZyBaseAgent.getActivity(), "", "2", "", url, "", CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int userSex) {
            // The profile opens only when the given sex differs from the cached sex of the current
            // user; otherwise the call is ignored.
            if (userSex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(InviteFriendWeb.this, userId, "h5链接");
            }
        }


        @JavascriptInterface
        public void toPayDailyGiftPack(int moneyNum, int type) {
            // The two-argument form passes "" where the three-argument form passes productId, into
            // savePayOrder's millis parameter.
            savePayOrder(moneyNum, type, "");
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int moneyNum, int type, String productId) {
            savePayOrder(moneyNum, type, productId);
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            // Runs only when HomePageData returns a DailySignHelper. A sign result of 1 opens
            // DailyRewardActivity, and any other result does nothing.
            DailySignHelper dailySignHelper = HomePageData.getDailySign();
            if (dailySignHelper != null) {
                dailySignHelper.request((signResult) -> {
                    if (signResult == 1) {
                        AppUtils.startActivity(InviteFriendWeb.this, DailyRewardActivity.class, false);
                    }
                });
            }
        }

        @JavascriptInterface
        public void jumpToLoginPage() {
            LoginManger.startActivity(InviteFriendWeb.this, 9, true);
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String title, String content, String logo, String params, String type) {
            MyWebManager.doShare(InviteFriendWeb.this, title, content, logo, params, type, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        // 确认注销账号
        @JavascriptInterface
        public void sureToResetAccount(int userid, String why) {
            // A non-positive id or an empty reason shows a toast and returns before any request is
            // made. The int id widens to long for the request.
            if (userid <= 0) {
                AppUtil.showToast(InviteFriendWeb.this, "用户失效，请重新注销");
                return;
            }

            if (TextUtils.isEmpty(why)) {
                AppUtil.showToast(InviteFriendWeb.this, "请至少选择一个注销理由");
                return;
            }

            startSureResetAccount(userid, why);
        }

        // 取消注销账号
        @JavascriptInterface
        public void cancelResetAccount() {
            // Cancelling only closes the page; no request is sent.
            finish();
        }

        @JavascriptInterface
        public void setVisualConfig(String content) {
            if (TextUtils.isEmpty(content)) {
                AppUtil.showToast(ZyBaseAgent.getActivity(), "参数为空");
                return;
            }

            // A body of literal JSON null makes fromJson return null, which is caught below.
            // Malformed JSON throws from fromJson and is not caught here.
            VideoConfig config = new Gson().fromJson(content, VideoConfig.class);
            if (config == null) {
                AppUtil.showToast(ZyBaseAgent.getActivity(), "参数为空");
                return;
            }

            RequestManager.setVisualConfig(ZyBaseAgent.getActivity(), config, new RequestBack() {

                @Override
                public void onFail(String msg, int code, int tag) {
                    super.onFail(msg, code, tag);
                    SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
                }

                @Override
                public void onSuccess(Object var, String msg, int code, int tag) {
                    super.onSuccess(var, msg, code, tag);
                    // Only the toast is posted through HANDLER. The successSetUp injection below
                    // runs directly in the callback.
                    ZyBaseAgent.HANDLER.post(() -> {
                        AppUtil.showToast(ZyBaseAgent.getActivity(), msg);
                    });

                    // 保存成功后，通知web
                    if (webView != null) {
                        String testUrl = "javascript:successSetUp()";
                        JSHookAop.loadUrl(webView, testUrl);
                        webView.loadUrl(testUrl);
                    }
                }
            });
        }

        // 申请账号注销
        @JavascriptInterface
        public void applyLogout(int uid, String reason) {
            // Uses the same checks as sureToResetAccount, but with a different toast for a
            // non-positive id.
            if (uid <= 0) {
                AppUtil.showToast(InviteFriendWeb.this, "用户失效，请退出页面重新走注销流程");
                return;
            }

            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast(InviteFriendWeb.this, "请至少选择一个注销理由");
                return;
            }

            applyLogOut(uid, reason);
        }

        // 撤回注销
        @JavascriptInterface
        public void recalledLogout(int uid) {
            if (uid <= 0) {
                AppUtil.showToast(InviteFriendWeb.this, "用户失效，请退出页面重新走注销流程");
                return;
            }
            recalledLogOut(uid);
        }

        /**
         * 分享base64图片
         *
         * @param imgBase64 分享的图片，base64封装格式
         * @param title     标题
         */
        @JavascriptInterface
        public void shareImgBase64(String imgBase64, String title) {
            MyWebManager.doSharePicture(InviteFriendWeb.this, title, imgBase64);
        }

        /**
         * 跳转客服
         */
        @JavascriptInterface
        public void jumpCustomerPage() {
            AppUtil.startCustomerWeb();
        }

        @JavascriptInterface
        public void rechargePay(int type) {
            // Type 1 shows the recharge dialog, and any other value opens the activity from
            // gotoEtcActivity. Both pass the same source label.
            if (type == 1) {
                DialogUtil.showRechargeDialog("充值：H5链接");
            } else {
                MFGT.INSTANCE.gotoEtcActivity("充值：H5链接");
            }
        }
    }

    /**
     * 申请注销
     *
     * @param userid  用户id
     * @param content 自由文本
     */
    private void applyLogOut(long userid, String content) {
        // On success the page's successRevoke() is called. On failure the code is passed to
        // dealWithError in both code positions.
        RequestManager.applyLogout(InviteFriendWeb.this, new ResetAccountRequest(userid, content), new RequestBack() {
            @Override
            public void onFail(String msg, int code, int tag) {
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }

            @Override
            public void onSuccess(Object var, String msg, int code, int tag) {
                // 申请成功后，通知web
                if (webView != null) {
                    String testUrl = "javascript:successRevoke()";
                    JSHookAop.loadUrl(webView, testUrl);
                    webView.loadUrl(testUrl);
                }
            }
        });

    }

    /**
     * 撤回注销
     *
     * @param userid 用户id
     */
    private void recalledLogOut(long userid) {
        // Test wraps the user id as the request body. On success a toast is shown and the page
        // closes.
        RequestManager.recalledLogout(InviteFriendWeb.this, new Test(userid), new RequestBack() {
            @Override
            public void onFail(String msg, int code, int tag) {
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }

            @Override
            public void onSuccess(Object var, String msg, int code, int tag) {
                AppUtil.showToast(InviteFriendWeb.this, "已撤销成功");
                finish();
            }
        });
    }

    /**
     * 支付成功回调，与h5交互
     *
     * @param event 事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessEvent(RechargeSuccessEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN. It calls the page's
        // successPay(), which is separate from the paySuccess() that savePayOrder calls.
        if (webView != null) {
            String sendData = "javascript:successPay()";
            JSHookAop.loadUrl(webView, sendData);
            webView.loadUrl(sendData);
        }
    }
}
