/*
 * Sets unreadCount to zero on every conversation row of the given user.
 */
package com.daltavia.pins_conversation.db.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ConversationUpdateDao {

    @Query("UPDATE Conversation SET unreadCount = 0 WHERE loginUserId = :userId")
    suspend fun clearUnread(userId: Long)
}
