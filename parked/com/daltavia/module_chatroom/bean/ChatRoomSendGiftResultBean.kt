package com.daltavia.module_chatroom.bean

data class ChatRoomSendGiftResultBean(val coin: Long, val counter: Long)
