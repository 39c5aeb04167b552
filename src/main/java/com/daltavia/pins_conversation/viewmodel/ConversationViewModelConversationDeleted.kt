/*
 * Removes deleted conversations from the local repository first, then refreshes the visible
 * conversation list.
 */
package com.daltavia.pins_conversation.viewmodel

/**
 * 会话删除事件处理（ConversationDeleted）
 *
 * 核心职责
 * - 删除本地会话缓存
 * - 根据数量触发列表刷新或局部更新
 */
internal suspend fun ConversationViewModel.handleConversationDeleted(conversationIDList: List<String>) {
    _conversationRepository.deleteConversation(conversationIDList)
    // More than one ID reloads the whole list; a single ID, or an empty list, takes the
    // incremental delete path.
    if (conversationIDList.size > 1) {
        initConversationList()
    } else {
        updateConversationList(deleteCIDList = conversationIDList)
    }
}
