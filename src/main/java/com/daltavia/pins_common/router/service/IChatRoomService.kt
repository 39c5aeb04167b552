package com.daltavia.pins_common.router.service

import android.app.Activity

/**
 * Voice-room entry points the chat-room module offers to the rest of the app.
 */
interface IChatRoomService {
    fun checkRoomCreate(activity: Activity)

    /** Shows or restores the minimised room window over the given page. */
    fun handleChatRoomMinimizeView(activity: Activity, source: String)

    fun handleRoomMinimize()

    fun jumpToChatRoom(roomId: Long, enterType: Int, enterSource: String)

    fun openChatRoomUserInfoDialog(targetId: Long, enterSource: String)
}
