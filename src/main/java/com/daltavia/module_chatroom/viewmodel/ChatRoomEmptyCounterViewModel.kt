/*
 * Sends a request to clear one target user's counter in a room through the room repository. A
 * failure shows the server's error message as a toast. A success posts nothing, and this class
 * exposes no LiveData for observers to read.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomEmptyCounterReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

/** Clears a seat user's gift counter. */
class ChatRoomEmptyCounterViewModel : BaseViewModel() {
    /**
     * Created on first use and kept for the life of this view-model.
     */
    private val repository by lazy { ChatRoomRepository() }

    fun requestEmptyCounter(roomId: Long, userId: Long, targetUserId: Long) {
        viewModelScope.launch {
            // The request takes userId first, then roomId, then targetUserId, an order different
            // from this method's parameters.
            val result = repository.requestEmptyCounter(ChatRoomEmptyCounterReq(userId, roomId, targetUserId))
            // Only the failure branch has an effect; a success ends the coroutine silently.
            if (result is HttpResult.Failure) ToastUtil.showToast(result.errorMsg)
        }
    }
}
