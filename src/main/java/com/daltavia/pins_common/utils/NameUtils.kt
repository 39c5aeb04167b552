package com.daltavia.pins_common.utils

import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.R

/**
 * Name colours by membership.
 */
object NameUtils {
    fun getNameDefaultColor(
        isSVip: Boolean,
        isVip: Boolean,
        default: Int = ArmsUtils.getColor(R.color.color_1C1C1E)
    ): Int = when {
        isSVip -> ArmsUtils.getColor(R.color.color_FF383D)
        isVip -> ArmsUtils.getColor(R.color.color_FF8A00)
        else -> default
    }

    /** The membership colour, or defaultColor for a plain member. */
    fun getTextColor(isSVip: Boolean, isVip: Boolean, defaultColor: Int): Int =
        getNameDefaultColor(isSVip, isVip, defaultColor)
}
