package com.daltavia.module_chatroom.bean

import com.daltavia.pins_gift.bean.ChatRoomGiftPlayItem

data class ChatRoomPlayCfgBean(val list: List<ChatRoomGiftPlayItem>?)
