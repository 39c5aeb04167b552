/*
 * Takes the arguments bundle from CommonWebDialog.newInstance, adds the requested height to it,
 * and gives the dialog a cancelable bottom style with a 0.5 dim. dialogHeight reads that height
 * back whenever the parent asks for it.
 */
package com.callenia.baselibrary.dialog

import com.daltavia.pins_common.base.ConfigStyle

/**
 * The common web dialog at a given height from the bottom; without a height it takes half the
 * screen.
 */
class CommonWebHalfDialog : CommonWebDialog() {

    companion object {
        private const val KEY_HEIGHT = "dialog_height"

        fun newInstance(jumpUrl: String, source: String): CommonWebHalfDialog =
            newInstance(jumpUrl, 0, source)

        fun newInstance(jumpUrl: String, height: Int, source: String): CommonWebHalfDialog {
            return CommonWebHalfDialog().apply {
                // If the parent's arguments are null, no arguments are set, so the height is lost
                // and the default applies.
                arguments = CommonWebDialog.newInstance(jumpUrl, source).arguments?.apply {
                    putInt(KEY_HEIGHT, height)
                }
                setConfig(ConfigStyle.BOTTOM.apply {
                    cancelable = true
                    dimAmount = 0.5f
                })
            }
        }
    }

    override val dialogHeight: Int
        get() {
            val height = arguments?.getInt(KEY_HEIGHT) ?: 0
            // For example, with no height and a 2400 px screen the result is 1200 px; a height of
            // 0 or less gives the same result.
            return if (height > 0) height else resources.displayMetrics.heightPixels / 2
        }
}
