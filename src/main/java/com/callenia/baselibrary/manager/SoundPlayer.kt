/*
 * Keeps one MediaPlayer in a singleton field: each playVoice releases the previous player, shows
 * the GIF on the image view, then prepares the address asynchronously and starts once ready.
 * Completion and error both go through stopVoice, which releases the player and puts the still
 * image back before finish runs.
 */
package com.callenia.baselibrary.manager

import android.app.Activity
import android.media.MediaPlayer
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Plays one voice clip at a time and animates the image that started it; finish reports true
 * when the clip played to its end, false when it failed.
 */
object SoundPlayer {
    private var player: MediaPlayer? = null

    @JvmStatic
    fun playVoice(
        activity: Activity?, imageView: ImageView, gifRes: Int, playRes: Int, url: String,
        finish: (Boolean) -> Unit
    ) {
        if (activity == null || activity.isFinishing) return
        // The previous clip is reset and released here, so its own finish is not called.
        recycle()
        Glide.with(imageView).asGif().load(gifRes).into(imageView)
        try {
            MediaPlayer().also { player = it }.apply {
                setDataSource(url)
                setOnPreparedListener { it.start() }
                setOnCompletionListener {
                    stopVoice(imageView, playRes)
                    finish(true)
                }
                setOnErrorListener { _, _, _ ->
                    stopVoice(imageView, playRes)
                    finish(false)
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener and finish runs once, with false.
                    true
                }
                // prepareAsync keeps the fetch off the calling thread; the prepared listener
                // starts playback.
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopVoice(imageView, playRes)
            finish(false)
        }
    }

    @JvmStatic
    fun stopAnimation(imageView: ImageView, playRes: Int) {
        imageView.setImageResource(playRes)
    }

    @JvmStatic
    fun stopVoice(imageView: ImageView, playRes: Int) {
        recycle()
        stopAnimation(imageView, playRes)
    }

    @JvmStatic
    fun recycle() {
        // reset before release stops playback; errors are printed and the field is cleared in
        // every case.
        player?.let {
            try {
                it.reset()
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        player = null
    }
}
