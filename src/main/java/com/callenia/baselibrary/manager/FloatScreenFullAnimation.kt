/*
 * Shows a full-screen floating banner over an Activity. It inflates a layout, fills in a
 * background effect (an mp4 played from the download cache, an svga, or an image) plus the avatars
 * and text, attaches the view with addContentView and slides it in. After 1500 ms a posted
 * Runnable starts the FloatScreenScroll marquee. When the marquee ends, the out animation starts
 * and taskOut is posted 1100 ms later to hide the view, detach it and call finishCallback. The
 * Activity, view and animators are held only through SoftReferences, so each read may return null,
 * and the step that needs it is then skipped.
 */
package com.callenia.baselibrary.manager

import android.animation.ObjectAnimator
import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.callback.Callback
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.RichTextUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 视频下载播放（视频渲染），svga播放，图片播放
 */
class FloatScreenFullAnimation(private val finishCallback: Callback?) {
    private val TAG = "FloatScreenFullPlayHelper"

    /**
     * Set true once showFloatScreen has started the in animation, and set false again by remove
     * and resetAnim.
     */
    val hasPlay: AtomicBoolean = AtomicBoolean(false) //有无播放中全屏悬浮窗

    private val floatScroll: FloatScreenScroll by lazy { FloatScreenScroll() }

    //动画相关
    private var fadeAnimIn: SoftReference<ObjectAnimator>? = null
    private var fadeAnimOut: SoftReference<ObjectAnimator>? = null

    private val downHelper: VideoDownloadHelper by lazy { VideoDownloadHelper() }

    private var scrollStart: Runnable? = null

    private var softShowActivity: SoftReference<Activity?>? = null
    private val showActivity: Activity?
        get() = softShowActivity?.get()

    private var softShowView: SoftReference<View?>? = null
    private val showView: View?
        get() = softShowView?.get()

    /**
     * The negative app screen width, used as the off-screen start offset; for a width of 1080 the
     * banner starts at translationX -1080.
     */
    private val floatScreenOutSw by lazy { -ScreenUtils.getAppScreenWidth() }
    private val floatScreenOutScreenW by lazy { AppUtils.getWidthPx(ZyBaseAgent.application) }

    /**
     * A single MATCH_PARENT params instance, reused for every addContentView call.
     */
    private val showViewLayoutParams by lazy {
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { }
    }


    /**
     * Stops the marquee and cancels the animators and the pending scroll start, then detaches the
     * banner unless the stored Activity is finishing.
     */
    fun reset() {
        floatScroll.stop()
        resetAnim()
        if (AppUtils.isPageFinish(showActivity)) return
        remove(showActivity)
    }

    /**
     * 展示悬浮窗
     */
    fun showFloatScreen(activity: Activity?, floatInfo: GlobalFloatScreenInfoBean) {
        if (AppUtils.isPageFinish(activity)) return
        activity ?: return
        //1.显示一层布局
        softShowActivity?.clear()
        softShowActivity = null
        softShowActivity = SoftReference(activity)

        val showView =
            LayoutInflater.from(activity).inflate(R.layout.float_screen_full_view, null).apply {

            }
        // The content is filled in before the view is attached, so it is complete on its first
        // frame.
        inflateFloatView(showView, floatInfo)

        //动画初始化
        initAnim(showView)

        //2.视图添加
        activity.addContentView(showView, showViewLayoutParams)

        //3.动画开始
        fadeAnimIn?.get()?.start()
        hasPlay.set(true)

        //4.启动走马灯动画
        scrollStart = Runnable {
            // Reads the softShowView field, which is assigned at the end of showFloatScreen, so it
            // holds this call's view by the time the 1500 ms delay has passed.
            val scroll = this.showView?.findViewById<HorizontalScrollView>(R.id.floatScreenScroll)
            // Runs when the marquee finishes. It stops the in animation, starts the out animation
            // and schedules taskOut 1100 ms later.
            floatScroll.start(scroll) {
                fadeAnimIn?.get()?.cancel()
                fadeAnimOut?.get()?.start()
                //5.启动最终消失 定时
                ZyBaseAgent.HANDLER.postDelayed(taskOut, 1100)
            }
        }.also { ZyBaseAgent.HANDLER.postDelayed(it, 1500) }


        // Assigned last. The delayed scroll Runnable and taskOut both read the view through this
        // field.
        softShowView?.clear()
        softShowView = null
        softShowView = SoftReference(showView)
    }

