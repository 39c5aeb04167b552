/*
 * Drives FixedTextureVideoView2 playback for one recorded view per manager instance: each start
 * method first calls destroy to stop the previous view, records the new one in videoView, and
 * routes remote addresses through a process-wide HttpProxyCacheServer built on first use.
 * pauseAndStart, setVoice and clear act on that recorded view, so pauseAndStart and setVoice do
 * nothing after destroy. openVideoPage stands apart and launches VideoPlayPage from the current
 * activity.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.page.VideoPlayPage;
import com.callenia.baselibrary.utils.MyFileNameGenerator;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.FixedTextureVideoView2;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Plays one video at a time on a FixedTextureVideoView2 through the on-disk cache proxy; the cover
 * image stays up until the first frame is ready.
 */
public class VideoPlayManager {

    /**
     * Static, so all managers share one proxy and one disk cache.
     */
    private static HttpProxyCacheServer proxy;
    private FixedTextureVideoView2 videoView;
    private Callback followCallback;

    public HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            // Built lazily with ZyBaseAgent's application and a cache cap of 1024 * 1024 * 1024
            // bytes (1 GiB); MyFileNameGenerator decides the cache file names.
            proxy = new HttpProxyCacheServer.Builder(ZyBaseAgent.getApplication())
                    .maxCacheSize(1024L * 1024 * 1024)
                    .fileNameGenerator(new MyFileNameGenerator())
                    .build();
        }
        return proxy;
    }

    private String playPath(String url) {
        if (url == null || url.startsWith("/") || url.startsWith("file://")) return url;
        return getProxy().getProxyUrl(url);
    }

    public void startPlayVideo(FixedTextureVideoView2 view, ImageView cover, String url,
                               int width, int height, boolean voiceOn) {
        startPlayVideo(view, cover, null, url, width, height, voiceOn);
    }

    /** A width and height above 1 px fix the view's size; otherwise the layout's size stays. */
    public void startPlayVideo(FixedTextureVideoView2 view, ImageView cover, ImageView pauseIcon,
                               String url, int width, int height, boolean voiceOn) {
        if (view == null || url == null || url.isEmpty()) return;
        // Stopping the previous view first keeps this manager at one playing video.
        destroy();
        videoView = view;
        // Sizes of 0 or 1 keep the layout's size, so a 1x1 pair changes nothing while 720x1280
        // fixes the view at that size.
        if (width > 1 && height > 1) view.setFixedSize(width, height);
        if (pauseIcon != null) pauseIcon.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        view.setLooping(true);
        // Sound on plays at half volume and off mutes with 0; the video loops either way.
        view.setVolume(voiceOn ? 0.5f : 0f);
        view.setOnPreparedListener(mp -> {
            // The cover is hidden only once the player is prepared, so it stays visible while the
            // video loads.
            if (cover != null) cover.setVisibility(View.GONE);
        });
        view.setVideoPath(playPath(url));
        view.start();
    }

    /** Plays once with sound, then runs onEnd. */
    public void playVideo(FixedTextureVideoView2 view, String url, Callback onEnd) {
        if (view == null) return;
        destroy();
        videoView = view;
        view.setLooping(false);
        // Looping is off, so completion fires after one play and runs onEnd.
        view.setOnCompletionListener(mp -> {
            if (onEnd != null) onEnd.callback();
        });
        view.setVideoPath(playPath(url));
        view.start();
    }

    /** Plays in a loop with sound. */
    public void playVideo(Context context, FixedTextureVideoView2 view, String url) {
        // Loops, with sound, starts at once, and keeps the layout height by passing 0.
        playPreviewVideo(context, view, url, true, false, true, 0);
    }

    public void playPreviewVideo(Context context, FixedTextureVideoView2 view, String path,
                                 boolean loop, boolean mute, boolean autoStart, int height) {
        if (view == null) return;
        destroy();
        videoView = view;
        // A positive height in pixels replaces the layout height; 0 or less keeps it, and a view
        // without layout params is left as it is.
        if (height > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
        view.setLooping(loop);
        view.setVolume(mute ? 0f : 1f);
        view.setVideoPath(playPath(path));
        // With autoStart false the path is loaded, but playback waits for pauseAndStart.
        if (autoStart) view.start();
    }

    public void clear(FixedTextureVideoView2 view) {
        if (view != null) view.stopPlayback();
        // Forgets the view only when it is the one recorded, so clearing another view leaves the
        // current one controllable.
        if (view == videoView) videoView = null;
    }

    public void setVoice(float volume) {
        if (videoView != null) videoView.setVolume(volume);
    }

    public void pauseAndStart() {
        if (videoView == null) return;
        if (videoView.isPlaying()) videoView.pause();
        else videoView.start();
    }

    public void setFollowCallback(Callback callback) {
        this.followCallback = callback;
    }

    public void destroy() {
        if (videoView != null) {
            // stopPlayback runs before the reference is dropped, so a later start cannot leave the
            // old view playing.
            videoView.stopPlayback();
            videoView = null;
        }
    }

    /** Opens the full-screen video page for this user's video. */
    public void openVideoPage(VideoPlayInfo info, String videoUrl, String coverUrl, String source) {
        Activity activity = ZyBaseAgent.getActivity();
        // Needs a live current activity and non-null info; info travels in the intent under
        // videoPlayInfo.
        if (activity == null || activity.isFinishing() || info == null) return;
        Intent intent = new Intent(activity, VideoPlayPage.class);
        intent.putExtra("videoPlayInfo", info);
        activity.startActivity(intent);
        // Fades in and out instead of the default activity transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
