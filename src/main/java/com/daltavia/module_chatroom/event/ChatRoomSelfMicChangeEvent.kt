/*
 * A value holding two flags: whether the user is up on a mic and whether that mic is muted.
 */
package com.daltavia.module_chatroom.event

data class ChatRoomSelfMicChangeEvent(val isUpMic: Boolean, val isMuteMic: Boolean)
