/*
 * Auto-plays a dynamics list's videos muted and looping. playVideo() adds a scroll listener. Every
 * scroll movement calls stop(), which puts the cover and play icon back and forgets the views.
 * When the list settles, findAndPlay() walks the attached rows and picks the last visible video
 * slot inside the band. It then starts that video and hides the cover once the video is prepared.
 */
package zyxd.fish.live.manager

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.PersonaDynamicRespond
import com.callenia.baselibrary.utils.AppUtils
import com.zysj.tcyda.R
import zyxd.fish.live.ui.view.FixedTextureVideoView

/**
 * Plays, muted and looping, the video of the last video dynamic whose cover top lies between
 * topOffset and (screen height - bottomOffset), shifted up by half the cover, once the list stops;
 * any scroll stops it. dataList is the list the adapter shows.
 */
class DynamicVideoScrollHelper(
    private val dataList: List<PersonaDynamicRespond>,
    private val topOffset: Int,
    private val bottomOffset: Int
) {
    /**
     * The slot currently playing, or about to play. It is set only by findAndPlay and cleared by
     * stop.
     */
    private var playView: FixedTextureVideoView? = null
    private var coverView: ImageView? = null
    private var iconView: ImageView? = null

    fun playVideo(recyclerView: RecyclerView?) {
        // Each call adds another listener, so call this once per list.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dataList.isNotEmpty()) findAndPlay(rv)
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                stop()
            }
        })
    }

    private fun findAndPlay(rv: RecyclerView) {
        var url: String? = null
        val screenHeight = AppUtils.getHeightPx(rv.context)
        for (i in 0 until rv.childCount) {
            // The row's data is read from the parent view's tag rather than from dataList.
            val parent = rv.getChildAt(i).findViewById<View>(R.id.dynamicTabViewParent) ?: continue
            val data = parent.tag as? PersonaDynamicRespond ?: continue
            val videos = data.d
            val covers = data.g
            // Only type 3 rows that have both video urls and covers are candidates.
            if (data.b != 3 || videos.isNullOrEmpty() || covers.isNullOrEmpty()) continue
            val container = parent.findViewById<LinearLayout>(R.id.dynamicTabVideoContainer) ?: continue
            for (j in 0 until container.childCount) {
                val slot = container.getChildAt(j)
                if (slot.visibility != View.VISIBLE) continue
                val cover = slot.findViewById<ImageView>(R.id.dynamicTabVideoPage)
                val half = cover.measuredHeight / 2
                val location = IntArray(2)
                cover.getLocationOnScreen(location)
                // Example: screen 2000, topOffset 200, bottomOffset 150 and a 400 px cover (half
                // 200). The cover's top must lie strictly between 0 and 1650. Later matches
                // overwrite earlier ones, so the lowest matching slot wins.
                if (location[1] > topOffset - half && location[1] < screenHeight - bottomOffset - half) {
                    playView = slot.findViewById(R.id.dynamicTabVideoView)
                    coverView = cover
                    iconView = slot.findViewById(R.id.dynamicTabVideoPlayIcon)
                    // Every slot of a row plays the row's first video url.
                    url = AppUtils.getCompletePath(videos[0])
                }
            }
        }
        val video = playView ?: return
        video.setVideoPath(url ?: return)
        // Returning true marks the error handled, and the cover is restored.
        video.setOnErrorListener { _, _, _ ->
            stop()
            true
        }
        // The cover and icon are hidden only once the player is ready, so a slow load still shows
        // the cover.
        video.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.setVolume(0f, 0f)
            mp.start()
            coverView?.visibility = View.GONE
            iconView?.visibility = View.GONE
            video.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the three views makes a second call a no-op until findAndPlay picks a slot again.
     */
    private fun stop() {
        val video = playView ?: return
        video.stopPlayback()
        video.visibility = View.GONE
        coverView?.visibility = View.VISIBLE
        iconView?.visibility = View.VISIBLE
        playView = null
        coverView = null
        iconView = null
    }

    fun onDestroy() {
        stop()
    }
}
