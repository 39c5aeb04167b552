/*
 * Saves updated IM conversations locally, then pushes them into the displayed list when at least
 * one has a numeric user ID.
 */
package com.daltavia.pins_conversation.viewmodel

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * 会话更新事件处理（ConversationUpdate）
 *
 * 核心职责
 * - 更新本地会话缓存（同步到本地）
 * - 存在用户ID为数字的会话时，用整个更新列表刷新 UI
 */
internal suspend fun ConversationViewModel.handleConversationUpdate(conversationList: List<V2TIMConversation>) {
    _conversationRepository.updateConversation(conversationList)
    // Only a userID that parses as a Long counts; null or non-numeric IDs fail the check.
    val userIdConversationList = conversationList.filter { it.userID?.toLongOrNull() != null }
    if (userIdConversationList.isNotEmpty())
        // The whole update list is passed as additions, not just the filtered part.
        updateConversationList(addCIDList = conversationList)
}
