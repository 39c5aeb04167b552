package zyxd.fish.live.adapter

import android.media.MediaPlayer
import android.view.ViewGroup
import com.callenia.baselibrary.bean.VideoPoolItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.live.ui.view.FixedTextureVideoView

/**
 * A list whose rows can play their video in place, one at a time. flag is the subclass's own
 * setting (page type, delete icon).
 */
abstract class BaseVideoAdapter<T : Any>(layoutResId: Int, protected val flag: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    var playIndex = -1
        private set
    private var videoView: FixedTextureVideoView? = null
    private var player: MediaPlayer? = null
    private var paused = false

    /** The video of a row; a video pool item's is its c. */
    open fun videoUrl(item: T): String? = (item as? VideoPoolItem)?.c

    /**
     * Plays the row's video (or path) inside layout. clear empties the layout first; auto means the
     * list chose the row itself; loop repeats the clip, else onComplete runs at its end.
     */
    fun playVideo(
        layout: ViewGroup?, path: String? = null, position: Int = 0, clear: Boolean = false,
        auto: Boolean = false, loop: Boolean = false, onComplete: (() -> Unit)? = null
    ) {
        layout ?: return
        val url = path ?: data.getOrNull(position)?.let { videoUrl(it) } ?: return
        release()
        if (clear) layout.removeAllViews()
        val view = FixedTextureVideoView(layout.context)
        layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setOnPreparedListener { mp ->
            player = mp
            mp.isLooping = loop
            mp.setVolume(0f, 0f)
            mp.start()
        }
        view.setOnCompletionListener { onComplete?.invoke() }
        view.setOnErrorListener { _, _, _ -> onComplete?.invoke(); true }
        view.setVideoPath(url)
        videoView = view
        playIndex = position
    }

    fun getPreferenceVideoView(): MediaPlayer? = player

    fun onPausePlay() {
        if (videoView?.isPlaying == true) {
            videoView?.pause()
            paused = true
        }
    }

    fun onResumePlay() {
        if (paused) {
            videoView?.start()
            paused = false
        }
    }

    fun release() {
        videoView?.let {
            it.stopPlayback()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoView = null
        player = null
        playIndex = -1
        paused = false
    }
}
