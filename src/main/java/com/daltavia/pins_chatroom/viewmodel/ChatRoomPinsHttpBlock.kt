/*
 * Extension helpers on ChatRoomPinsViewModel that call its repository and route each result to a
 * callback, to one of its LiveData, or to a toast.
 */
package com.daltavia.pins_chatroom.viewmodel

import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyPasswordReq

/**
 * roomId stays 0 here; only the user id is filled in.
 */
private fun selfReq() = ChatRoomBaseReq().apply { userId = AppAccountHelper.getUserId() }

suspend fun ChatRoomPinsViewModel.checkRoomCreateOnHttp(callBack: (Any?) -> Unit) {
    // The callback runs only on success, and it may receive null data.
    when (val result = mRepository.checkRoomCreate(selfReq())) {
        is HttpResult.Success -> callBack(result.data)
        is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
    }
}

suspend fun ChatRoomPinsViewModel.requestRoomCreateDataOnHttp() {
    // Failure posts null, so an observer hears back either way and must treat null as a failure.
    when (val result = mRepository.requestRoomCreateData(selfReq())) {
        is HttpResult.Success -> mLiveData4CheckCreateResult.postValue(result.data)
        is HttpResult.Failure -> mLiveData4CheckCreateResult.postValue(null)
    }
}

suspend fun ChatRoomPinsViewModel.uploadRoomCoverOnHttp(userId: Long, filePath: String) {
    // Success posts back the local filePath, not anything from the response.
    when (val result = mRepository.uploadRoomCover(ChatRoomCreateRoomReq(userId, "", filePath))) {
        is HttpResult.Success -> mLiveData4UploadCover.postValue(filePath)
        is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
    }
}

suspend fun ChatRoomPinsViewModel.verifyRoomPasswordOnHttp(roomId: Long, verifyCode: String) {
    val req = ChatRoomVerifyPasswordReq(AppAccountHelper.getUserId(), roomId, verifyCode)
    // Success posts true. Failure posts (errorCode, errorMsg) to the base error LiveData instead
    // of showing a toast, and false is never posted.
    when (val result = mRepository.verifyRoomPassword(req)) {
        is HttpResult.Success -> mLiveData4VerifyRoomPasswordResult.postValue(true)
        is HttpResult.Failure -> mLiveData4DataErrorOrEmpty.postValue(Pair(result.errorCode, result.errorMsg))
    }
}
