/*
 * Shows a horizontal, vertically centered row of small tag images, one for each usable URL. URLs
 * ending in .svga play as SVGA animations, and any other URL loads as a still image. setTagImages
 * takes the whole list, stops and removes every current child, then rebuilds the row in list
 * order. The SVGA views are also kept in svgaImageViews, so stopAnimation and resumeAnimation can
 * pause and restart them from outside.
 */
package com.callenia.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils

import java.net.URL

class UserTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 默认尺寸配置（由 dp 转换为 px）
    private var defaultWidth = ArmsUtils.dp2px(50)
    private var defaultHeight = ArmsUtils.dp2px(18)
    /**
     * Only the end margin is nonzero by default, so the gaps fall between tags and after the last
     * one, not before the first.
     */
    private var defaultMarginEnd = ArmsUtils.dp2px(2)
    private var defaultMarginStart = ArmsUtils.dp2px(0)

    /**
     * Holds only the SVGA children of the current row and is refilled on every setTagImages call.
     */
    private val svgaImageViews = mutableListOf<SVGAImageView>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    // 加载标签图片列表
    fun setTagImages(
        imageUrls: List<String?>?,
        width: Int = defaultWidth,
        height: Int = defaultHeight,
        marginEnd: Int = defaultMarginEnd,
        marginStart: Int = defaultMarginStart
    ) {
        // 停止之前的动画
        stopAllAnimations()
        // 清除所有视图
        removeAllViews()
        // Cleared together with removeAllViews so that stopAnimation and resumeAnimation never
        // reach views from an earlier list.
        svgaImageViews.clear()

        // A null list leaves the row empty, and null, empty or unparseable entries are skipped, so
        // the row can have fewer views than the list has entries.
        imageUrls?.forEach { url ->
            if (url.isNullOrEmpty() || !isValidUrl(url))
                return@forEach

            // The choice depends only on the suffix, ignoring case: ".../a.SVGA" gets an SVGA
            // view, but ".../a.svga?v=2" does not end with .svga and takes the still-image path.
            val view = if (url.endsWith(".svga", ignoreCase = true)) {
                createSVGAImageView(url, width, height, marginEnd, marginStart)
            } else {
                createNormalImageView(url, width, height, marginEnd, marginStart)
            }

            // Each view is added at once, before its content arrives, so the row keeps list order
            // even when loads finish in another order.
            addView(view)
        }
    }

    private fun createNormalImageView(
        url: String,
        width: Int,
        height: Int,
        marginEnd: Int,
        marginStart: Int
    ): ImageView {
        return ImageView(context).apply {
            val layoutParams = LayoutParams(width, height).apply {
                setMarginEnd(marginEnd)
                setMarginStart(marginStart)
            }
            setLayoutParams(layoutParams)
            // FIT_XY stretches each image to exactly the given width and height, ignoring its
            // aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true

            // 使用 ImageLoaderUtils 加载图片，失败时隐藏
            try {
                ImageLoaderUtils.loadIcon(this, url)

            } catch (e: Exception) {
                // Only an exception thrown during the loadIcon call itself is caught here.
                visibility = View.GONE
            }
        }
    }

    private fun createSVGAImageView(
        url: String,
        width: Int,
        height: Int,
        marginEnd: Int,
        marginStart: Int
    ): SVGAImageView {
        return SVGAImageView(context).apply {
            val layoutParams = LayoutParams(width, height).apply {
                setMarginEnd(marginEnd)
                setMarginStart(marginStart)
            }
            setLayoutParams(layoutParams)

            // 加载 SVGA 动画
            val parser = SVGAParser.shareParser()
            // Fetches and decodes in the background; on success the view starts playing at once,
            // and on error it becomes GONE so the row closes the gap.
            parser.decodeFromURL(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        setVideoItem(videoItem)
                        startAnimation()
                    }

                    override fun onError() {
                        visibility = View.GONE
                    }
                },
                null
            )

            svgaImageViews.add(this)
        }
    }

    // 停止所有动画
    private fun stopAllAnimations() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SVGAImageView) {
                child.stopAnimation()
            }
        }
    }

    fun stopAnimation() {
        svgaImageViews.forEach { view ->
            if (view.isAnimating) {
                view.stopAnimation()
            }
        }
    }

    // 恢复动画
    fun resumeAnimation() {
        svgaImageViews.forEach { view ->
            if (!view.isAnimating) {
                view.startAnimation()
            }
        }
    }

    // 验证URL是否有效
    private fun isValidUrl(url: String): Boolean {
        // Accepts any string java.net.URL can parse, which needs a known scheme such as http or
        // https; a relative path like "img/a.png" throws and is rejected.
        return try {
            java.net.URL(url)
            true
        } catch (e: Exception) {
            false
        }
    }
}
