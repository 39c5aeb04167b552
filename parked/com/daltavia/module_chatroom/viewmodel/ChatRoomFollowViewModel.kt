package com.daltavia.module_chatroom.viewmodel

import com.daltavia.frame.livedata.MutableResult
import com.daltavia.pins_common.base.BaseViewModel

/** Users picked to be @-mentioned in the room's next message. */
class ChatRoomFollowViewModel : BaseViewModel() {
    val mLiveData4AtUserInfo: MutableResult<Triple<Long, String, Boolean>> = MutableResult()

    fun addAtUserInfo(userId: Long, userName: String, showKeyboard: Boolean) {
        mLiveData4AtUserInfo.postValue(Triple(userId, userName, showKeyboard))
    }
}
