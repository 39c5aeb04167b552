/*
 * Shows text with one compound drawable on a single side, chosen by a position code from 1 to 4.
 * The drawable, its size, its position and medium weight come from XML attributes, and later
 * setters change these fields and rerun the same layout step. Under a right-to-left locale, left
 * and right are swapped, so codes 1 and 3 behave as start and end. The id-based setters skip
 * reloading when the same id is already shown at that side.
 */
package com.daltavia.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.jvm.JvmOverloads

class DrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mDrawable: Drawable? = null
    private var mDrawableWidth = 0
    private var mDrawableHeight = 0
    /**
     * This is the default width and height in pixels, for example 10 dp at density 3.0 gives 30.5,
     * which truncates to 30.
     */
    private var dp10 = dp2px(10)

    /**
     * 指定的drawableSize，0不指定，优先级高于width和height
     *
     * 优先级高于drawableWidth/drawableHeight
     */
    private var mDrawableSize = 0

    /**
     * 1 left
     * 2 top
     * 3 right
     * 4 bottom
     */
    private var mPosition = 3
    /**
     * This holds the id of the last drawable set by an id overload, or 0 when the drawable came
     * from a Drawable object.
     */
    private var mLastDrawableId = 0

    init {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, 0, 0)
        mDrawable = a.getDrawable(R.styleable.DrawableTextView_drawable)
        // A value of 0 means unset, and a positive value gives a square that overrides the width
        // and height.
        mDrawableSize = a.getDimensionPixelOffset(R.styleable.DrawableTextView_drawableSize, 0)
        mDrawableWidth = a.getDimensionPixelOffset(R.styleable.DrawableTextView_drawableWidth, dp10)
        mDrawableHeight = a.getDimensionPixelOffset(R.styleable.DrawableTextView_drawableHeight, dp10)
        mPosition = a.getInt(R.styleable.DrawableTextView_drawablePosition, 3)
        val mediumWeight = a.getBoolean(R.styleable.DrawableTextView_mediumWeight, false)
        //中等字重
        if (mediumWeight) {
            setMediumTextWeight()
        }
        // The array is recycled before initDrawable, which reads only the fields copied out above.
        a.recycle()
        initDrawable()
    }

    private fun initDrawable() {
        // setCompoundDrawables draws each drawable with its own bounds, so these bounds must be
        // set before it is called.
        if (mDrawableSize > 0) {
            mDrawable?.setBounds(0, 0, mDrawableSize, mDrawableSize)
        } else {
            mDrawable?.setBounds(0, 0, mDrawableWidth, mDrawableHeight)
        }
        var position = mPosition
        // The swap applies only to 1 and 3, for example position 3 in an RTL locale becomes 1 and
        // lands on the left, while 2 and 4 are unchanged.
        if (isRTL()) {
            if (mPosition == 1) {
                position = 3
            } else if (mPosition == 3) {
                position = 1
            }
        }
        // A value outside 1 to 4 leaves the existing compound drawables untouched.
        when (position) {
            4 -> {
                // Each branch passes null for the other three sides, so only one drawable is shown
                // at a time.
                setCompoundDrawables(null, null, null, mDrawable)
            }

            3 -> {
                setCompoundDrawables(null, null, mDrawable, null)
            }

            2 -> {
                setCompoundDrawables(null, mDrawable, null, null)
            }

            1 -> {
                setCompoundDrawables(mDrawable, null, null, null)
            }
        }
    }

    fun updateDrawableTint(tintColor: Int) {
        // The tint goes only on the current drawable, and a drawable set later does not inherit
        // it.
        this.mDrawable?.setTint(tintColor)
    }

    fun setDrawableSize(size: Int) {
        // Replaces any drawableSize set from XML with the given square size.
        setDrawableSize(size, size)
    }

    fun setDrawableSize(width: Int, height: Int) {
        // Clearing the square size lets width and height take effect, because initDrawable prefers
        // a positive size.
        this.mDrawableSize = 0
        this.mDrawableHeight = height
        this.mDrawableWidth = width
        initDrawable()
    }

    fun setDrawableStart(drawable: Drawable) {
        mDrawable = drawable
        mPosition = 1
        // The id is reset so that a later id call for a different side or the same id is not
        // wrongly skipped.
        mLastDrawableId = 0
        initDrawable()
        postInvalidate()
    }

    fun setDrawableStart(drawableId: Int) {
        // A null drawable returns early and leaves the view unchanged.
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return
        // One cache key is shared by all four setters, so the id is skipped only when it is
        // already shown at this position.
        if (drawableId == mLastDrawableId && mPosition == 1) {
            return
        }
        setDrawableStart(drawable)
        // The id is stored after the object overload, because that overload resets it to 0.
        mLastDrawableId = drawableId
    }

    fun setDrawableTop(drawable: Drawable) {
        mDrawable = drawable
        mPosition = 2
        mLastDrawableId = 0
        initDrawable()
        postInvalidate()
    }

    fun setDrawableTop(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return
        if (drawableId == mLastDrawableId && mPosition == 2) {
            return
        }
        setDrawableTop(drawable)
        mLastDrawableId = drawableId
    }

    /**
     * A null value clears every side, since all four arguments become null.
     */
    fun setDrawableEnd(drawable: Drawable?) {
        mDrawable = drawable
        mPosition = 3
        mLastDrawableId = 0
        initDrawable()
        postInvalidate()
    }

    fun setDrawableEnd(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return
        if (drawableId == mLastDrawableId && mPosition == 3) {
            return
        }
        setDrawableEnd(drawable)
        mLastDrawableId = drawableId
    }

    fun setDrawableBottom(drawable: Drawable) {
        mDrawable = drawable
        mPosition = 4
        mLastDrawableId = 0
        initDrawable()
        postInvalidate()
    }

    fun setDrawableBottom(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return
        if (drawableId == mLastDrawableId && mPosition == 4) {
            return
        }
        setDrawableBottom(drawable)
        mLastDrawableId = drawableId
    }

    /**
     * 设置t的fontWidth
     */
    fun setMediumTextWeight() {
        // This replaces any typeface set earlier, and the stroke added on the glyph outline makes
        // the text look heavier than normal.
        typeface = Typeface.DEFAULT
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.8f // 笔触宽度，用于调整字体的粗细，数字越大，字体越宽
        postInvalidate()
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel.
     */
    private fun dp2px(dpValue: Int) = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    private fun isRTL(): Boolean {
        // The app must declare RTL support and the default locale must be right-to-left, and the
        // view's own layout direction is not consulted.
        val isMetaFlag = context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL != 0
        val isLocaleRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        return isMetaFlag && isLocaleRTL
    }

    companion object
}
