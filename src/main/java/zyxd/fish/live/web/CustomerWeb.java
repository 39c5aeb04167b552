package zyxd.fish.live.web;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.event.UpdateCustomerUnReadMineEvent;
import com.callenia.baselibrary.event.UpdateCustomerUnReadNumEvent;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.PermissionHelper;
import com.callenia.baselibrary.utils.PicturePermissionListener;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.daltavia.pins_common.utils.PictureSelectorUtils;
import com.zysj.tcyda.R;

import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.base.MyBaseActivity;
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre;
import zyxd.fish.live.utils.AppUtil;

public class CustomerWeb extends MyBaseActivity {
    private WebView webView;
    private TextView titleTv;
    private ValueCallback mFilePathCallback;

    private OnlineServiceInfoPre mOnlineServiceInfoPre = new OnlineServiceInfoPre();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nothing_layout2);
        ZyBaseAgent.cacheActivity(this);

        initView();
        View statusBarEmpty = findViewById(R.id.statusBarEmpty);
        statusBarEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
    }

    public void initView() {
        initWebView();
        initBaseView();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(webView);
        setWebChromeClient(webView);
        String webUrl = getIntent().getStringExtra(CommonWeb.WEB_URL);
        webUrl = AppUtil.getWebUrl(webUrl);
        JSHookAop.loadUrl(webView,webUrl);
        webView.loadUrl(webUrl);
    }

    private void initWebView() {
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        LinearLayout rootView = findViewById(R.id.containerNothing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.addView(webView, params);
    }

    private void initBaseView() {
        View inBaseTitle = findViewById(R.id.topTitleView);
        if (inBaseTitle == null) {
            return;
        }
        inBaseTitle.setVisibility(View.VISIBLE);
        titleTv = inBaseTitle.findViewById(R.id.topViewTitle);
        String title = getIntent().getStringExtra(CommonWeb.WEB_TITLE);
        titleTv.setText(title);
        RelativeLayout relbBack = inBaseTitle.findViewById(R.id.topViewBack);
        relbBack.setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    private void back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,  WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLoadViewManager.show(CustomerWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLoadViewManager.close();
            }

            @Override
            public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                    error.toString();
                }
            }
        });
    }

    private void openAlbum() {
        PermissionHelper permissionHelper = new PermissionHelper();
        permissionHelper.request(this, "为了获取您的照片、视频，需要获取您的存储权限", (isGranted) -> {
            try {
                PictureSelectorUtils.openGallery(this, SelectMimeType.ofAll(), false)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setPermissionsInterceptListener(new PicturePermissionListener())
                        .forResult(188);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.showToast(this, "打开相册异常");
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                openAlbum();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {//控制字数
                    if (titleTv != null) {
                        titleTv.setText(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> pathList = PictureSelector.obtainSelectorList(data);
        String path = "";
        if (pathList != null && pathList.size() > 0) {
            for (LocalMedia media : pathList) {
                path = media.getPath();
                if (!TextUtils.isEmpty(path) && path.contains("content")) {
                    break;
                }
            }
        }
        Uri results[] = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("content")) {
                Uri uri = Uri.parse(path);
                results = new Uri[]{uri};
            } else {
                Uri uri = AppUtil.getMediaUriFromPath(this, path);
                if (uri != null) {
                    results = new Uri[]{uri};
                }
            }
        }

        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (mOnlineServiceInfoPre != null) {
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                mOnlineServiceInfoPre.getOnlineServiceInfo((code, msg, obj) -> {
                    mOnlineServiceInfoPre.onDestroy();
                    if (code == 0) {
                        EventBus.getDefault().post(new UpdateCustomerUnReadNumEvent(CacheData3.INSTANCE.getOnlineCustomNum()));
                        int online = TextUtils.isEmpty(CacheData3.INSTANCE.getOnlineCustomNum()) ? 0 : Integer.parseInt(CacheData3.INSTANCE.getOnlineCustomNum());
                        EventBus.getDefault().post(new UpdateCustomerUnReadMineEvent(online));
                    }
                });
            }, 1500L);
        }
    }
}
