package com.tencent.imsdk

import com.tencent.imsdk.conversation.IMConversation
import com.tencent.imsdk.conversation.NewConversationTask

/** Picks the conversation whose face the chat tab shows: the first one with unread messages from the other side. */
object ConShowChatIconHelper {
    var current: IMConversation? = null
        private set

    fun restart() {
        current = NewConversationTask.getConversationList2(null).firstOrNull { it.unreadMessageCount > 0 }
    }

    fun release() {
        current = null
    }
}
