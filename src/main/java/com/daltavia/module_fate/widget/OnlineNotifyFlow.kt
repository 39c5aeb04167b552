package com.daltavia.module_fate.widget

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import kotlinx.coroutines.launch

/** Shows [view] to women while the online-notify switch is on, for as long as [owner] lives. */
suspend fun collectOnlineNotify(owner: LifecycleOwner, view: View) {
    GlobalSwitchHelper.switchConfigFlow.collect { config ->
        val show = AppAccountHelper.getUserSex() == 0 && config?.onlineNotifySwitch == true
        owner.lifecycleScope.launch { view.isVisible = show }
    }
}
