package com.daltavia.pins_conversation.viewmodel

/**
 * IM 全量同步完成事件处理（SyncServerFinish）
 *
 * 核心职责
 * - 将 IM SDK 同步到的会话入库（同步到本地）
 * - 重新初始化（拉取）会话列表
 */
internal suspend fun ConversationViewModel.handleSyncServerFinish() {
    // Must finish before the reload, otherwise the list is rebuilt from stale local data.
    _conversationRepository.syncImConversationToLocal()
    initConversationList()
}
