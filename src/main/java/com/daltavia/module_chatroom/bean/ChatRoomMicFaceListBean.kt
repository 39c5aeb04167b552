/*
 * Reply body listing the mic faces; list may be null.
 */
package com.daltavia.module_chatroom.bean

import com.daltavia.module_chatroom.message.bean.ChatMsgMicFaceBean

data class ChatRoomMicFaceListBean(val list: List<ChatMsgMicFaceBean>?)
