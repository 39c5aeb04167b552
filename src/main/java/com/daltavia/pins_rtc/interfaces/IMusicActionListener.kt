/*
 * Lambda-friendly callback for a music action and its song, which may be null.
 */
package com.daltavia.pins_rtc.interfaces

import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean

fun interface IMusicActionListener {
    fun callback(type: MusicActionType, bean: ChatRoomMusicItemBean?)
}
