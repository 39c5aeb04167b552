package com.daltavia.module_chatroom.utils

import com.daltavia.module_chatroom.R

object ChatRoomUtil {
    /** The cover of a song without one: the music placeholder, as a resource address. */
    fun getDefaultMusicCover(index: Int): String =
        "android.resource://com.zysj.tcyda/" + R.mipmap.chatroom_music_tab_icon
}
