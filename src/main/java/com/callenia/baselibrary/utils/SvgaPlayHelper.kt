/*
 * Plays SVGA animations on an SVGAImageView, either from an assets file or from a remote URL,
 * using the library's shared SVGAParser. Each public play method first calls clear() to stop
 * whatever this helper was tracking. It then keeps the new view only through a SoftReference and
 * starts an asynchronous decode. The decode callbacks configure and start the view once parsing
 * completes. Finish handling differs by path: the asset path runs finishCallBack, the plain URL
 * path may close the current activity, and the pause-last path leaves the final frame on screen.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.callback.Callback
import com.callenia.baselibrary.dialog.CustomDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference
import java.net.URL

/**
 * desc：特效 svga 动画工具类
 */
class SvgaPlayHelper {
    /**
     * Held softly so the helper does not keep the view alive. The URL decode callbacks re-read it
     * and silently skip playback if it was cleared in the meantime or the view was collected.
     */
    private  var animationRef: SoftReference<SVGAImageView>? = null
    private var customDialog: CustomDialog? = null
    /**
     * When nonzero, clear() puts this image back into the view after stopping, then resets it to 0
     * so it is applied once.
     */
    private var mBgResId = 0
    /**
     * Invoked only by the asset path in play(), both when a single pass finishes and when decoding
     * fails. The URL methods never call it.
     */
    var finishCallBack: Callback? = null

    //播放assets里的svga 完成以后要继续走逻辑的使用这个
    fun play(
        animationView: SVGAImageView,
        svgaName: String
    ) {
        // Stops any animation this helper started earlier and drops its view and dialog before
        // tracking the new view.
        clear()
        animationRef = SoftReference(animationView)
        // Initialised with the application context rather than a caller's context before taking
        // the shared parser.
        SVGAParser.shareParser().init(KBaseAgent.context.applicationContext)
        val parser: SVGAParser = SVGAParser.shareParser()
        startShowGiftAnimation(animationView, svgaName, parser)
    }

