/*
 * Toggles the do-not-disturb and fate switches on the server and reports the outcome to the UI.
 * Each update runs in a viewModelScope coroutine. It reads the current value from
 * GlobalSwitchHelper's config flow and sends the opposite through ConversationApiRepository. It
 * then emits a HomeMessageUiEvent and shows a toast. Screens must collect uiEvent to receive these
 * events.
 */
package com.daltavia.module_message.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_message.bean.HomeMessageUiEvent
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_conversation.repository.ConversationApiRepository
import com.daltavia.pins_conversation.repository.request.UpdateSettingReq
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HomeMessageViewModel : BaseViewModel() {

    private val conversationApiRepository by lazy {
        ConversationApiRepository()
    }

    /**
     * A default MutableSharedFlow has no replay, so an event emitted while nothing collects is
     * lost.
     */
    private val _uiEvent by lazy {
        MutableSharedFlow<HomeMessageUiEvent>()
    }

    val uiEvent: SharedFlow<HomeMessageUiEvent>
        get() = _uiEvent

    /**
     * A missing config counts as off, so the request then sends 1. With the switch on, it sends 0
     * and emits Success(false).
     */
    fun updateDisturbSwitchSetting() {
        viewModelScope.launch {
            val disturbSwitchOn = GlobalSwitchHelper.switchConfigFlow.value?.disturbSwitch ?: false
            val result = conversationApiRepository.updateSetting(
                UpdateSettingReq(
                    userId = AppAccountHelper.userId,
                    disturbSwitch = if (disturbSwitchOn) 0 else 1,
                )
            )

            if (result is HttpResult.Success) {
                val (_, _) = result.data to result.tipsMsg
                _uiEvent.emit(UiEvent.Success(!disturbSwitchOn))
                // The toast text follows the config flow value read after the request, not the
                // value that was sent.
                if (GlobalSwitchHelper.switchConfigFlow.value?.disturbSwitch == true) {
                    ToastUtil.showToast("勿扰模式已开启")
                } else {
                    ToastUtil.showToast("勿扰模式已关闭")
                }
            }

            if (result is HttpResult.Failure) {
                val (errorCode, errorMsg) = result.errorCode to result.errorMsg
                // Error code 25 sends the user to the VIP member center instead of showing the
                // message.
                if (errorCode == 25) {
                    _uiEvent.emit(HomeMessageUiEvent.StartVipMemberCenterActivity)
                } else {
                    ToastUtil.showToast(errorMsg)
                }
            }
        }
    }

    /**
     * Like the disturb setting, the request sends the opposite of the current local value: 0 when
     * the switch is on, 1 when it is off.
     */
    fun updateFateSwitchSetting() {
        viewModelScope.launch {
            val fateSwitchOn = GlobalSwitchHelper.switchConfigFlow.value?.fateSwitch ?: false
            val result = conversationApiRepository.updateSetting(
                UpdateSettingReq(
                    userId = AppAccountHelper.userId,
                    fateSwitch = if (fateSwitchOn) 0 else 1,
                )
            )

            if (result is HttpResult.Success) {
                val (_, _) = result.data to result.tipsMsg
                // Emits the flipped local value, for example Success(true) when the switch was
                // off.
                _uiEvent.emit(UiEvent.Success(!fateSwitchOn))
                if (GlobalSwitchHelper.switchConfigFlow.value?.fateSwitch == true) {
                    ToastUtil.showToast("已开启缘分牵线")
                } else {
                    ToastUtil.showToast("已关闭缘分牵线")
                }
            }

            // Unlike the disturb update, every failure here only shows the server message, and no
            // error code is checked.
            if (result is HttpResult.Failure) {
                val (_, errorMsg) = result.errorCode to result.errorMsg
                ToastUtil.showToast(errorMsg)
            }
        }
    }
}
