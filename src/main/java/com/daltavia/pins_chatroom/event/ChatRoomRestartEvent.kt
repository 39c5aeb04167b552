/*
 * Event that carries only the id of the room it concerns.
 */
package com.daltavia.pins_chatroom.event

data class ChatRoomRestartEvent(val roomId: Long)
