package com.daltavia.pins_chatroom.bean

/** Unopened red envelopes of a room, for the room's red-envelope icon. */
data class ChatMsgRedEnvelopesIconBean(val list: List<ChatMsgRedEnvelopesBean>?)
