/*
 * Plays gift effects one at a time over a given root view: full-screen MP4 or SVGA animations, and
 * a small icon that scales up and then moves toward a target rectangle. Callers push GiftPlayType
 * items into an unbounded channel through add. A single coroutine started in init on the lifecycle
 * scope receives them in order and takes the next item only after the handler for the current one
 * returns. The player views are built lazily and attached to rootView on first use, with centring
 * layout params matched to the root's layout type. On destroy the channel is cancelled and
 * dropped, which ends the loop and turns later add calls into no-ops.
 */
package com.callenia.baselibrary.manager.giftplay

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.helper.OnDownloadListener
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.awaitPost
import com.daltavia.frame.utils.ktx.getCenterXYOnScreen
import com.daltavia.pins_common.utils.ImageLoaderUtils
import java.io.File
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 礼物流播放通道
 *
 * 功能：
 * 1. 管理礼物(handleOrdinaryGiftPlay)、礼物动画(handleTranslationAnimate)播放
 * 2. 通过channel机制对礼物流进行顺序播放,文件下载
 */
class GiftPlayChannel(lifecycleOwner: LifecycleOwner, private val rootView: ViewGroup) : DefaultLifecycleObserver {

    private val TAG = "GiftPlayChannel"

    // 视频下载库
    private val videoDownHelper by lazy {
        VideoDownloadHelper()
    }

    // SVGA解析器
    private val svgaParser by lazy {
        // The shared parser is initialised with the application context once, on first access,
        // which happens at the first SVGA decode.
        SVGAParser.shareParser().apply {
            this.init(ArmsUtils.getContext())
        }
    }

    // 视图
    private val svgaView by lazy {
        // First access adds the view to rootView as a side effect, so the SVGA layer is attached
        // only when the first SVGA gift plays; it fills the root, centre-cropped.
        SVGAImageView(rootView.context).apply {
            id = View.generateViewId()
            layoutParams = generateCenterLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            this@GiftPlayChannel.rootView.addView(this)
        }
    }

    private val animView by lazy {
        // Attached to rootView on the first MP4 gift, filling the root; its scale type is set on
        // each play in playMp4.
        AnimView(rootView.context).apply {
            id = View.generateViewId()
            layoutParams = generateCenterLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this@GiftPlayChannel.rootView.addView(this)
        }
    }

    private val translationView by lazy {
        // A single 100dp square centred icon, wrapped in GiftView, is reused for every translation
        // item.
        GiftView(ImageView(rootView.context).apply {
            id = View.generateViewId()
            val size = 100.dp2px()
            layoutParams = generateCenterLayoutParams(size, size)
            this@GiftPlayChannel.rootView.addView(this)
        })
    }

