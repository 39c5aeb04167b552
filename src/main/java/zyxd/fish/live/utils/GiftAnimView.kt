/*
 * Loads SVGA animations from a URL or an app asset and plays them in the given SVGAImageView.
 * Every loader first initialises the shared parser with context, then decodes asynchronously and
 * touches the view only in onComplete. Parse errors are ignored, so a failed load leaves the view
 * as it was. The overloads differ in loop count and fill mode, and in whether playback starts
 * through startAnimation or stepToFrame(0, true). They also differ in which GiftAnimListener, if
 * any, is set as the view's callback. context must be non-null before any loader is called.
 */
package zyxd.fish.live.utils

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

// 礼物动画
class GiftAnimView(
    // 动画容器
    var svga_view: SVGAImageView?, var context: Context ?
) {

    /**
     * Plays once and clears the view at the end, with a GiftAnimListener that gets a null
     * listener. A malformed url makes URL(url) throw before any decoding starts.
     */
    fun loadAnimation(url: String) {
        val parser = SVGAParser.shareParser()
        // context!! throws NullPointerException when context is null. shareParser returns the same
        // shared instance, so the parser initialised here is the one that decodes below.
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.loops = 1
                    svga_view?.fillMode = SVGAImageView.FillMode.Clear
                    svga_view?.callback = GiftAnimListener(svga_view, null)
                    svga_view?.startAnimation()
                }

                override fun onError() {
                    // 无法解析动画
                }
            }, null)

    }

    /**
     * Same as the single-argument form, except that listener is passed into the GiftAnimListener
     * set as the callback.
     */
    fun loadAnimation(url: String, listener: GiftAnimListener.FinishLister) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.loops = 1 //设置只播放一次
                    svga_view?.fillMode = SVGAImageView.FillMode.Clear //设置播放动画完毕后，停留在什么状态，这里是自动清除动画
                    svga_view?.callback = GiftAnimListener(svga_view, listener)
                    svga_view?.startAnimation()
                }

                override fun onError() {
                    // 无法解析动画
                }
            },
            null)
    }


    /**
     * Sets no fill mode and no callback, so values left on the view by an earlier load stay in
     * effect.
     */
    fun loadAnimation(url: String, isLoop: Boolean) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    // In SVGAImageView, 0 loops means repeat endlessly and 1 means play once. So
                    // isLoop true gives 0 and false gives 1.
                    svga_view?.loops = if (isLoop) 0 else 1
                    svga_view?.stepToFrame(0, true)
                }

                override fun onError() {
                    // 无法解析动画
                }
            }, null)

    }

    /**
     * Like loadAnimation(url, isLoop), but it also installs a GiftAnimListener built with
     * finishLister. That callback is assigned only after stepToFrame(0, true) has been called.
     */
    fun loadAnimation(
        url: String,
        isLoop: Boolean,
        finishLister: GiftAnimListener.FinishLister
    ) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.loops = if (isLoop) 0 else 1
                    svga_view?.stepToFrame(0, true)
                    svga_view?.callback = GiftAnimListener(svga_view, finishLister)
                }

                override fun onError() {
                    // 无法解析动画
                }
            }, null)
    }

    /**
     * The only loader that hands GiftAnimListener a PlayFinishListener and the extra argument 1.
     * Unlike the other looping forms, it also clears the view once playback ends.
     */
    fun loadAnimation(
        url: String,
        isLoop: Boolean,
        listener: GiftAnimListener.PlayFinishListener
    ) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromURL(URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.loops = if (isLoop) 0 else 1
                    svga_view?.fillMode = SVGAImageView.FillMode.Clear //设置播放动画完毕后，停留在什么状态，这里是自动清除动画
                    svga_view?.stepToFrame(0, true)
                    svga_view?.callback =
                        GiftAnimListener(
                            svga_view,
                            listener,
                            1
                        )
                }

                override fun onError() {
                    // 无法解析动画
                }
            }, null)

    }

    /**
     * Reads the animation from the app's assets by name instead of a URL. Otherwise it matches
     * loadAnimation(url, isLoop) and sets no callback.
     */
    fun loadAnimationByAssets(assetName: String, isLoop: Boolean) {
        val parser = SVGAParser.shareParser()
        parser.init(context!!)
        SVGAParser.shareParser().decodeFromAssets(assetName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svga_view?.setVideoItem(videoItem)
                    svga_view?.loops = if (isLoop) 0 else 1
                    svga_view?.stepToFrame(0, true)
                }

                override fun onError() {
                    // 无法解析动画
                }
            }, null)
    }

}
