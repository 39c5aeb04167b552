/*
 * Removes a user's conversation rows by conversation id. deleteChunked drops null ids, splits the
 * rest into groups of 500 and runs one IN delete per group in one transaction. For example, 1,201
 * ids take three statements, and a failure rolls all of them back.
 */
package com.daltavia.pins_conversation.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.daltavia.pins_conversation.db.ConversationEntity

@Dao
interface ConversationDeleteDao {

    @Query("DELETE FROM Conversation WHERE loginUserId = :userId AND conversationId IN (:conversationIds)")
    suspend fun deleteByConversationIds(userId: Long, conversationIds: List<String>)

    /** Deletes by conversationId in chunks that stay under SQLite's bound-parameter limit. */
    @Transaction
    suspend fun deleteChunked(conversationEntityList: List<ConversationEntity>, userId: Long) {
        conversationEntityList.mapNotNull { it.conversationId }.chunked(500).forEach {
            deleteByConversationIds(userId, it)
        }
    }
}
