/*
 * Two event outcomes: Success with an updateState flag, Error with a message string.
 */
package com.daltavia.module_message.viewmodel

import com.daltavia.module_message.bean.HomeMessageUiEvent

sealed class UiEvent : HomeMessageUiEvent() {
    data class Success(val updateState: Boolean) : UiEvent()
    data class Error(val message: String) : UiEvent()
}
