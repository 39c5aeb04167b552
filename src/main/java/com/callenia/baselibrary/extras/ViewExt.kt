/*
 * View helpers for visibility, dp-to-px conversion, color lookup and rounded corners, using the
 * app-wide context taken from KBaseAgent.
 */
package com.callenia.baselibrary.extras

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.RoundViewOutlineProvider

/**
 *@desc: view 显示隐藏 -> 交换关系
 */
fun setVisible(view: View?, flag: Boolean) {
    // True shows the view and false makes it GONE; setGone below does the reverse.
    flag.yes {
        view?.visible()
    }.otherWise {
        view?.gone()
    }
}

/**
 *@desc: view 显示隐藏 -> 正常关系
 */
fun setGone(view: View?, flag: Boolean) {
    flag.yes {
        view?.gone()
    }.otherWise {
        view?.visible()
    }
}

fun getContext(): Context {
    return KBaseAgent.context
}

/**
 *@desc: dp转换成px
 */
fun dp2px(value: Int): Int {
    val scale = getContext().resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5
    // = 5.
    return (value * scale + 0.5f).toInt()
}

/**
 *@desc: dp转换成px
 */
fun dp2px(value: Float): Float {
    val scale = getContext().resources.displayMetrics.density
    // No rounding offset since no truncation follows, so 10dp at density 2 gives 20.0.
    return (value * scale)
}

/**
 * JvmName keeps this extension's JVM signature apart from the top-level dp2px(Int), which would
 * otherwise have the same one.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

fun View?.visible() = run {
    // Returns early when the view is already visible, so the property is written only when it
    // changes.
    if (this?.visibility == View.VISIBLE) return@run
    this?.visibility = View.VISIBLE
}

fun View?.gone() = run {
    if (this?.visibility == View.GONE) return@run
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/**
 *@desc: APP级别的获取color
 */
fun getColor(resId: Int): Int {
    // Falls back to 0 when the color resource cannot be resolved.
    return try {
        getColor(getContext(),resId)
    } catch (e: Exception) {
        e.printStackTrace()
        return 0
    }
}

/**
 *@desc: 作用是传换int类型的颜色
 */
fun getColor(context: Context, resId: Int) : Int {
    return try {
        ContextCompat.getColor(context, resId)
    } catch (e: Exception) {
        e.printStackTrace()
        return 0
    }
}

fun View.setCorner(corner: Float) {
    this.clipToOutline = true
    this.outlineProvider = RoundViewOutlineProvider(dp2px(corner))
}
