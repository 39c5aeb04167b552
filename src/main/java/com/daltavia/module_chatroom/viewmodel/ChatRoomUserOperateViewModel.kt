/*
 * Sends a manager's action on a user to the repository. Admin and mute actions use one request
 * shape, made of the caller, target, optType and room. They differ only in which repository call
 * carries the request. Failures are toasted through one shared helper, and success produces no
 * output.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomOperateUserReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

/** A manager's actions on a user: make or unmake admin, mute or unmute. */
class ChatRoomUserOperateViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }

    /**
     * optType is forwarded as given; source is not placed in the request.
     */
    fun operateAdminRequest(source: Int, targetUserId: Long, optType: Int, roomId: Long) {
        viewModelScope.launch {
            toastFailure(repository.operateAdmin(ChatRoomOperateUserReq(AppAccountHelper.getUserId(), targetUserId, optType, roomId)))
        }
    }

    /**
     * Uses the same request as the admin action, sent through the mute call instead.
     */
    fun operateMuteRequest(source: Int, targetUserId: Long, optType: Int, roomId: Long) {
        viewModelScope.launch {
            toastFailure(repository.operateMute(ChatRoomOperateUserReq(AppAccountHelper.getUserId(), targetUserId, optType, roomId)))
        }
    }

    /**
     * Success is ignored, so callers get no result signal from this class.
     */
    private fun toastFailure(result: HttpResult<*>) {
        if (result is HttpResult.Failure) ToastUtil.showToast(result.errorMsg)
    }
}
