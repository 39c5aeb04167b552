package com.daltavia.module_chatroom.constant

import com.tencent.mmkv.MMKV

object MMKVRoomConstant {
    private const val KEY_SHOW_EXIT_ROOM_DIALOG = "chatroom_show_exit_room_dialog_"

    /** When the exit prompt was last shown to this user, in milliseconds (0 if never). */
    fun getShowExitRoomDialogStatus(userId: Long): Long =
        MMKV.defaultMMKV().decodeLong(KEY_SHOW_EXIT_ROOM_DIALOG + userId, 0L)

    fun updateShowExitRoomDialogStatus(userId: Long, time: Long) {
        MMKV.defaultMMKV().encode(KEY_SHOW_EXIT_ROOM_DIALOG + userId, time)
    }
}
