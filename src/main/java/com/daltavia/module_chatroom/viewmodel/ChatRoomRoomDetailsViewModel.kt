/*
 * Loads one user's card in a room and keeps its follow flag current. requestUserInfoCard posts the
 * card, or posts null after a failure with the error toasted. follow and cancelFollow call the
 * repository, then share onFollowResult. On success it reposts a copy of the current card with the
 * flag changed, so the card must be loaded before a follow change can show.
 */
package com.daltavia.module_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.CancelFollow
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomInfoCardReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

/** A user's card in a room and following that user. */
class ChatRoomRoomDetailsViewModel : BaseViewModel() {
    private val repository by lazy { ChatRoomRepository() }

    val mLiveData4UserInfo: MutableResult<ChatRoomUserInfoBean?> = MutableResult()

    fun requestUserInfoCard(roomId: Long, targetUserId: Long) {
        viewModelScope.launch {
            val req = ChatRoomInfoCardReq(AppAccountHelper.getUserId(), roomId, targetUserId)
            // A new card request replaces whatever card was posted before.
            when (val result = repository.getUserInfoCard(req)) {
                is HttpResult.Success -> mLiveData4UserInfo.postValue(result.data)
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                    // Posting null clears a card left over from an earlier load.
                    mLiveData4UserInfo.postValue(null)
                }
            }
        }
    }

    fun follow(userId: Long) {
        viewModelScope.launch {
            val result = repository.follow(Follow(AppAccountHelper.getUserId(), listOf(userId)))
            onFollowResult(result, true)
        }
    }

    fun cancelFollow(userId: Long) {
        viewModelScope.launch {
            val result = repository.cancelFollow(CancelFollow(AppAccountHelper.getUserId(), userId))
            onFollowResult(result, false)
        }
    }

    /**
     * follow is the new state to store: true after follow and false after cancelFollow.
     */
    private fun onFollowResult(result: HttpResult<*>, follow: Boolean) {
        when (result) {
            is HttpResult.Success -> mLiveData4UserInfo.value?.let {
                mLiveData4UserInfo.postValue(it.copy(follow = follow))
            }
            is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
        }
    }
}
