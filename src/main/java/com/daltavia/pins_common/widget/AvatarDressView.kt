/*
 * Shows a user avatar with a decorative frame, which is either a static image or an SVGA
 * animation, and an online dot, all from one inflated binding. Styled attributes read during init
 * set the shape type (1 is a circle, any other value a rounded square), a fixed avatar size, the
 * border and the corner radius. On the first measure pass, sizes for the avatar, frame and dot
 * come from the measured width or from the XML size, after which completedMeasure stops any
 * further resizing. setAvatar loads the avatar through ImageLoaderUtils according to the shape and
 * picks the SVGA or static frame from the frame URL's text.
 */
package com.daltavia.pins_common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltavia.pins_common.R
import com.daltavia.pins_common.databinding.CommonAvatarDressViewBinding
import com.daltavia.pins_common.utils.ImageLoaderUtils
import java.net.MalformedURLException
import java.net.URL

/**
 * 头像装扮view，可设置头像、头像框、是否在线等
 */
class AvatarDressView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The first access, in initView during init, inflates the layout and attaches it to this view.
     */
    private val mViewBinding: CommonAvatarDressViewBinding by lazy {
        CommonAvatarDressViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Set in updateAvatarSize; once true, onMeasure no longer resizes, so later width or type
     * changes don't move the children.
     */
    private var completedMeasure = false

    /**
     * 1 means circle, as setInnerAvatarType maps true to 1; any other value, including
     * AVATAR_TYPE_ROUND, takes the rounded path.
     */
    private var innerAvatarType = 1

    /**
     * 0 means unset: the avatar size is then derived from the measured width.
     */
    private var innerAvatarSize = 0

    private var innerAvatarBorderWidth = 0

    private var innerAvatarBorderColor = Color.WHITE

    /**
     * Used only for the rounded type; the default of 8 is taken as pixels.
     */
    private var innerAvatarRadius = 8


    companion object {
        private const val AVATAR_TYPE_ROUND = 2

        /**
         * Divisor from avatar size to dot size for the rounded type; 187 is the one for the circle
         * type.
         */
        private const val AVATAR_ONLINE_SIZE_ROUND_RATIO = 5

        private const val AVATAR_ONLINE_SIZE_CIRCLE_RATIO = 6

        /**
         * Avatar size as a fraction of the view width, for rounded here and for circle at 191.
         */
        private const val AVATAR_RATIO_ROUND = 0.7F

        private const val AVATAR_RATIO_CIRCLE = 0.75F
    }

    init {
        // Attributes are read before any measure pass so that handleViewSize sees them.
        initAttrs(attrs, defStyle)
        initView(context)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyle: Int) {
        // A view built without attrs keeps the field defaults.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.AvatarDressView
            )
            innerAvatarType = typeArray.getInt(R.styleable.AvatarDressView_innerAvatarType, 1)
            innerAvatarSize =
                typeArray.getDimensionPixelSize(R.styleable.AvatarDressView_innerAvatarSize, 0)
            innerAvatarBorderWidth =
                typeArray.getDimensionPixelSize(R.styleable.AvatarDressView_innerAvatarBorderWidth, 0)
            innerAvatarBorderColor =
                typeArray.getColor(R.styleable.AvatarDressView_innerAvatarBorderColor, Color.WHITE)
            innerAvatarRadius =
                typeArray.getDimensionPixelSize(R.styleable.AvatarDressView_innerAvatarRadius, 8)
            typeArray.recycle()
        }
    }

    private fun initView(context: Context) {
        mViewBinding.ivAvatar.setBackgroundColor(Color.TRANSPARENT)
        mViewBinding.ivAvatarFrame.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!completedMeasure) {
            // Uses the width from super.onMeasure, which is 0 when the layout gives no width.
            handleViewSize(measuredWidth)
        }
    }

    private fun handleViewSize(viewWidth: Int) {
        // 如果大于0，则使用布局长宽
        // 如果小于等于0，则使用xml中定义的头像尺寸
        if (viewWidth > 0) {
            // Example: width 100, no XML size, circle gives an avatar of 75 (rounded gives 70);
            // the frame always takes the full width of 100.
            val finalAvatarSize = innerAvatarSize.takeIf { innerAvatarSize -> innerAvatarSize > 0 }
                ?: (if (1 == innerAvatarType) viewWidth * AVATAR_RATIO_CIRCLE else viewWidth * AVATAR_RATIO_ROUND).toInt()
            updateAvatarSize(finalAvatarSize)
            updateAvatarFrameSize(viewWidth)
        } else {
            if (innerAvatarSize <= 0) {
                // With no usable width, the avatar size must come from XML or there is nothing to
                // size from.
                throw RuntimeException("Plz Set AvatarDressView Size")
            }
            updateAvatarSize(innerAvatarSize)
            // The frame is grown back from the avatar size: a circle at 60 px gives a frame of
            // 60/0.75 = 80.
            updateAvatarFrameSize(
                if (1 == innerAvatarType) {
                    (innerAvatarSize / AVATAR_RATIO_CIRCLE).toInt()
                } else {
                    (innerAvatarSize / AVATAR_RATIO_ROUND).toInt()
                }
            )
        }
    }

    private fun updateAvatarSize(avatarSize: Int) {
        // Setting the flag here marks measuring as done for both branches of handleViewSize.
        completedMeasure = true
        mViewBinding.ivAvatar.layoutParams?.apply {
            width = avatarSize
            height = avatarSize
        }
        // Example: a 75 px circle avatar gives a 12 px dot (75/6), and a 70 px rounded avatar
        // gives a 14 px dot (70/5).
        handleOnlineDotSize(avatarSize / (if (1 == innerAvatarType) AVATAR_ONLINE_SIZE_CIRCLE_RATIO else AVATAR_ONLINE_SIZE_ROUND_RATIO))
    }

    private fun updateAvatarFrameSize(avatarFrameSize: Int) {
        mViewBinding.ivAvatarFrame.layoutParams?.apply {
            width = avatarFrameSize
            height = avatarFrameSize
        }
        mViewBinding.svgaAvatarFrame.layoutParams?.apply {
            width = avatarFrameSize
            height = avatarFrameSize
        }
    }

    private fun handleOnlineDotSize(dotSize: Int) {
        mViewBinding.ivOnline.layoutParams?.apply {
            width = dotSize
            height = dotSize
        }
        // Cloning from the current layout keeps all other constraints and changes only the dot's.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mViewBinding.root)
        constraintSet.connect(mViewBinding.ivOnline.id, ConstraintSet.BOTTOM, mViewBinding.ivAvatar.id, ConstraintSet.BOTTOM)
        if (1 == innerAvatarType) {
            constraintSet.connect(mViewBinding.ivOnline.id, ConstraintSet.END, mViewBinding.ivAvatar.id, ConstraintSet.END)
            // For a circle, the dot sits at the avatar's bottom-end corner and is lifted by 0.65
            // of its size, so a 12 px dot gets a 7 px margin.
            constraintSet.setMargin(mViewBinding.ivOnline.id, ConstraintSet.BOTTOM, (dotSize * 0.65).toInt())
        } else {
            // Tying both START and END to the avatar's END centres the dot on the avatar's right
            // edge.
            constraintSet.connect(mViewBinding.ivOnline.id, ConstraintSet.START, mViewBinding.ivAvatar.id, ConstraintSet.END)
            constraintSet.connect(mViewBinding.ivOnline.id, ConstraintSet.END, mViewBinding.ivAvatar.id, ConstraintSet.END)
        }
        constraintSet.applyTo(mViewBinding.root)
    }

    fun setAvatar(avatarUrl: Any, userSex: Int, avatarFrameUrl: Any? = null, placeholderAvatar: Int = 0) {
        if (1 == innerAvatarType) {
            ImageLoaderUtils.loadAvatarCircle(mViewBinding.ivAvatar, avatarUrl, userSex, placeholderAvatar, innerAvatarBorderWidth.toFloat(), innerAvatarBorderColor)
        } else {
            ImageLoaderUtils.loadAvatarRound(mViewBinding.ivAvatar, avatarUrl, userSex, innerAvatarRadius.toFloat(), placeholderAvatar, innerAvatarBorderWidth.toFloat(), innerAvatarBorderColor)
        }
        avatarFrameUrl?.let {
            // Any frame whose text contains "svga" anywhere goes to the animation view; everything
            // else is loaded as a static image.
            if (avatarFrameUrl.toString().contains("svga")) {
                playGiftAnimation(context, mViewBinding.svgaAvatarFrame, avatarFrameUrl.toString())
                mViewBinding.svgaAvatarFrame.visibility = View.VISIBLE
            } else {
                ImageLoaderUtils.loadAvatarFrame(mViewBinding.ivAvatarFrame, avatarFrameUrl)
                mViewBinding.svgaAvatarFrame.visibility = View.GONE
            }
        } ?: kotlin.run {
            mViewBinding.svgaAvatarFrame.visibility = View.GONE
        }
        // The static frame view becomes INVISIBLE rather than GONE for a null or SVGA frame, so it
        // keeps its space.
        mViewBinding.ivAvatarFrame.visibility = (if (avatarFrameUrl != null && !avatarFrameUrl.toString().contains("svga")) View.VISIBLE else View.INVISIBLE)
    }

    fun updateOnlineState(isOnline: Boolean) {
        mViewBinding.ivOnline.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    fun setInnerAvatarType(isCircle: Boolean) {
        // Changes only the loader used by later setAvatar calls; sizing already done on the first
        // measure is not redone.
        innerAvatarType = if (isCircle) 1 else AVATAR_TYPE_ROUND
    }

    /**
     * Read only by the next setAvatar call for a rounded avatar.
     */
    fun setInnerAvatarRadius(radius: Int) {
        innerAvatarRadius = radius
    }

    private fun playGiftAnimation(context: Context, svgaImageView: SVGAImageView, path: String?) {
        val parser = SVGAParser.shareParser()
        parser.init(context)
        try {
            // URL() throws MalformedURLException for a bad path, which is caught here; on success
            // the decoded entity is assigned and played in the callback.
            parser.decodeFromURL(URL(path), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    svgaImageView.videoItem = svgaVideoEntity
                    svgaImageView.startAnimation()
                }

                override fun onError() {

                }
            }, null)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }
}
