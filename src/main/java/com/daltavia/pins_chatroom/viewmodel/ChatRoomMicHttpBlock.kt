/*
 * Top-level helpers for the mic view model's seat actions. Each builds a ChatRoomMicOperateReq,
 * calls the view model's repository and shows a toast on a server error. Only the kick also
 * redraws the seats on success.
 */
package com.daltavia.pins_chatroom.viewmodel

import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicOperateReq

private fun toastFailure(result: HttpResult<*>) {
    if (result is HttpResult.Failure) ToastUtil.showToast(result.errorMsg)
}

suspend fun requestKickUserOnHttp(roomId: Long, userId: Long, optUserId: Long, roomLogTag: String, vm: GlobalChatRoomMicManageViewModel) {
    // Note the order: optUserId goes into the request as the operator (userId), and userId as the
    // target.
    val result = vm.mRepository.requestKickUser(ChatRoomMicOperateReq(optUserId, roomId, userId, roomLogTag = roomLogTag))
    toastFailure(result)
    // the kicked user left their seat: the seats are drawn again, as after a seat change; one's own status stays
    if (result is HttpResult.Success) vm.updateMicStatus(vm.mLiveData4MicStatus.value ?: 0)
}

suspend fun requestLockMicOnHttp(roomId: Long, optUserId: Long, opType: Int, targetState: Int, vm: GlobalChatRoomMicManageViewModel) {
    // Here the current user is the operator and optUserId is the target; roomLogTag stays empty.
    toastFailure(vm.mRepository.requestLockMic(ChatRoomMicOperateReq(AppAccountHelper.getUserId(), roomId, optUserId, opType, targetState)))
}

suspend fun requestMuteMicOnHttp(roomId: Long, userId: Long, optType: Int, targetState: Int, vm: GlobalChatRoomMicManageViewModel) {
    toastFailure(vm.mRepository.requestMuteMic(ChatRoomMicOperateReq(AppAccountHelper.getUserId(), roomId, userId, optType, targetState)))
}

suspend fun requestOptUserOnMicOnHttp(roomId: Long, userId: Long, optUserId: Long, roomLogTag: String, vm: GlobalChatRoomMicManageViewModel) {
    // Uses the same argument mapping as the kick: optUserId operates on userId.
    toastFailure(vm.mRepository.requestOptUserOnMic(ChatRoomMicOperateReq(optUserId, roomId, userId, roomLogTag = roomLogTag)))
}
