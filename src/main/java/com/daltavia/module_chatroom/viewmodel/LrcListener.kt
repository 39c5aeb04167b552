package com.daltavia.module_chatroom.viewmodel

import com.daltavia.pins_rtc.bean.LrcEntry
import com.daltavia.pins_rtc.interfaces.ILrcListener

/** Hands the player's lyric rows to the music view-model. */
class LrcListener(private val viewModel: ChatRoomMusicViewModel) : ILrcListener {
    override fun callback(lrcEntries: List<LrcEntry>) {
        viewModel.mLrcDataListResult.postValue(lrcEntries)
    }
}
