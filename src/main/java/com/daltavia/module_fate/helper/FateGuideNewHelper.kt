package com.daltavia.module_fate.helper

import com.daltavia.frame.utils.MMKVUtils
import kotlinx.coroutines.flow.MutableStateFlow

/** New-user guide of the fate home: whether its first-entry task tip is still due. */
object FateGuideNewHelper {
    private const val KEY_TAB_TIPS_SHOWN = "fate_index_tab_tips_shown"

    val getIndexTabTipsFlow = MutableStateFlow(!MMKVUtils.getBoolean(KEY_TAB_TIPS_SHOWN, false))

    fun onIndexTabTipsShown() {
        MMKVUtils.putBoolean(KEY_TAB_TIPS_SHOWN, true)
        getIndexTabTipsFlow.value = false
    }
}
