/*
 * Exposes song removal to the UI layer, which passes plain ids in. It packs them into a request
 * object and runs the repository call on a coroutine tied to this ViewModel.
 */
package com.daltavia.pins_rtc.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_rtc.repository.MusicPlayRepository
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import kotlinx.coroutines.launch

/**
 *  音乐播放VM
 */
class MusicPlayHelperViewModel : BaseViewModel() {
    private val mRepository: MusicPlayRepository by lazy { MusicPlayRepository() }

    /**
     *  删除歌曲
     */
    fun removeMusic(userId: Long, roomId: Long, uuId: String) {
        // viewModelScope cancels the request if the ViewModel is cleared before the call finishes,
        // and the caller gets no result back.
        viewModelScope.launch {
            // The room id parameter maps to the request's voiceRoomId and the uuId parameter maps
            // to musicUUId.
            mRepository.removeMusic(
                ChatRoomRemoveMusicReq(
                    userId = userId,
                    voiceRoomId = roomId,
                    musicUUId = uuId
                )
            )
        }
    }
}