    private fun startShowGiftAnimation(
        animationView: SVGAImageView?,
        svgaName: String,
        parser: SVGAParser
    ) {
        // Decode failures reach onError, which still fires finishCallBack so the caller can
        // continue when the asset cannot be read.
        try {
            // Decoding is asynchronous. Only exceptions thrown synchronously by this call reach
            // the catch below, and those do not trigger finishCallBack.
            parser.decodeFromAssets(
                svgaName,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        // Works on the view captured as a parameter, not on animationRef, so it
                        // plays even if clear() ran before decoding finished.
                        if (animationView == null) {
                            return
                        }
                        animationView.videoItem = svgaVideoEntity
                        // A loops value of 1 gives one pass, so onFinished fires once after that
                        // pass.
                        animationView.loops = 1
                        animationView.startAnimation()
                        animationView.callback = object : SVGACallback {
                            override fun onFinished() {
                                try {
                                    // Runs clear() first, which stops the view held in
                                    // animationRef and nulls the reference. The pause then acts on
                                    // the captured view.
                                    clear()
                                    animationView.pauseAnimation()
                                    // finishCallBack is set by the caller, so this runs only if it
                                    // has been assigned.
                                    if (finishCallBack != null) {
                                        finishCallBack?.callback()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onPause() {
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(
                                frame: Int,
                                percentage: Double
                            ) {
                            }
                        }
                    }

                    override fun onError() {
                        finishCallBack?.callback()
                    }
                },
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //播放远程svga
    fun playUrl(
        svgaView: SVGAImageView?,
        svgaUrl: String,
        isFinishPage: Boolean
    ) {
        if (svgaView == null) return
        clear()
        animationRef = SoftReference(svgaView)
        val parser = SVGAParser.shareParser()
        // The URL path calls init with KBaseAgent.context directly, while play() passes its
        // applicationContext.
        parser.init(KBaseAgent.context)
        // Calls with isLoop always false, so the clear-on-finish branch in startPlayUrlLoop always
        // runs for this caller.
        startPlayUrlLoop(svgaUrl, parser, isFinishPage, false)
    }

    /**
     * Plays a remote animation once and keeps its last frame visible. There is no finish action,
     * so the view stays tracked until the next play call or clear().
     */
    fun playUrlPauseLast(
        svgaView: SVGAImageView?,
        svgaUrl: String
    ) {
        if (svgaView == null) return

        try {
            clear()

            animationRef = SoftReference(svgaView)
            val parser = SVGAParser.shareParser()
            parser.init(KBaseAgent.context)

            val parser2 = SVGAParser.shareParser()
            if (ConfigValue.isOpenLog) {
                LogUtil.print(TAG, "startPlayUrlLoop init:$svgaUrl")
            }
            parser2.decodeFromURL(
                URL(svgaUrl),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.print(TAG, "startPlayUrlLoop init:onComplete")
                        }

                        if (animationRef == null) return
                        val refSvgaView = animationRef!!.get()
                            ?: return

                        refSvgaView.loops = 1
                        // Forward fill keeps the final frame shown after the single pass, instead
                        // of blanking the view.
                        refSvgaView.fillMode = SVGAImageView.FillMode.Forward
                        val drawable = SVGADrawable(videoItem)
                        refSvgaView.setVideoItem(videoItem)
                        // The decoded item is set both as the video item and wrapped in a new
                        // SVGADrawable used as the image drawable.
                        refSvgaView.setImageDrawable(drawable)
                        refSvgaView.startAnimation()
                        refSvgaView.callback = object : SVGACallback {
                            override fun onPause() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onPause")
                                }
                            }

                            // Only logs. Unlike startPlayUrlLoop, it neither clears the reference
                            // nor closes the page.
                            override fun onFinished() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onFinished")
                                }

                            }

                            override fun onRepeat() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onRepeat")
                                }
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onStep")
                                }
                            }
                        }

                    }

                    // Errors here and in startPlayUrlLoop are only logged. No callback tells the
                    // caller that playback did not happen.
                    override fun onError() {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.print(TAG, "startPlayUrlLoop init:onError")
                        }
                    }
                },
                null
            )

        } catch (e: Exception) {
            e.printStackTrace()
            if (ConfigValue.isOpenLog) {
                LogUtil.print(TAG, "startPlayUrlLoop init:onError:" + e.message)
            }
        }

    }

    /**
     * Shared decode-and-play routine for playUrl. isFinishPage decides whether the current
     * activity is closed when a non-looping run finishes.
     */
    private fun startPlayUrlLoop(
        svgaUrl: String,
        parser: SVGAParser,
        isFinishPage: Boolean,
        isLoop: Boolean
    ) {
        try {
            if (ConfigValue.isOpenLog) {
                LogUtil.print(TAG, "startPlayUrlLoop init:$svgaUrl")
            }
            parser.decodeFromURL(
                URL(svgaUrl),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.print(TAG, "startPlayUrlLoop init:onComplete")
                        }

                        // Returns without playing if clear() or a newer play call replaced the
                        // reference during the asynchronous decode.
                        if (animationRef == null) return
                        val refSvgaView = animationRef!!.get()
                            ?: return

                        refSvgaView.setVideoItem(videoItem)
                        // Clear fill removes the animation from the view when playback ends.
                        refSvgaView.fillMode = SVGAImageView.FillMode.Clear
                        if (isLoop) {
                            // isLoop selects a loops value of 0. Otherwise 1 gives a single pass,
                            // after which onFinished runs the cleanup below.
                            refSvgaView.loops = 0
                        } else {
                            refSvgaView.loops = 1
                        }
                        refSvgaView.startAnimation()
                        refSvgaView.callback = object : SVGACallback {
                            override fun onPause() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onPause")
                                }
                            }

                            override fun onFinished() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onFinished")
                                }

                                // A looping run keeps its reference. A single pass stops and
                                // untracks the view through clear().
                                if (!isLoop) {
                                    clear()
                                }

                                if (isFinishPage) {
                                    // 关闭当前页面
                                    val activity = ZyBaseAgent.getActivity()
                                    // Skips finishing when the page is already finishing, so
                                    // finish() is not repeated. The fade transition is applied
                                    // right after finish() for the exit animation.
                                    if (!AppUtils.isPageFinish(activity)) {
                                        activity.finish()
                                        activity.overridePendingTransition(
                                            android.R.anim.fade_in,
                                            android.R.anim.fade_out
                                        )
                                    }
                                }
                            }

                            override fun onRepeat() {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onRepeat")
                                }
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                                if (ConfigValue.isOpenLog) {
                                    LogUtil.print(TAG, "startPlayUrlLoop init:onStep")
                                }
                            }
                        }

                    }

                    override fun onError() {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.print(TAG, "startPlayUrlLoop init:onError")
                        }
                    }
                },
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Safe to call repeatedly: each branch nulls what it handled, so a second call does nothing.
     * Every play entry point calls it first, which keeps at most one view tracked.
     */
    fun clear() {
        if (animationRef != null) {
            val refSvgaView = animationRef!!.get()
            if (refSvgaView != null) {
                refSvgaView.stopAnimation()
                // A value of 0 means no replacement image is set, so the view keeps whatever the
                // stopped animation left.
                if (mBgResId != 0){
                    refSvgaView.setImageResource(mBgResId)
                    mBgResId = 0
                }

            }
            animationRef = null
        }
        // Dismisses and forgets the dialog so a later clear() does not dismiss it again.
        if (customDialog != null) {
            customDialog!!.dismiss()
            customDialog = null
        }
    }

    /**
     * Log tag shared by every debug message, which is printed only while ConfigValue.isOpenLog is
     * on.
     */
    val TAG = "SvgaPlayHelper_"
}