    /**
     * Nullable so onDestroy can drop it; UNLIMITED capacity means trySend never fails for lack of
     * room while the channel is open.
     */
    private var channel: Channel<GiftPlayType>? = Channel(Channel.UNLIMITED)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // 开始任务通道订阅
        lifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // Once the channel is cancelled, receiveCatching yields a failed result, getOrNull
                // turns it into null and the loop breaks; a null channel also breaks.
                val playType = channel?.receiveCatching()?.getOrNull() ?: break
                // Throws if the scope was cancelled while waiting, so no handler starts after
                // destroy.
                ensureActive()
                when (playType) {
                    is GiftPlayType.Ordinary -> {
                        handleOrdinaryGiftPlay(playType.entity)
                    }

                    is GiftPlayType.TranslationAnimate -> {
                        handleTranslationAnimate(playType.entity)
                    }
                }
            }
        }
    }

    /**
     * 发送礼物流
     */
    fun add(playType: GiftPlayType) {
        // Non-blocking; after onDestroy the channel is null and the item is dropped, and a failed
        // send on a closed channel is ignored.
        channel?.trySend(playType)
    }


    /**
     * 普通礼物播放
     */
    private suspend fun handleOrdinaryGiftPlay(entity: OrdinaryGiftPlayEntity) {
        // The type is chosen by substring, with MP4 checked first, so "a.mp4?b.svga" plays as MP4;
        // a null URL or one with neither extension is skipped and the loop moves on at once.
        when {
            // mp4礼物
            entity.url?.contains(".mp4") == true -> {
                // A null file, from a failed download, skips playback.
                getMp4File(entity.url!!)?.let { videoFile ->
                    playMp4(animView, videoFile)
                }
            }
            // svga礼物
            entity.url?.contains(".svga") == true -> {
                playSvga(svgaView, entity.url!!)
            }
        }
    }

    /**
     * 礼物动画播放：缩放后移动到目标位置
     */
    private suspend fun handleTranslationAnimate(entity: TranslationAnimateEntity) {
        // 判断目标节点是否有效
        if (entity.targetViewX <= 0 || entity.targetViewY <= 0 || entity.targetViewWidth <= 0 || entity.targetViewHeight <= 0) return
        // 重设
        translationView.let { iv ->
            val review = resetGiftView(iv, true)
            entity.giftIcon?.let {
                ImageLoaderUtils.loadIconNoBg(review.view as ImageView, it)
            }
            // The icon's centre is read only after this post round, so any pending layout can
            // settle first.
            review.view.awaitPost()

            // 中心点坐标
            val (x, y) = review.view.getCenterXYOnScreen()
            // A zero on either axis is taken as an unplaced view, and the item is dropped before
            // any animation.
            if (x == 0f || y == 0f) return

            // 缩放动画
            review.giftScale()
            // A fixed 500 ms gap gives the scale animation time to run before the move starts.
            delay(500)

            // 移动
            val moveToX = entity.targetViewX - x
            val moveToY = entity.targetViewY - y
            val targetWidth = entity.targetViewWidth
            val targetHeight = entity.targetViewHeight
            // The handler returns after this call, and the loop then takes the next item.
            review.giftTranslation(moveToX, moveToY, targetWidth, targetHeight)
        }
    }


    /**
     * 下载礼物播放视频
     */
    private suspend fun getMp4File(url: String): File? {
        // A cache hit resumes at once; otherwise the coroutine waits for the download listener,
        // which resumes with the file, or with null on failure.
        return suspendCancellableCoroutine { cont ->
            // 使用缓存视频
            val cacheFile = videoDownHelper.getCacheFile(url)
            // The helper may return null or a path that does not exist yet; both cases fall
            // through to a download.
            if (cacheFile?.exists() == true) {
                if (cont.isActive) cont.resume(cacheFile, null)
            } else {
                // 下载视频
                videoDownHelper.setOnDownloadListener(object : OnDownloadListener {
                    override fun onProgressChanged(url: String, progress: Int) {}

                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        // Resuming with null rather than throwing keeps the queue moving after a
                        // failed download.
                        if (cont.isActive) cont.resume(null, null)
                    }

                    override fun onCompletion(path: File) {
                        if (cont.isActive) cont.resume(path, null)
                    }
                })
                // The listener is registered before the task is queued so that a fast completion
                // is not missed.
                videoDownHelper.addTask(url)
            }
        }
    }

    /**
     * mp4 播放
     */
    private suspend fun playMp4(mp4View: AnimView, videoFile: File) = suspendCancellableCoroutine<Unit> { cont ->
        mp4View.setLoop(1)
        mp4View.setScaleType(ScaleType.FIT_XY)
        mp4View.startPlay(videoFile)
        // Complete, destroy and failure each resume the queue once, guarded by isActive, and then
        // detach the listener so a later play cannot reach this continuation.
        mp4View.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {}
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoComplete() {
                // 播放完毕
                if (cont.isActive) cont.resume(Unit, null)
                mp4View.setAnimListener(null)
            }

            override fun onVideoDestroy() {
                // 播放销毁
                if (cont.isActive) cont.resume(Unit, null)
                mp4View.setAnimListener(null)
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                if (cont.isActive) cont.resume(Unit, null)
                mp4View.setAnimListener(null)
            }
        })
        // On cancellation only the listener is removed; this block does not stop playback.
        cont.invokeOnCancellation {
            mp4View.setAnimListener(null)
        }
    }


    /**
     * svga 播放
     */
    private suspend fun playSvga(svgaView: SVGAImageView, url: String) = suspendCancellableCoroutine<Unit> { cont ->
        try {
            // The URL constructor can throw for a malformed string, which the catch below turns
            // into a skip; decoding runs asynchronously and reports back through the completion
            // object.
            svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The callback is replaced on each play, and only onFinished resumes the
                    // queue.
                    svgaView.callback = object : SVGACallback {
                        override fun onFinished() {
                            if (cont.isActive) cont.resume(Unit, null)
                        }

                        override fun onPause() {}
                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                    svgaView.setVideoItem(videoItem)
                    svgaView.setClearsAfterDetached(true)  // 脱离窗口后清除
                    // With a single loop and Clear fill mode, the canvas is emptied after one pass
                    // instead of holding the last frame.
                    svgaView.fillMode = SVGAImageView.FillMode.Clear
                    svgaView.loops = 1
                    svgaView.startAnimation()
                }

                // A decode error resumes with Unit so a bad file does not block the queue.
                override fun onError() {
                    if (cont.isActive) cont.resume(Unit, null)
                }
            }, object : SVGAParser.PlayCallback {
                override fun onPlay(file: List<File>) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
            if (cont.isActive) cont.resume(Unit, null)
        }
    }

    /**
     * 创建居中视图布局参数
     */
    private fun generateCenterLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams {
        // The params type must match the root so that centring applies; any other ViewGroup gets
        // plain params with no centring rule.
        val params = when (rootView) {
            is FrameLayout -> {
                FrameLayout.LayoutParams(width, height).apply { gravity = Gravity.CENTER }
            }

            is RelativeLayout -> {
                RelativeLayout.LayoutParams(width, height).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
            }

            is ConstraintLayout -> {
                // Constraining all four edges to the parent centres the view in a
                // ConstraintLayout.
                ConstraintLayout.LayoutParams(width, height).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }

            else -> {
                ViewGroup.LayoutParams(width, height)
            }
        }
        return params
    }


    /**
     * 页面销毁
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling discards queued items and makes the pending receiveCatching fail, which
        // breaks the loop; nulling the field turns add into a no-op.
        channel?.cancel(CancellationException("onDestroy: 页面已经关闭"))
        channel = null
    }
}
