/*
 * Each cell's offsets are computed from its adapter position alone, with position % spanCount as
 * its column.
 */
package com.callenia.baselibrary.utils.decorate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Grid spacing: rowSpacing between rows, columnSpacing shared out between columns, topSpacing above the first
// row and bottomSpacing below the last one.
class GridItemSpaceDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0,
    private val columnSpacing: Int = rowSpacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // For spanCount 3 and columnSpacing 30, the columns get left offsets 0, 10, 20 and right
        // offsets 20, 10, 0, so every gap between neighbours is 30.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.top = if (position < spanCount) topSpacing else rowSpacing
        val count = parent.adapter?.itemCount ?: 0
        // The last row is found by row index: with 7 items in 3 columns, only position 6 is in row
        // (7-1)/3 = 2.
        outRect.bottom = if (position / spanCount == (count - 1) / spanCount) bottomSpacing else 0
    }
}
