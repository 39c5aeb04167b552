/*
 * Full-screen activity that plays one video passed in its launching intent and hands loading,
 * playback and cleanup to its own VideoPageManager. It paints a black status bar and calls
 * PageManager at create, resume and stop. It leaves with a fade transition through backOut.
 */
package com.callenia.baselibrary.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.event.RestartAppEvent;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 播放视频页面
 */
public class VideoPage extends AppCompatActivity {

    /**
     * Created in onCreate, so each page owns its own manager and cache proxy.
     */
    private VideoPageManager videoPageManager;

    /** 生命回调 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setDarkBg();
        // The layout must be set before loadVideo, which looks up the video view and its container
        // by id.
        super.setContentView(R.layout.dialog_video_layout);
        PageManager.onCreate(this);
        ZyBaseAgent.cacheActivity(this);
        this.videoPageManager = new VideoPageManager();
        this.videoPageManager.loadVideo(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageManager.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // Back press runs the default handling and then backOut, which finishes with the fade
        // transition.
        super.onBackPressed();
        backOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the proxy server and stops any playback held by the manager.
        if ( this.videoPageManager != null ) {
            this.videoPageManager.onDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageManager.onStop(this);
    }

    /** back */
    public void backOut() {
        this.finish();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 设置黑色状态栏 */
    private void setDarkBg() {
        try {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Drawing system bar backgrounds is needed for setStatusBarColor to take effect once
            // translucency is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);

            ViewGroup contentView = findViewById(android.R.id.content);
            View childView = contentView.getChildAt(0);
            if (childView != null) {
                ViewCompat.setFitsSystemWindows(childView, true);
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /** 重启app */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restartApp(RestartAppEvent event) {
        // Runs on the main thread when a RestartAppEvent is delivered to this page.
        AppUtils.restartApp(this);
    }

}
