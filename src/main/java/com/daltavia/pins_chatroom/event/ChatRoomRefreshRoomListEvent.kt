/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.daltavia.pins_chatroom.event

class ChatRoomRefreshRoomListEvent
