/*
 * An image view that shows the fast-distribution drawable from construction; adjustViewBounds
 * keeps its aspect ratio when the layout sizes one side.
 */
package com.daltavia.module_fate.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.daltavia.module_fate.R

/** 快速分配 entry of the male operations column. */
class FastDistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        adjustViewBounds = true
        setImageResource(R.drawable.fate_ic_fast_distribution)
    }
}
