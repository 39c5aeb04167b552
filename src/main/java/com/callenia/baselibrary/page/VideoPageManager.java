/*
 * Opens VideoPage for a video path and, inside that page, plays the video looped at half volume
 * through a local caching proxy. start packs the path into the intent extra that loadVideo reads
 * back. loadVideo chooses between the proxy URL and the plain path, binds tap-to-close and starts
 * playback once the player has prepared and seeked to the start. The proxy server is created
 * lazily, kept in a field and shut down in onDestroy.
 */
package com.callenia.baselibrary.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.callenia.baselibrary.R;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.MyFileNameGenerator;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VideoPageManager {

    /**
     * Created on the first getProxy call and reset to null by onDestroy, so a later getProxy
     * builds a new server.
     */
    private HttpProxyCacheServer proxy;

    /**
     * start
     * @param activity Activity.
     * @param path 视频地址.
     */
    public void start(Activity activity, String path) {
        if ( TextUtils.isEmpty(path) ) {
            return;
        }
        if ( activity == null || activity.isFinishing() || activity.isDestroyed( )) {
            return;
        }
        try {
            Intent intent = new Intent(activity, VideoPage.class);
            // The extra key must match the one loadVideo reads.
            intent.putExtra("videoPagePath", path);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /** 加载视频信息 */
    public void loadVideo(Activity activity, Intent intent) {
        if ( intent == null ) {
            return;
        }
        String path = intent.getStringExtra("videoPagePath");
        // The raw extra is completed by AppUtils before any check, and an empty result stops
        // loading.
        path = AppUtils.getCompletePath(path);
        boolean filterCondition = !TextUtils.isEmpty(path) &&
                path != null && activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
        if ( !filterCondition ) {
            return;
        }
        VideoView videoView = activity.findViewById(R.id.videoPageVideoView);
        if ( videoView == null ) {
            return;
        }
        HttpProxyCacheServer proxy = this.getProxy(activity);
        if ( proxy == null ) {
            return;
        }
        String proxyUrl = proxy.getProxyUrl(path);
        // When the file is not cached yet, it is played through the proxy URL so that it gets
        // cached. The original path is played only when no proxy URL is available.
        boolean isCache = proxy.isCached(path);
        if ( !isCache && TextUtils.isEmpty(proxyUrl) ) {
            proxyUrl = AppUtils.getCompletePath(path);
        }
        if ( TextUtils.isEmpty(proxyUrl) || (isCache && !proxyUrl.contains("file://")) ) {
            proxyUrl = path;
        }
        videoView.setVideoPath(proxyUrl);
        this.clickVideo(activity, videoView);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false leaves the error unhandled here, so VideoView's own error
                // handling runs.
                return false;
            }
        });
        videoView.setOnPreparedListener(mediaPlayer -> {
            // Playback starts only in the seek-complete callback, so the seek to 0 has finished
            // before start.
            mediaPlayer.seekTo(0);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaPlayer.setOnSeekCompleteListener(player -> {
                player.setLooping(true);
                videoView.setFocusable(true);
                videoView.start();
                player.setVolume(0.5f, 0.5f);
                videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        // The background is cleared only once the first frame renders, so the view
                        // shows its background until then.
                        if ( what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            });
        });
    }

    /** 页面销毁 */
    public void onDestroy(Activity activity) {
        // The proxy is shut down before playback stops.
        if ( this.proxy != null ) {
            this.proxy.shutdown();
            this.proxy = null;
        }
        VideoView videoView = activity.findViewById(R.id.videoPageVideoView);
        if ( videoView == null ) {
            return;
        }
        try {
            if ( videoView.isPlaying() ) {
                videoView.pause();
            }
            videoView.stopPlayback();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /** 点击视频关闭 */
    public void clickVideo(Activity activity, VideoView videoView) {
        FrameLayout dialogVideoContainer = activity.findViewById(R.id.videoPageContainer);
        dialogVideoContainer.setOnClickListener(v -> {
            try {
                videoView.stopPlayback();
                // A VideoPage leaves through backOut to get the fade transition; other activities
                // are simply finished.
                if ( activity instanceof VideoPage ) {
                    ((VideoPage) activity).backOut();
                } else {
                    activity.finish();
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /** getProxy */
    public HttpProxyCacheServer getProxy(Context context) {
        if ( context == null ) {
            // With no context, the application held by ZyBaseAgent is used. If that is also null,
            // no proxy is returned and loadVideo stops.
            context = ZyBaseAgent.getApplication();
        }
        if ( context != null ) {
            // The application context, not the activity, is handed to the proxy builder.
            Application application = (Application)context.getApplicationContext();
            return newProxy(application);
        }
        return null;
    }

    /** @return newProxy */
    private HttpProxyCacheServer newProxy(Application application) {
        if ( this.proxy == null ) {
            // The cache limit is 1024 × 1024 × 1024 bytes, that is 1 GiB, and cached file names
            // come from MyFileNameGenerator.
            this.proxy = new HttpProxyCacheServer.Builder(application)
                    .maxCacheSize(1024L * 1024 * 1024)
                    .fileNameGenerator(new MyFileNameGenerator())
                    .build();
        }
        return this.proxy;
    }

}
