/*
 * Reads the signed-in user's id from AppAccountHelper on each call and forwards it to the shared
 * ConversationDaoRepository, so callers pass only the current conversation id.
 */
package com.daltavia.pins_conversation.repository

import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_conversation.db.ConversationEntity

/**
 * 会话数据仓库
 */
class ConversationNextRepository {

    /**
     * 查询最新一条未读会话
     */
    suspend fun queryLatestUnreadConversation(
        currConversationId: String?
    ): ConversationEntity? {
        return ConversationDaoRepository.instance.queryLatestUnreadConversation(
            AppAccountHelper.getUserId(),
            currConversationId
        )
    }
}
