package com.daltavia.module_chatroom.message.bean

/** Text with highlighted parts: each of highlights is shown in highlightColor. */
data class ChatMsgRichTextBean(val content: String, val highlights: List<String>?, val highlightColor: String?)
