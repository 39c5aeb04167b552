/*
 * Lays out one square dot per page in a row, using LinearLayout's default horizontal orientation.
 * initIndicator rebuilds the dots and marks page 0. setSelectedPage then recolours the existing
 * children, so it has nothing to mark until initIndicator has run.
 */
package com.callenia.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** One dot per page of a paged grid; the selected page's dot is marked selected. */
class PageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * 6 dp in pixels, so 18 at density 3. Half of this is used as each side margin, which puts one
     * dot-width between dots.
     */
    private val dotSize = (6 * resources.displayMetrics.density).toInt()

    fun initIndicator(pageSize: Int) {
        removeAllViews()
        for (i in 0 until pageSize) {
            addView(View(context).apply {
                setBackgroundColor(0x55FFFFFF)
                layoutParams = LayoutParams(dotSize, dotSize).apply { setMargins(dotSize / 2, 0, dotSize / 2, 0) }
            })
        }
        setSelectedPage(0)
    }

    fun setSelectedPage(pageIndex: Int) {
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            // An index outside 0 until childCount leaves every dot unselected and in the
            // unselected colour.
            dot.isSelected = i == pageIndex
            dot.setBackgroundColor(if (i == pageIndex) 0xFFFFFFFF.toInt() else 0x55FFFFFF)
        }
    }
}
