/*
 * Reads one page of stored conversations, optionally filtered by keyword, from the DAO repository,
 * converts the rows to conversation items and keeps hasMore for paging.
 */
package com.daltavia.module_message.repository

import com.daltavia.pins_conversation.bean.PageResult
import com.daltavia.pins_conversation.repository.BaseConversationRepository
import com.daltavia.pins_conversation.repository.ConversationDaoRepository

class MessageClearRepository: BaseConversationRepository() {

    suspend fun queryPage(page: Int, size: Int, keyword: String?) =
        ConversationDaoRepository.instance.queryPage(page, size, keyword)
            .run {
                PageResult(
                    list.toConversationItems(),
                    hasMore
                )
            }

}
