/*
 * Base activity that wraps each subclass layout in a shared frame with a transparent status bar,
 * status bar spacers and a network error tip. It reports to page tracking on create, resume and
 * stop. It registers with EventBus when useEventBus allows. It shows or hides the network tip from
 * a check on resume and from NetworkChangeEvent posts. It also pins the font scale to 1 and
 * records the time of each touch release.
 */
package zyxd.fish.imnewlib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.event.NetworkChangeEvent;
import com.callenia.baselibrary.event.RestartAppEvent;
import com.callenia.baselibrary.manager.CallPageManager;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.NetWorkUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 */
public class IMBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageManager.onCreate(IMBaseActivity.this);
        ZyBaseAgent.cacheActivity(this);//缓存当前activity
        // useEventBus is read again in onDestroy, so an override must return the same value both
        // times for registration and unregistration to pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);//注册eventbus
            AppUtils.sendFullFloatScreenEvent();//执行全屏浮窗抢单任务
        }
    }

    @Override
    public void setContentView(int layoutId) {
        // The layoutId passed in is not set directly. The shared base layout becomes the content,
        // and the subclass layout is inflated into its baseContentView frame, so subclasses that
        // call setContentView get the status bar and network tip views around their own.
        super.setContentView(R.layout.base_page_layout_im);
        FrameLayout rootLayout = findViewById(R.id.root_layout);
        // 设置状态栏为透明色
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 布局延伸到状态栏下方
        rootLayout.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        FrameLayout baseContentView = findViewById(R.id.baseContentView);
        View.inflate(this, layoutId, baseContentView);
        // Runs after the layout flags are set on rootLayout and sets the decor view's own flags,
        // which adds dark status bar icons on the transparent bar.
        setAndroidNativeLightStatusBar(this);
        initStatusBarView();//初始状态栏View
        initStatusBarView2();//初始状态栏View
        initTipView();//初始化错误提示View
        //添加无网络提示界面
        if (!NetWorkUtil.isNetworkAvailable(KBaseAgent.Companion.getContext())) {
            // This only shows the tip when no network is found; hiding it again is left to
            // checkNetwork in onResume and to network change events.
            addNetErrorTipView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageManager.onResume(IMBaseActivity.this);
        ZyBaseAgent.cacheActivity(this);//缓存当前activity
        //缓存当前界面
        CallPageManager.cachePage(this);
        // Syncs the tip with the current connection each time the page comes to the foreground,
        // including the first time after creation.
        boolean isConnect = NetWorkUtil.isNetworkConnected();
        checkNetwork(isConnect);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageManager.onStop(IMBaseActivity.this);
    }

    /**
     * 状态栏白底黑字
     */
    private static void setAndroidNativeLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 初始化状态栏View
     */
    private void initStatusBarView() {
        // Sets the spacer's height to the status bar height so that content starts below the bar,
        // which the layout now extends under; this is skipped if the layout lacks the spacer or
        // its params are not margin params.
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams layoutParams = statusBarViewEmpty.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.height = AppUtils.getStatusBarHeight(this);
                statusBarViewEmpty.setLayoutParams(marginLayoutParams);
            }
        }
    }


    /**
     * Applies the same sizing as initStatusBarView to the second spacer in the base layout.
     */
    private void initStatusBarView2() {
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty2);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams layoutParams = statusBarViewEmpty.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.height = AppUtils.getStatusBarHeight(this);
                statusBarViewEmpty.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * 是否使用eventbus
     *
     * @return true
     */
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        removeNetErrorTipView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);//注销eventbus
        }
        removeNetErrorTipView();
        AppUtils.removeClickTask();
    }

    /**
     * 网络状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        // Subclasses get onNetChange first, and then the tip visibility is updated.
        onNetChange(networkChangeEvent.isConnected());
        checkNetwork(networkChangeEvent.isConnected());
    }

    /**
     * 网络变化时回调
     *
     * @param connect 是否有网络
     */
    public void onNetChange(Boolean connect) {

    }

    /**
     * 是否显示网络异常提示界面
     *
     * @return true
     */
    public boolean enableNetworkTip() {
        return true;
    }

    /**
     * 检查网络并显示异常界面
     */
    private void checkNetwork(Boolean isConnect) {
        // When enableNetworkTip returns false the tip is left as it is here; the startup check in
        // setContentView does not consult this flag.
        if (enableNetworkTip()) {
            if (isConnect) {
                removeNetErrorTipView();
            } else {
                addNetErrorTipView();
            }
        }
    }

    /**
     * 移除网络异常提示界面
     */
    private void removeNetErrorTipView() {
        // The tip is toggled by visibility only, so it stays in the layout, and a layout without
        // it is ignored.
        View root = findViewById(R.id.netWorkTipsParent);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * 添加网络异常提示界面
     */
    private void addNetErrorTipView() {
        View root = findViewById(R.id.netWorkTipsParent);
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    private void initTipView() {
        View parent = findViewById(R.id.netErrorTip);
        if (parent != null) {
            parent.setOnClickListener(v -> {
                // Opens the system airplane mode settings page, and the tracking call records the
                // click for analytics.
                startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Forcing fontScale to 1 makes text sizes ignore the system font size setting; the
        // configuration is updated in place only when it differs, so later calls skip the update.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the release of a touch is recorded, as the current time in milliseconds.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            CacheData.INSTANCE.setTouchHomeTime(System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restartApp(RestartAppEvent restartAppEvent) {
        // Each registered instance that receives a posted RestartAppEvent asks AppUtils to restart
        // the app from that page.
        AppUtils.restartApp(IMBaseActivity.this);
    }
}
