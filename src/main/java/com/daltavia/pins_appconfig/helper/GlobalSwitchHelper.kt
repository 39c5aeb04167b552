package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's feature switches; pages read and follow them. */
object GlobalSwitchHelper {
    val switchConfigFlow = MutableStateFlow<SwitchConfigBean?>(null)
}
