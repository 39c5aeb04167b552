package com.daltavia.pins_conversation.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.daltavia.pins_conversation.db.ConversationEntity

@Dao
interface ConversationInsertDao {

    @Query("DELETE FROM Conversation WHERE loginUserId = :userId AND conversationId = :conversationId")
    suspend fun deleteByConversationId(userId: Long, conversationId: String?)

    @Insert
    suspend fun insertRows(conList: List<ConversationEntity>)

    /** One row per conversation and user: an existing row for the same conversation is replaced. */
    @Transaction
    suspend fun insert(conList: List<ConversationEntity>) {
        conList.forEach { deleteByConversationId(it.loginUserId, it.conversationId) }
        insertRows(conList)
    }
}
