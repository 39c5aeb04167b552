/*
 * Queues gift animations and plays them one at a time as a full-screen overlay on the current
 * activity, then shows a LoveCertificateDialog for the last gift that carried certificate data.
 * Callers hand JSON strings to addTask. A background HandlerThread receives them as numbered
 * messages and keeps them in taskList. Each animation's finish or error callback posts message 2
 * again, so the queue drains one gift after another. When it is empty, message 4 shows the dialog,
 * and quit sends message 3, which tears down the thread, the queue and the overlay so the next
 * addTask starts a fresh session.
 */
package zyxd.fish.imnewlib.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.ActivityGift
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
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
import java.util.concurrent.CopyOnWriteArrayList
import zyxd.fish.imnewlib.dialog.LoveCertificateDialog

class GiftPlayCertificateHelper {

    /**
     * A null value means no session is running; initThreadTask and quit both test it, and recycle
     * resets it.
     */
    private var threadTask: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Set when a task arrives while idle and cleared only in recycle, so later tasks join the
     * running chain instead of starting a second one.
     */
    private var isPlay = false
    private val tag = "GiftPlayHelper_"
    private var svgaParser: SVGAParser? = null
    private var containerView: View? = null
    /**
     * Each played gift whose l is non-null overwrites this field, so after several gifts only the
     * last one's certificate is shown.
     */
    private var playCertificateInfo: ActivityGift? = null // 正在播放的爱情证书
    private val taskList = CopyOnWriteArrayList<String>() //每送出一份礼物，就在taskList中添加一个任务，播放时从taskList中取出任务播放

    /**
     * The argument is the JSON text of a Gold, which playGift parses, not a file path. It is
     * posted as message 1 so taskList is changed only on the handler thread.
     */
    fun addTask(path: String) {
        initThreadTask()
        val msg = Message()
        msg.what = 1
        msg.obj = path
        handler?.sendMessage(msg)
    }

    /**
     * Animation callbacks run on other threads, so they post message 2 to pick the next gift on
     * the handler thread.
     */
    private fun executeTask() {
        initThreadTask()
        val msg = Message()
        msg.what = 2
        msg.obj = ""
        handler?.sendMessage(msg)
    }

