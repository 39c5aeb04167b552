package com.tencent.imsdk.conversation

import com.tencent.imsdk.v2.V2TIMMessage

/** The text a conversation row or banner shows for a message: its text, else its custom data. */
object ConversationUtil {
    @JvmStatic
    fun getConversationLastContent(message: V2TIMMessage?): String? {
        message ?: return null
        message.textElem?.text?.let { return it }
        val data = message.customElem?.data ?: return null
        return String(data)
    }

    /** from: where the row is shown (3 = the conversation filter); the content does not depend on it. */
    @JvmStatic
    fun getConversationLastContent(conversation: IMConversation?, from: Int): String? =
        getConversationLastContent(conversation?.lastMessage)
}
