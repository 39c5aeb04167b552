/*
 * Draws one red rectangle that fills the view from the bottom up to a height set by
 * setWaveLevelRatio.
 */
package com.daltavia.pins_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Intimacy gauge: fills the view from the bottom up to the wave level ratio (0 to 1).
 */
class HeartbeatWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFC4646") }
    private var ratio = 0f

    fun setWaveLevelRatio(ratio: Float) {
        // Values outside 0..1 are clamped, so 1.5 fills the whole view; invalidate triggers the
        // redraw.
        this.ratio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A ratio of 0.3 on a 200 px view puts the top edge at 140.
        canvas.drawRect(0f, height * (1 - ratio), width.toFloat(), height.toFloat(), paint)
    }
}
