/*
 * The sync callbacks report the start, end and failure of a server sync. The others pass the
 * affected conversations or IDs, which may be null, or unread totals as a Long.
 */
package com.daltavia.pins_imbase.listener

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter

/** Conversation events QimConversationClient passes on; each has an empty default. */
interface IMConversationListener {
    fun onSyncServerStart() {}
    fun onSyncServerFinish() {}
    fun onSyncServerFailed() {}
    fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {}
    fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {}
    fun onConversationDeleted(conversationIDList: MutableList<*>?) {}
    fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {}
    fun onUnreadMessageCountChangedByFilter(filter: V2TIMConversationListFilter?, totalUnreadCount: Long) {}
}
