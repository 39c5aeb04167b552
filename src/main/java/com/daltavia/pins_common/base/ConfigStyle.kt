package com.daltavia.pins_common.base

import android.view.Gravity

/**
 * Window settings BaseDialogFragment applies when it starts. TOP, CENTER and BOTTOM are shared
 * instances: changing one changes it for every dialog that uses it.
 */
class ConfigStyle(
    var dialogGravity: Int = Gravity.CENTER,
    var dimAmount: Float = 0.5f,
    var dialogAnimation: Int = 0,
    @JvmField var cancelable: Boolean = true,
    @JvmField var canceledOnTouchOutside: Boolean = true
) {
    var isCancelable: Boolean
        get() = cancelable
        set(value) { cancelable = value }

    var isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
        set(value) { canceledOnTouchOutside = value }

    companion object {
        @JvmField
        val TOP = ConfigStyle(Gravity.TOP)

        @JvmField
        val CENTER = ConfigStyle(Gravity.CENTER)

        @JvmField
        val BOTTOM = ConfigStyle(Gravity.BOTTOM)
    }
}
