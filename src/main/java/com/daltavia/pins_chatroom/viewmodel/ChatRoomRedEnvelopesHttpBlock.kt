/*
 * Extension helpers on ChatRoomRedEnvelopesViewModel, one per envelope request. Each builds a
 * request, calls the repository, and hands non-null success data to one of the view model's
 * LiveData through post. Failures only show a toast, so observers hear nothing from them.
 */
package com.daltavia.pins_chatroom.viewmodel

import com.callenia.baselibrary.bean.PackageRes
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesBean
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesDetailReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReceiveReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomSendRedEnvelopesReq
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Success with null data does nothing: no toast and no post. For example, Failure(1004, msg) shows
 * msg as a toast, and Success with data x calls to(x).
 */
private fun <T> HttpResult<T>.post(to: (T) -> Unit) {
    when (this) {
        is HttpResult.Success -> data?.let(to)
        is HttpResult.Failure -> ToastUtil.showToast(errorMsg)
    }
}

suspend fun ChatRoomRedEnvelopesViewModel.getRedEnvelopesRoomOnHttp(userId: Long, fromType: Int) {
    // fromType is sent as the request's redPacketUid and is also written onto the result before it
    // is posted.
    mRepository.getRedEnvelopesRoom(ChatRoomRedEnvelopesRoomReq(userId, fromType))
        .post { redEnvelopesRoomIdResult.postValue(it.apply { this.fromType = fromType }) }
}

suspend fun ChatRoomRedEnvelopesViewModel.sendRedEnvelopesOnHttp(
    userId: Long, roomId: Long, num: Int, redPacketUserIds: Int, gameType: Int, title: String, mode: Int
) {
    mRepository.sendRedEnvelopes(ChatRoomSendRedEnvelopesReq(userId, roomId, num, redPacketUserIds, gameType, title, mode))
        .post { sendRedEnvelopesResult.postValue(it) }
}

suspend fun ChatRoomRedEnvelopesViewModel.getUserCoinOnHttp() {
    mRepository.getUserCoin(PackageRes(AppAccountHelper.getUserId())).post { userCoinResult.postValue(it) }
}

suspend fun ChatRoomRedEnvelopesViewModel.receiveRedEnvelopesOnHttp(
    userId: Long, roomId: Long, redPacketUUID: String, redPacketId: String?, redPacketIdInt: Int,
    position: Int, message: V2TIMMessage?, redEnvelopesInfo: ChatMsgRedEnvelopesBean
) {
    // The result is posted in a Triple with position and message, so the observer gets the item's
    // position and message along with the data.
    mRepository.receiveRedEnvelopes(ChatRoomRedEnvelopesReceiveReq(userId, roomId, redPacketUUID, redPacketId, redPacketIdInt))
        .post { receiveRedEnvelopesResult.postValue(Triple(position, message, it)) }
}

suspend fun ChatRoomRedEnvelopesViewModel.requestRedEnvelopesDetailOnHttp(userId: Long, redPacketUUID: String) {
    mRepository.requestRedEnvelopesDetail(ChatRoomRedEnvelopesDetailReq(userId, redPacketUUID))
        .post { receiveRedEnvelopesDetailResult.postValue(it) }
}

suspend fun ChatRoomRedEnvelopesViewModel.requestRedEnvelopesInfoOnHttp(roomId: Long) {
    // Always asks as the current user, unlike the detail and receive calls, which take userId from
    // the caller.
    mRepository.requestRedEnvelopes(ChatRoomRedEnvelopesReq(AppAccountHelper.getUserId(), roomId))
        .post { redEnvelopesInfoResult.postValue(it) }
}
