/*
 * Sends room setting changes along one shared path. Each update method builds a request with only
 * its own field named and hands it to modify. On success the caller's type number is posted to
 * changeResult. On failure the server message is toasted and nothing is posted.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomModifyInfoReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

/** Changes to a room's settings: its name, cover and password. */
class ChatRoomSettingsManageViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }

    /**
     * Holds the type of the latest successful change, so two successes of the same type post equal
     * values.
     */
    val changeResult: MutableResult<Int> = MutableResult()

    /** type echoes back through changeResult, so the caller knows which change went through. */
    fun updateRoomName(roomId: Long, roomName: String, type: Int) =
        modify(ChatRoomModifyInfoReq(AppAccountHelper.getUserId(), roomId, roomName = roomName), type)

    /**
     * Only password is named, so the request's other fields keep their defaults.
     */
    fun updateRoomPassword(roomId: Long, password: String, type: Int) =
        modify(ChatRoomModifyInfoReq(AppAccountHelper.getUserId(), roomId, password = password), type)

    /**
     * Same pattern as the other updates, with the music switch as the only field given.
     */
    fun updateMusicSwitch(roomId: Long, isOpen: Boolean, type: Int) =
        modify(ChatRoomModifyInfoReq(AppAccountHelper.getUserId(), roomId, musicSwitch = isOpen), type)

    /**
     * Each change runs in its own coroutine. With several changes in flight, their types are
     * posted in the order the replies arrive.
     */
    private fun modify(req: ChatRoomModifyInfoReq, type: Int) {
        viewModelScope.launch {
            when (val result = repository.requestModifyRoomInfo(req)) {
                is HttpResult.Success -> changeResult.postValue(type)
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }
}
