/*
 * Queues gift animations and plays them one at a time in a full-size view added over the current
 * activity. addTask puts a task at either end of the queue and posts playNext, which drops tasks
 * for a finished or different page, then picks the mp4 or svga player by the url text. Finishing
 * paths call onPlayEnd, which posts removal of the view, clears playing and starts the next task;
 * quit empties the queue and halts playback until the next addTask.
 */
package com.callenia.baselibrary.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.callenia.baselibrary.helper.OnDownloadListener
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import java.net.URL
import java.util.LinkedList

/**
 * Plays gift effects (mp4 or svga) one after another over the page in front; a task added for a
 * named page is dropped when another page is in front by the time it plays.
 */
class GiftPlayHelper {

    /**
     * An empty pageName lets the task play on any page; otherwise it must equal the front
     * activity's simple class name.
     */
    private class Task(val url: String, val type: Int, val pageName: String)

    private val tasks = LinkedList<Task>()
    /**
     * True from dispatch until onPlayEnd's posted block runs; it stops playNext from starting a
     * second effect.
     */
    private var playing = false
    private var quit = false
    private var playView: View? = null
    private val downloadHelper by lazy { VideoDownloadHelper() }

    fun addTask(url: String?, type: Int) = addTask(url, type, "", false)

    /**
     * isFirst puts the task at the head, so it plays next, without interrupting the current
     * effect.
     */
    fun addTask(url: String?, type: Int, pageName: String?, isFirst: Boolean) {
        if (url.isNullOrEmpty()) return
        quit = false
        val task = Task(url, type, pageName ?: "")
        if (isFirst) tasks.addFirst(task) else tasks.addLast(task)
        ZyBaseAgent.HANDLER.post { playNext() }
    }

    fun quit() {
        quit = true
        tasks.clear()
        removePlayView()
        // playing is cleared here directly; a later onPlayEnd from the stopped player still
        // reaches playNext, which returns while quit stays set.
        playing = false
    }

    private fun playNext() {
        if (playing || quit) return
        val task = tasks.pollFirst() ?: return
        val activity = ZyBaseAgent.getActivity()
        if (activity == null || activity.isFinishing ||
            (task.pageName.isNotEmpty() && task.pageName != activity.javaClass.simpleName)
        ) {
            // Skipped tasks are discarded, not re-queued, and the method recurses to the next one:
            // with tasks for pages A then B while B is in front, A is dropped and B plays.
            playNext()
            return
        }
        playing = true
        when {
            // The format is chosen by substring, so a url containing both ".mp4" and ".svga" plays
            // as mp4; any other url ends at once.
            task.url.contains(".mp4") -> playMp4(activity, task.url)
            task.url.contains(".svga") -> playSvga(activity, task.url)
            else -> onPlayEnd()
        }
    }

    private fun onPlayEnd() {
        ZyBaseAgent.HANDLER.post {
            // Posting defers removal and the next start until the current player callback has
            // returned.
            removePlayView()
            playing = false
            playNext()
        }
    }

    private fun addPlayView(activity: Activity, view: View) {
        removePlayView()
        playView = view
        activity.addContentView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun removePlayView() {
        val view = playView ?: return
        // playView is cleared before detaching, so a repeated call finds nothing to remove.
        playView = null
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun playMp4(activity: Activity, url: String) {
        val local = File(url)
        // A url that is already a local file path plays straight from disk without downloading.
        if (local.isFile) {
            startMp4(activity, local)
            return
        }
        val cacheFile = downloadHelper.getCacheFile(url)
        if (cacheFile?.exists() == true) {
            startMp4(activity, cacheFile)
            return
        }
        downloadHelper.setOnDownloadListener(object : OnDownloadListener {
            override fun onProgressChanged(url: String, progress: Int) {}
            override fun onCompletion(path: File) {
                // Completion can arrive on a download pool thread, so playback is posted to the
                // handler; after quit the task just ends.
                ZyBaseAgent.HANDLER.post { if (quit) onPlayEnd() else startMp4(activity, path) }
            }

            override fun onFailure(e: Throwable) {
                onPlayEnd()
            }
        })
        downloadHelper.addTask(url)
    }

    private fun startMp4(activity: Activity, file: File) {
        if (activity.isFinishing) {
            onPlayEnd()
            return
        }
        val animView = AnimView(activity)
        addPlayView(activity, animView)
        animView.setLoop(1)
        animView.setScaleType(ScaleType.FIT_XY)
        animView.setAnimListener(object : IAnimListener {
            // Several of these callbacks may fire for one playback, so ended lets only the first
            // reach onPlayEnd.
            private var ended = false
            private fun end() {
                ZyBaseAgent.HANDLER.post {
                    if (!ended) {
                        ended = true
                        onPlayEnd()
                    }
                }
            }
            override fun onVideoStart() {}
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoComplete() = end()
            override fun onVideoDestroy() = end()
            override fun onFailed(errorType: Int, errorMsg: String?) = end()
        })
        animView.startPlay(file)
    }

    private fun playSvga(activity: Activity, url: String) {
        val svgaView = SVGAImageView(activity)
        addPlayView(activity, svgaView)
        val parser = SVGAParser.shareParser()
        parser.init(activity)
        // A local file becomes a file URL, so one decodeFromURL call serves both disk and network
        // sources.
        val source = if (File(url).isFile) File(url).toURI().toURL() else URL(url)
        parser.decodeFromURL(source, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaView.loops = 1
                svgaView.callback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() = onPlayEnd()
                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                }
                svgaView.setVideoItem(videoItem)
                svgaView.startAnimation()
            }

            // A decode error ends the task at once, and onPlayEnd removes the SVGA view that was
            // never filled.
            override fun onError() = onPlayEnd()
        }, null)
    }
}
