package com.daltavia.pins_common.utils

import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.R

/**
 * Name colours by membership.
 */
object NameUtils {
    fun getNameDefaultColor(isSVip: Boolean, isVip: Boolean): Int = ArmsUtils.getColor(
        when {
            isSVip -> R.color.color_FF383D
            isVip -> R.color.color_FF8A00
            else -> R.color.color_1C1C1E
        }
    )
}
