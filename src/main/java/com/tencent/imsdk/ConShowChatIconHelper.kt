package com.tencent.imsdk

import com.tencent.imsdk.conversation.IMConversation
import com.tencent.imsdk.conversation.NewConversationTask
import zyxd.fish.live.data.HomePageData

/** Picks the conversation whose face the chat tab shows (the first with unread messages from the other side) and shows it. */
object ConShowChatIconHelper {
    var current: IMConversation? = null
        private set

    fun restart() {
        current = NewConversationTask.getPeerLastConversationList(null).firstOrNull { it.unreadMessageCount > 0 }
        current?.let { HomePageData.getPage()?.showChatTabIcon(it) }
    }

    fun release() {
        current = null
    }
}
