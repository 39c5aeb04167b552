/*
 * A value holding one flag: whether the user's own mic is muted.
 */
package com.daltavia.module_chatroom.event

data class ChatRoomSelfMuteChangeEvent(val isMuteMic: Boolean)