    @SuppressLint("HandlerLeak")
    private fun initThreadTask() {
        // While a thread exists this does nothing. After recycle nulls it, the next call builds a
        // new thread and handler.
        if (threadTask != null) {
            return
        }
        threadTask = HandlerThread("showGiftTask")
        threadTask?.start()
        val looper = threadTask?.looper
        // getLooper waits until the started thread has prepared its looper, which is why start
        // comes first.
        handler = object : Handler(looper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 1 添加任务，2 播放下一个，3 释放资源，4 播放爱情证书
                when (msg.what) {
                    1 -> {
                        val taskInfo = msg.obj.toString()
                        taskList.add(taskInfo)
                        if (!isPlay) {
                            isPlay = true
                            executeTask()
                        }
                    }

                    2 -> {
                        playGift()
                    }

                    3 -> {
                        recycle()
                    }

                    4 -> {
                        playCertificate()
                    }
                }
            }
        }
    }

    //播放送礼动画
    private fun playGift() {
        // An empty queue ends the chain and moves on to the certificate step.
        if (taskList.size == 0) {
            sendCertificate()
            return
        }
        // The task is removed before the activity check, so if the page has finished this gift is
        // dropped and quit clears the rest.
        val taskInfo = taskList[0]
        taskList.removeAt(0)
        val activity = ZyBaseAgent.getActivity()
        if (AppUtils.isPageFinish(activity)) {
            quit()
            return
        }

        // View work must run on the UI thread; the handler thread returns right away, and the
        // chain resumes only from the animation callbacks.
        activity.runOnUiThread {
            // initView either detaches the existing container from its old parent or inflates it
            // on first use.
            initView(activity)
            // 防止再次播放gift的时候，还在播放上一次的页面上的gif，这种情况就是需要检查一下是否已经存在containerView了。
            if (containerView?.parent != null) {
                return@runOnUiThread
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            activity.addContentView(containerView, lp)
            val giftViewSvga = containerView?.findViewById<SVGAImageView>(R.id.giftViewSvga)
            val giftViewMp4 = containerView?.findViewById<AnimView>(R.id.giftViewMp4)
            val gold = Gson().fromJson(taskInfo, Gold::class.java)
            // When l is null, this gift is skipped and the next task is requested, leaving
            // playCertificateInfo unchanged.
            val certificateGift: ActivityGift = gold.l ?: run {
                executeTask()
                return@runOnUiThread
            }
            playCertificateInfo = certificateGift
            val path = gold.localAnimaPath
            if (giftViewSvga != null && giftViewMp4 != null) {
                // The format is chosen by substring, so "x.mp4" plays as MP4 and any other path is
                // decoded as an SVGA URL.
                if (path!!.contains(".mp4")) {
                    playMp4(activity, giftViewSvga, giftViewMp4, path)
                } else {
                    playSvga(activity, giftViewSvga, giftViewMp4, path)
                }
            }
        }
    }

    // 初始化赠送礼物动画view
    private fun initView(activity: Activity) {
        if (containerView != null) {
            (containerView?.parent as? ViewGroup)?.removeView(containerView)
            return
        }
        containerView =
            LayoutInflater.from(KBaseAgent.context.applicationContext)
                .inflate(R.layout.gift_container_view, null)
        // This runs only when the container is first inflated, so the shared parser is initialised
        // once per session.
        SVGAParser.shareParser().init(activity)
        svgaParser = SVGAParser.shareParser()
    }

    // 移除礼物动画view
    fun removeView(activity: Activity) {
        if (containerView == null) {
            return
        }
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        // Checking the content view for giftContainer avoids removing a view that is not attached
        // to this activity.
        val window = activity.window ?: return
        val content: ViewGroup? = window.decorView.findViewById(android.R.id.content)
        if (content != null && content.findViewById<View?>(R.id.giftContainer) != null) {
            // The current view is captured before posting, because recycle may null containerView
            // before the posted removal runs.
            val view = containerView
            ZyBaseAgent.HANDLER.post {
                content.removeView(view)
            }
        }
    }

    // 播放 MP4
    private fun playMp4(
        activity: Activity, giftSvga: SVGAImageView, giftMp4: AnimView, path: String
    ) {
        giftMp4.visibility = View.VISIBLE
        giftSvga.visibility = View.GONE
        giftMp4.setScaleType(ScaleType.FIT_XY)
        val tempPath =
            ZyBaseAgent.getActivity().getExternalFilesDir(null)!!.absolutePath + File.separator + "mp4_gift"
        val giftMp4File = File(tempPath, path.replace("/".toRegex(), ""))
        if (giftMp4File.path != "") {
            giftMp4.startPlay(giftMp4File)
        }
        // Both failure and completion remove the overlay and request the next task, so one bad
        // file does not stall the queue.
        giftMp4.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                removeView(activity)
                executeTask()
            }

            override fun onVideoComplete() {
                removeView(activity)
                executeTask()
            }

            override fun onVideoDestroy() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
            }
        })
    }

    // 播放svga
    private fun playSvga(
        activity: Activity, giftSvga: SVGAImageView, giftMp4: AnimView, path: String
    ) {
        giftMp4.visibility = View.GONE
        giftSvga.visibility = View.VISIBLE
        // The path is treated as a URL and decoded. The animation plays once, and Clear fill mode
        // blanks it when it ends; finishing or a decode error both move on to the next task.
        svgaParser!!.decodeFromURL(URL(path), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                giftSvga.setVideoItem(videoItem)
                giftSvga.setFillMode(SVGAImageView.FillMode.Clear)
                giftSvga.setLoops(1)
                giftSvga.startAnimation()
                giftSvga.setCallback(object : SVGACallback {
                    override fun onFinished() {
                        removeView(activity)
                        executeTask()
                    }

                    override fun onPause() {}
                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                })
            }

            override fun onError() {
                removeView(activity)
                executeTask()
            }
        }, null)
    }

    private fun sendCertificate() {
        // If no played gift carried certificate data, the session simply ends.
        if (playCertificateInfo == null) {
            quit()
            return
        }
        initThreadTask()
        val msg = Message()
        msg.what = 4
        msg.obj = ""
        handler?.sendMessage(msg)
    }

    //播放爱情证书
    private fun playCertificate() {
        val tempInfo = playCertificateInfo ?: run {
            quit()
            return
        }
        // Clearing the field before posting means a repeated message 4 would quit rather than show
        // the dialog twice.
        playCertificateInfo = null
        ZyBaseAgent.HANDLER.post {
            // The session is torn down first so the dialog shows with no overlay or thread left
            // behind.
            quit()
            LoveCertificateDialog().show(tempInfo)
        }
    }

    //退出
    fun quit() {
        // Does nothing when no session exists. Otherwise message 3 queues behind pending messages,
        // so recycle runs on the handler thread after them.
        threadTask ?: return
        initThreadTask()
        val msg = Message()
        msg.what = 3
        msg.obj = ""
        handler?.sendMessage(msg)
    }

    //释放资源
    private fun recycle() {
        isPlay = false
        // quitSafely lets messages already due finish, then stops the looper; the fields are
        // nulled so a later addTask builds a new thread.
        threadTask?.quitSafely()
        threadTask = null
        handler = null
        svgaParser = null
        taskList.clear()
        val activity = ZyBaseAgent.getActivity()
        // When the activity is still alive, containerView is nulled on the UI thread after its
        // removal is posted. Otherwise it is nulled immediately.
        containerView?.let { view ->
            if (!AppUtils.isPageFinish(activity)) {
                activity.runOnUiThread {
                    removeView(activity)
                    containerView = null
                }
                return
            }
        }
        containerView = null
    }
}
