package com.daltavia.pins_common.helper

import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel

/** Voice-room entries reached from chat tips and family cards, over the page on top. */
object ChatRoomCommonHelper {

    fun jumpToChatRoom(roomId: String?, enterType: Int?, enterSource: String?) =
        jumpToChatRoom(AppUtils.toLong(roomId), enterType ?: 0, enterSource)

    fun jumpToChatRoom(roomId: Long, enterType: Int, enterSource: String?) {
        val activity = ZyBaseAgent.getActivity() ?: return
        ChatRoomPinsRouter.launchChatRoomActivity(activity, roomId, enterType, enterSource ?: "")
    }

    /** The user's card in the room the user is in; nothing when no room is open. */
    fun openChatRoomUserInfoDialog(targetId: Long, enterSource: String?) {
        val activity = ZyBaseAgent.getActivity() ?: return
        val room = createGlobalRoomViewModel()
        val details = room.mRoomDetails ?: return
        ChatRoomUserInfoDialog.newInstance(
            room.isRoomOwner(), room.isRoomManager(10), details.roomId, targetId, -1,
            false, true, details.roomLogTag, emptyList(), enterSource ?: ""
        ).show(activity.supportFragmentManager, "ChatRoomUserInfoDialog")
    }
}
