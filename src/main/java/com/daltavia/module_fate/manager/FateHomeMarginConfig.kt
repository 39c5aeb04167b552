package com.daltavia.module_fate.manager

import com.daltavia.frame.utils.ArmsUtils

/** Margins of the fate home page. */
object FateHomeMarginConfig {
    /** Space under the operations column, above the home's bottom bar. */
    val operationalBottomMargin: Int get() = ArmsUtils.dp2px(16)
}
