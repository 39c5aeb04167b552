/*
 * Shows a BubbleConfigStyle's content view in a dialog window, painted with the config's colours
 * and placed against the clicked view's screen position. newInstance installs the config and the
 * open-source argument, onCreateContentView builds the bubble, and initView moves the window.
 */
package com.daltavia.pins_common.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daltavia.pins_common.base.BaseDialogFragment

/** A bubble holding the config's content view, above or below the clicked view. */
class CommonBubbleDialog : BaseDialogFragment() {
    private var config = BubbleConfigStyle()

    override fun onCreateContentView(): Any = FrameLayout(requireContext()).apply {
        background = GradientDrawable().apply {
            setColor(config.bubbleBackgroundColor)
            setStroke(1, config.bubbleBorderColor)
        }
        // A view can have only one parent, so the content is detached from any earlier one first;
        // addView would otherwise throw.
        config.contentView?.let { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val anchor = config.clickedView ?: return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        dialog?.window?.let { window ->
            val params = window.attributes
            // With TOP|START, x and y count from the screen's top-left. Example: anchor at (100,
            // 500), 40 high, margin 8. Below gives y 548; above gives 492 minus the bubble's
            // measured height.
            params.gravity = Gravity.TOP or Gravity.START
            params.x = (location[0] + config.offsetX).toInt()
            params.y = if (config.showPosition == Gravity.TOP) {
                (location[1] - config.borderMargin).toInt() - view.measuredHeight
            } else {
                (location[1] + anchor.height + config.borderMargin).toInt()
            }
            window.attributes = params
        }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    companion object {
        fun newInstance(config: BubbleConfigStyle, source: String) = CommonBubbleDialog().apply {
            this.config = config
            arguments = Bundle().apply { putString("intent_open_source", source) }
        }
    }
}