    private fun initAnim(showView: View) {
        val floatScreenParent = showView.findViewById<View>(R.id.fullFloatScreenParent)
        // Cancels the previous animators and removes the old pending scroll start. It also clears
        // hasPlay, which showFloatScreen sets back to true after this call.
        resetAnim()
        //动画初始化
        fadeAnimIn = ObjectAnimator.ofFloat(
            floatScreenParent,
            "translationX",
            floatScreenOutSw.toFloat(),
            0f,
            0f,
            0f
        ).apply {
            duration = 3000
        }.let { SoftReference(it) }

        // Goes from 0 to +width (off screen to the right) during the first third, about 1000 ms.
        // That is before taskOut runs at 1100 ms.
        fadeAnimOut = ObjectAnimator.ofFloat(
            floatScreenParent,
            "translationX",
            0f,
            -floatScreenOutSw.toFloat(),
            0f,
            0f

        ).apply { duration = 3000 }.let { SoftReference(it) }
    }

    /**
     * Created once lazily, so removeCallbacks(taskOut) in remove matches the same instance that
     * was posted earlier.
     */
    private val taskOut by lazy {
        Runnable {
            showView?.gone()
            remove(showActivity)
            finishCallback?.callback()
        }
    }

    /**
     * 移除悬浮窗
     */
    fun remove(activity: Activity?) {
        // Stops the marquee, drops both pending Runnables and clears hasPlay even when the
        // Activity is finishing. Only the view detachment depends on the Activity. Exceptions are
        // printed, not rethrown.
        try {
            floatScroll.stop()
            ZyBaseAgent.HANDLER.removeCallbacks(taskOut)
            scrollStart?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
            hasPlay.set(false)
            if (AppUtils.isPageFinish(activity)) return
            //removeView
            val showView = showView
            if (showView != null) {
                // A view that is already detached has a null parent and is skipped.
                showView.parent.let { if (it is ViewGroup) it.removeView(showView) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun inflateFloatView(container: View, floatInfo: GlobalFloatScreenInfoBean) {
        //顶部背景动效
        val bgEffectUri = floatInfo.backgroundDisplayUrl
        loadBgEffects(container, bgEffectUri)

        //悬浮窗内容
        loadFloatContent(container, floatInfo)
    }

    private fun loadBgEffects(container: View, bgEffectUri: String) {
        // The branch is chosen by substring. Any URI containing "mp4" plays as video, even one
        // that also contains "svga". Otherwise "svga" selects the svga player, and anything else
        // loads as an image.
        if (bgEffectUri.contains("mp4")) {
            //mp4渲染视图加载
            val videoBg = container.findViewById<AnimView>(R.id.animVideoBg)
            //1.播放前预下载。
            val cacheFile = downHelper.getCacheFile(bgEffectUri) ?: return
            //2.播放缓存文件
            videoBg.setLoop(Int.MAX_VALUE)
            videoBg.scaleType = ScaleType.FIT_XY
            videoBg.startPlay(cacheFile)
            videoBg.visibility = View.VISIBLE
        } else if (bgEffectUri.contains("svga")) {
            //svga渲染视图加载
            val svgaImageView = container.findViewById<SVGAImageView>(R.id.svgaFloatBg)
            AppUtils.playGiftAnimation(container.context, svgaImageView, bgEffectUri)
        } else {
            //图片加载
            val ivFloatBg = container.findViewById<ImageView>(R.id.ivFloatBg)
            GlideUtilNew.loadNoBg(ivFloatBg, bgEffectUri)
            ivFloatBg.visibility = View.VISIBLE

        }
    }


    private fun loadFloatContent(container: View, floatInfo: GlobalFloatScreenInfoBean) {
        val avatarLeft = container.findViewById<RoundFrameLayout>(R.id.flAvatarLeft1)
        val ivAvatarLeft = container.findViewById<ImageView>(R.id.ivAvatarLeft1)
        val avatarLeft2 = container.findViewById<RoundFrameLayout>(R.id.flAvatarLeft2)
        val ivAvatarLeft2 = container.findViewById<ImageView>(R.id.ivAvatarLeft2)
        //逻辑补充 空 就隐藏

        val leftAvatar = ( floatInfo.leftLayoutImg1 ?: "")
        val leftSubAvatar = floatInfo.leftLayoutImg2 ?: ""
        handleAvatarGroup(
            avatarLeft,
            avatarLeft2,
            ivAvatarLeft,
            ivAvatarLeft2,
            leftAvatar,
            leftSubAvatar,
            floatInfo.displayPlatePage
        )
        // 处理右侧头像
        val avatarRight = container.findViewById<RoundFrameLayout>(R.id.flAvatarRight1)
        val ivAvatarRight = container.findViewById<ImageView>(R.id.ivAvatarRight1)
        val avatarRight2 = container.findViewById<RoundFrameLayout>(R.id.flAvatarRight2)
        val ivAvatarRight2 = container.findViewById<ImageView>(R.id.ivAvatarRight2)
        val rightAvatar = (floatInfo.rightLayoutImg1?:"")
        val rightSubAvatar = floatInfo.rightLayoutImg2 ?: ""
        handleAvatarGroup(
            avatarRight,
            avatarRight2,
            ivAvatarRight,
            ivAvatarRight2,
            rightAvatar,
            rightSubAvatar,
            floatInfo.displayPlatePage
        )

        val tvFloatContent = container.findViewById<TextView>(R.id.tvFloatContent)

        // The main text is always set. The sub text is shown only when it is non-empty and is GONE
        // otherwise.
        tvFloatContent.text = Html.fromHtml(floatInfo.middleLayoutText1)

        val tvFloatSubContent = container.findViewById<TextView>(R.id.tvFloatSubContent)
        val text2 = floatInfo.middleLayoutText2
        if (text2.isNullOrEmpty()) {
            tvFloatSubContent.visibility = View.GONE
        } else {
            tvFloatSubContent.text = Html.fromHtml(text2)
            tvFloatSubContent.visibility = View.VISIBLE
        }
        container.findViewById<View>(R.id.flFullFloatClickView).setOnClickListener {
            // The jump logic runs only when AppUtils.updateViewTime(1000) returns true.
            if (AppUtils.updateViewTime(1000)) {
                RichTextUtil.doClickLogic(floatInfo.globalJumpConfig, 0, "飘屏")
            }
        }
    }

    /**
     * 处理头像显示逻辑
     * 1. 如果两个头像都不为空，显示两个并加载
     * 2. 如果只有上层头像不为空，显示上层并加载
     * 3. 如果只有下层头像不为空，显示上层加载下层头像
     * 4. 如果两个都为空：
     *    - VOICE_ROOM类型：显示上层占位但invisible，下层gone
     *    - 其他类型：两层都gone
     */
    private fun handleAvatarGroup(
        primaryContainer: View,
        secondaryContainer: View, 
        primaryImageView: ImageView,
        secondaryImageView: ImageView,
        primaryAvatarUrl: String,
        secondaryAvatarUrl: String,
        plateType: FloatScreenTypeEnum?,
    ) {
        // The URLs are non-null here, so emptiness alone decides the case. For example, primary ""
        // and secondary "b" gives displayUrl "b", which is loaded into the primary image while the
        // secondary container is hidden.
        if (primaryAvatarUrl.isNotEmpty() && secondaryAvatarUrl.isNotEmpty()) {
            // 有两个头像，显示
            GlideUtilNew.loadCircle(primaryImageView, primaryAvatarUrl)
            GlideUtilNew.loadCircle(secondaryImageView, secondaryAvatarUrl)
            primaryContainer.visibility = View.VISIBLE
            secondaryContainer.visibility = View.VISIBLE
        } else {
            // 处理只有一个头像或都没有的情况
            var displayUrl = primaryAvatarUrl.ifEmpty { secondaryAvatarUrl }

            if (displayUrl.isNoEmpty()) {
                // 有一个有效头像
                GlideUtilNew.loadCircle(primaryImageView, displayUrl)
                primaryContainer.visibility = View.VISIBLE
                // Both branches end with the secondary container hidden. They differ only in using
                // the gone() extension versus setting GONE directly.
                if (plateType == FloatScreenTypeEnum.VOICE_ROOM) {
                    // 如果是语音房，下层gone
                    secondaryContainer.gone()
                } else {
                    // 其他类型，下层隐藏
                    secondaryContainer.visibility = View.GONE
                }
            } else {
                // 两个头像都为空
                if (plateType == FloatScreenTypeEnum.VOICE_ROOM) {
                    // 如果是语音房，上层占位但invisible，下层gone
                    primaryContainer.invisible()
                    secondaryContainer.gone()
                } else {
                    // 其他类型，两层都gone
                    primaryContainer.visibility = View.GONE
                    secondaryContainer.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Queues the URI on the shared downHelper so that a later getCacheFile call in loadBgEffects
     * can find the file. An empty URI is ignored.
     */
    fun preDownloadMp4Effects(bgEffectUri: String) {
        if (bgEffectUri.isNoEmpty()) {
            downHelper.addTask(bgEffectUri)
        }
    }

    /**
     * Cancels each animator before dropping its reference. It does not stop floatScroll or remove
     * taskOut, which remove handles.
     */
    fun resetAnim() {
        scrollStart?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
        fadeAnimIn?.get()?.cancel()
        fadeAnimIn?.clear()
        fadeAnimIn = null
        fadeAnimOut?.get()?.cancel()
        fadeAnimOut?.clear()
        fadeAnimOut = null
        hasPlay.set(false)
    }

}
