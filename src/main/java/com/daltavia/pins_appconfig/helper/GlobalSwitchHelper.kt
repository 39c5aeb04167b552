package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's feature switches as last loaded or changed; screens read or collect them. */
object GlobalSwitchHelper {
    val switchConfigFlow = MutableStateFlow<SwitchConfigBean?>(null)

    /** While on, family messages raise no floating notice. */
    var familyDoNotDisturbSwitch = false
}
