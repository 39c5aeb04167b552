/*
 * Plays a video path on a TextureView with MediaPlayer, opening the player only once both a path
 * and a surface exist. setVideoPath and onSurfaceTextureAvailable both call openVideo, so either
 * order works. The player is released when the surface is destroyed and rebuilt when a new one
 * arrives. When the player is not yet prepared, start() only records the wish to play, and the
 * prepared callback acts on it. setFixedSize overrides measuring with exact pixel sizes.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video on a TextureView at a fixed size; playback opens once the surface exists.
 */
public class FixedTextureVideoView2 extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean looping = false;
    private boolean startWhenReady = false;
    /**
     * True only between the prepared callback and the next release. start() calls
     * MediaPlayer.start only then, so an unprepared player is never started.
     */
    private boolean prepared = false;
    /**
     * Looping and volume are kept here so that each new player from openVideo gets them, even when
     * they were set before any player existed.
     */
    private float volume = 1f;
    private int fixedWidth = 0;
    private int fixedHeight = 0;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public FixedTextureVideoView2(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size applies only when both sides are positive; setFixedSize(0, 0) returns the
        // view to normal measuring.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public String getVideoPath() {
        return path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume, volume);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void start() {
        startWhenReady = true;
        if (player != null && prepared) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        startWhenReady = false;
        if (player != null && player.isPlaying()) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        // Clearing startWhenReady means a later surface reopens the video without playing it.
        // suspend keeps the flag, so a video that was playing starts again once it is reopened.
        startWhenReady = false;
        release();
    }

    /** Frees the player but keeps the path, so the video opens again with the next surface. */
    public void suspend() {
        release();
    }

    private void openVideo() {
        if (path == null || surface == null) return;
        // Any previous player is reset and released first, so only one player ever holds the
        // surface.
        release();
        try {
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setLooping(looping);
            player.setVolume(volume, volume);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(mp);
                if (startWhenReady) mp.start();
            });
            player.setOnCompletionListener(mp -> {
                if (completionListener != null) completionListener.onCompletion(mp);
            });
            // Returns false when no error listener is set, leaving the error unhandled, in which
            // case MediaPlayer goes on to call the completion listener.
            player.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // player is null here if the MediaPlayer constructor itself threw, so the error
            // listener can receive a null player.
            if (errorListener != null) errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            release();
        }
    }

    private void release() {
        prepared = false;
        if (player != null) {
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // Returning true lets the TextureView release the SurfaceTexture. The Surface wrapping it
        // is released and nulled, so openVideo waits for the next one.
        release();
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
