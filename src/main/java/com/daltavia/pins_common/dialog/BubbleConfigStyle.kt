/*
 * Holds the settings CommonBubbleDialog reads when it builds and places its bubble. The views and
 * colours change only through their setters.
 */
package com.daltavia.pins_common.dialog

import android.view.Gravity
import android.view.View

/** What a bubble shows, the view it points at, on which side, and its colours. */
class BubbleConfigStyle {
    var contentView: View? = null
        private set
    var clickedView: View? = null
        private set
    /**
     * CommonBubbleDialog places the bubble above the clicked view only for Gravity.TOP; any other
     * value puts it below.
     */
    var showPosition: Int = Gravity.BOTTOM
    var borderMargin: Float = 0f
    var offsetX: Float = 0f
    var bubbleBackgroundColor: Int = 0
        private set
    var bubbleBorderColor: Int = 0
        private set

    fun setContentView(view: View) {
        contentView = view
    }

    fun setClickedView(view: View) {
        clickedView = view
    }

    fun setBubbleBackgroundColor(color: Int) {
        bubbleBackgroundColor = color
    }

    fun setBubbleBorderColor(color: Int) {
        bubbleBorderColor = color
    }
}
