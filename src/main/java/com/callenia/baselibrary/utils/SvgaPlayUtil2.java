/*
 * Plays an SVGA animation from a URL into an SVGAImageView, either once or in a loop, and reports
 * through two optional callbacks: a prepare callback once playback starts, and a finish callback
 * on failure, on a missing view, or when a single play ends. playUrl and playUrlLoop first clear
 * any running play and store the view. startPlayUrlLoop then decodes from a cached file or from
 * the network, and playUrlVideoEntity binds the result to the view. The view and callbacks are
 * held only through soft references, so either may vanish under memory pressure and is then
 * skipped.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.helper.SvgaDownloadHelper;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

@SuppressWarnings("ALL")
public class SvgaPlayUtil2 {
    private final String TAG = "SvgaPlayUtil2_";

    private SoftReference animationRef; //底层显示
    private SoftReference prepareCallbackRef;  //准备播放
    private SoftReference finishCallbackRef;  //播放完成 整体完成
    private int mBgResId;
    /**
     * Stream opened on the cached file. It is kept in a field so that parse completion, parse
     * error, clear and onDestroy can all close it.
     */
    private FileInputStream inputStream;
    /**
     * Identity token of the latest request. Both parse callbacks compare against it and return
     * early once a newer request has replaced it.
     */
    private Object mPlayToken;

    /**
     * Replaces any stored prepare callback; passing null only drops the current one. Only a soft
     * reference is kept, so the caller must hold the callback itself or it may be collected before
     * playback starts.
     */
    public void setPrepareCallback(Callback callback) {
        if (callback != null) {
            if (prepareCallbackRef != null) {
                prepareCallbackRef.clear();
                prepareCallbackRef = null;
            }
            prepareCallbackRef = new SoftReference(callback);
        } else {
            if (prepareCallbackRef != null) {
                prepareCallbackRef.clear();
                prepareCallbackRef = null;
            }
        }
    }

    private Callback getPrepareCallback() {
        return prepareCallbackRef != null ? (Callback) prepareCallbackRef.get() : null;
    }

    /**
     * Same replace-or-drop rule as setPrepareCallback, for the callback fired on error, on a
     * missing view, or after a single, non-looping play ends.
     */
    public void setFinishCallback(Callback callback) {
        if (callback != null) {
            if (finishCallbackRef != null) {
                finishCallbackRef.clear();
                finishCallbackRef = null;
            }
            finishCallbackRef = new SoftReference(callback);
        } else {
            if (finishCallbackRef != null) {
                finishCallbackRef.clear();
                finishCallbackRef = null;
            }
        }
    }

    private Callback getFinishCallback() {
        return finishCallbackRef != null ? (Callback) finishCallbackRef.get() : null;
    }

    private SVGAImageView getAnimationView() {
        return (animationRef != null) ? (SVGAImageView) animationRef.get() : null;
    }

    /**
     * Stops the current play and forgets the view, but keeps both callbacks and mPlayToken. A
     * parse still in flight therefore still reaches playUrlVideoEntity, finds no view and fires
     * the finish callback.
     */
    public void clear() {
        closeInputStream();
        if (animationRef != null) {
            SVGAImageView animationView = (SVGAImageView) animationRef.get();
            if (animationView != null) {
                animationView.stopAnimation();
                // A background resource is restored only if one was recorded; it is then reset to
                // 0 so it is applied once.
                if (mBgResId != 0) {
                    animationView.setImageResource(mBgResId);
                    mBgResId = 0;
                }
            }
            animationRef = null;
        }
    }

    /**
     * Loop variant: isLoop true makes playUrlVideoEntity set the loop count to 0 instead of 1, and
     * onFinished then neither clears nor fires the finish callback. isFinish is false, so no
     * activity is closed.
     */
    public void playUrlLoop(SVGAImageView animationView, String url) {
        clear();
        this.animationRef = new SoftReference(animationView);
        // The shared parser is initialised with the application context on every call.
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(KBaseAgent.Companion.getContext().getApplicationContext());
        startPlayUrlLoop(url, svgaParser, false, true);
    }

    /**
     * Single play; with isFinish true, the activity from ZyBaseAgent.getActivity() is finished
     * once playback ends.
     */
    public void playUrl(SVGAImageView animationView, String url, boolean isFinish) {
        clear();
        this.animationRef = new SoftReference(animationView);
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(KBaseAgent.Companion.getContext().getApplicationContext());
        startPlayUrlLoop(url, svgaParser, isFinish, false);
    }

    /**
     * Clears the SVGA cache when used heap exceeds 70% of max heap. Example: max 256 MB, total 200
     * MB, free 20 MB gives 180/256 ≈ 0.703, so the cache is cleared; with free 40 MB, 160/256 =
     * 0.625 and the cache stays.
     */
    private void checkMemory() {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        double memoryUsage = (double) usedMemory / maxMemory;

        if (memoryUsage > 0.7) {
            SVGACache.INSTANCE.clearCache();
        }
    }

    private void startPlayUrlLoop(String url, SVGAParser svgaParser, boolean isFinish, boolean isLoop) {
        checkMemory();
        try {
            // The download task is queued whether or not a cache file exists; only the log line
            // differs between the branches.
            SvgaDownloadHelper downloadHelper = new SvgaDownloadHelper();
            File file = downloadHelper.getCacheFile(url);
            if (file != null && file.exists()) {
                downloadHelper.addTask(url);
                if (ConfigValue.openLog()) {
                    LogUtil.print(TAG, "当前下载的文件缓存路径：" + file.getAbsolutePath());
                }
            } else {
                downloadHelper.addTask(url);
            }

            if (ConfigValue.openLog()) {
                LogUtil.print(TAG, "startPlayUrlLoop init:" + url);
            }
            // Each request gets a fresh token that the anonymous callback captures. Results from a
            // superseded request therefore never touch the current view or stream.
            final Object playToken = new Object();
            mPlayToken = playToken;
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (playToken != mPlayToken) {
                        return;
                    }
                    // The cache-file stream is closed as soon as the parser reports a result.
                    closeInputStream();
                    playUrlVideoEntity(videoItem, isFinish, isLoop);
                }

                @Override
                public void onError() {
                    if (playToken != mPlayToken) {
                        return;
                    }
                    if (ConfigValue.openLog()) {
                        LogUtil.print(TAG, "startPlayUrlLoop init:onError");
                    }
                    closeInputStream();
                    // Load errors use the finish callback; the prepare callback never fires for a
                    // failed load.
                    Callback callback = getFinishCallback();
                    if (callback != null) {
                        callback.callback();
                    }
                }
            };
            // A cached file is decoded from a local stream under a key built from the URL; without
            // one, the URL is fetched directly.
            if (file != null && file.exists()) {
                String cacheKey = SVGACache.INSTANCE.buildCacheKey(url);
                try {
                    inputStream = new FileInputStream(file);
                    svgaParser.decodeFromInputStream(inputStream, cacheKey, parseCompletion, true, null, url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    closeInputStream();
                    Callback callback = getFinishCallback();
                    if (callback != null) {
                        callback.callback();
                    }
                }
            } else {
                svgaParser.decodeFromURL(new URL(url), parseCompletion, null);
            }

        } catch (Exception e) {
            // Any other synchronous failure, such as new URL throwing MalformedURLException, ends
            // the same way: the stream is closed and the finish callback fires.
            e.printStackTrace();
            closeInputStream();
            Callback callback = getFinishCallback();
            if (callback != null) {
                callback.callback();
            }
        }
    }

    private void closeInputStream() {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the decoded entity to the view and starts it. If the view reference is empty (never
     * set, cleared, or collected), nothing is drawn and the finish callback fires instead.
     */
    private void playUrlVideoEntity(SVGAVideoEntity videoItem, boolean isFinish, boolean isLoop) {
        if (ConfigValue.openLog()) {
            LogUtil.print(TAG, "startPlayUrlLoop init:onComplete");
        }

        SVGAImageView animationView = getAnimationView();
        if (animationView == null) {
            Callback callback = getFinishCallback();
            if (callback != null) {
                callback.callback();
            }
            return;
        }
        animationView.setVideoItem(videoItem);
        animationView.setFillMode(SVGAImageView.FillMode.Clear);
        // Loop count 0 for looping requests, 1 for a single play.
        if (isLoop) {
            animationView.setLoops(0);
        } else {
            animationView.setLoops(1);
        }
        animationView.startAnimation();
        // The prepare callback fires right after startAnimation, before the SVGACallback is
        // attached.
        Callback callback = getPrepareCallback();
        if (callback != null) {
            callback.callback();
        }
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                if (ConfigValue.openLog()) {
                    LogUtil.print(TAG, "startPlayUrlLoop init:onPause");
                }
            }

            @Override
            public void onFinished() {
                if (ConfigValue.openLog()) {
                    LogUtil.print(TAG, "startPlayUrlLoop init:onFinished");
                }
                closeInputStream();
                // Only single plays clear and fire finish. clear runs first, so the view is
                // already stopped and released when the callback runs.
                if (!isLoop) {
                    clear();
                    Callback callback = getFinishCallback();
                    if (callback != null) {
                        callback.callback();
                    }
                }
                // Independent of isLoop. When requested, the activity is finished with a fade
                // unless AppUtils.isPageFinish reports it already finished.
                if (isFinish) {
                    Activity activity = ZyBaseAgent.getActivity();
                    if (!AppUtils.isPageFinish(activity)) {
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }

            @Override
            public void onRepeat() {
                if (ConfigValue.openLog()) {
                    LogUtil.print(TAG, "startPlayUrlLoop init:onRepeat");
                }
            }

            @Override
            public void onStep(int frame, double percentage) {
                if (ConfigValue.openLog()) {
                    LogUtil.print(TAG, "startPlayUrlLoop init:onStep");
                }
            }
        });
    }


    /**
     * Full teardown: beyond what clear does, it unbinds the video item, callback and drawable from
     * the view and drops both callbacks. The setters must be called again before the next play.
     */
    public void onDestroy() {
        closeInputStream();
        if (animationRef != null) {
            SVGAImageView animationView = (SVGAImageView) animationRef.get();
            if (animationView != null) {
                animationView.stopAnimation();
                animationView.setVideoItem(null);
                animationView.setCallback(null);
                animationView.setImageDrawable(null);
                if (mBgResId != 0) {
                    animationView.setImageResource(mBgResId);
                    mBgResId = 0;
                }
            }
            animationRef.clear();
            animationRef = null;
        }

        if (prepareCallbackRef != null) {
            prepareCallbackRef.clear();
            prepareCallbackRef = null;
        }
        if (finishCallbackRef != null) {
            finishCallbackRef.clear();
            finishCallbackRef = null;
        }
    }
}
