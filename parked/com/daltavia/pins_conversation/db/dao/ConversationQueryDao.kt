package com.daltavia.pins_conversation.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_conversation.bean.PageResult
import com.daltavia.pins_conversation.db.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The list holds the user's C2C rows that carry user info (extra); pinned rows come first. */
@Dao
interface ConversationQueryDao {

    @Query(
        "SELECT * FROM Conversation WHERE loginUserId = :userId AND type = 1 AND extra IS NOT NULL " +
            "AND (:selfMessage IS NULL OR isSelfMessage = :selfMessage) " +
            "ORDER BY isPinned DESC, " +
            "CASE :sortType WHEN 1 THEN intimacy WHEN 2 THEN online ELSE 0 END DESC, " +
            "lastMessageTimestamp DESC, id DESC LIMIT :limit OFFSET :offset"
    )
    suspend fun queryConversations(
        userId: Long,
        sortType: Int,
        selfMessage: Boolean?,
        limit: Int,
        offset: Int
    ): List<ConversationEntity>

    /**
     * sortType 0: by last message time; 1: by intimacy; 2: online first; 3: the other side wrote
     * last (awaiting my reply); 4: I wrote last.
     */
    suspend fun queryPage(offset: Int, limit: Int, sortType: Int): PageResult<ConversationEntity> {
        return withContext(Dispatchers.IO) {
            val selfMessage = when (sortType) {
                3 -> false
                4 -> true
                else -> null
            }
            val list = queryConversations(AppAccountHelper.userId, sortType, selfMessage, limit + 1, offset)
            val hasMore = list.size > limit
            PageResult(if (hasMore) list.take(limit) else list, hasMore)
        }
    }

    @Query(
        "SELECT * FROM Conversation WHERE loginUserId = :userId AND unreadCount > 0 AND extra IS NOT NULL " +
            "AND (:currConversationId IS NULL OR conversationId != :currConversationId) " +
            "ORDER BY lastMessageTimestamp DESC LIMIT 1"
    )
    suspend fun queryLatestUnreadConversation(userId: Long, currConversationId: String?): ConversationEntity?

    @Query(
        "SELECT * FROM Conversation WHERE loginUserId = :userId AND extra IS NOT NULL " +
            "ORDER BY lastMessageTimestamp DESC LIMIT 1"
    )
    suspend fun queryLatestConversation(userId: Long): ConversationEntity?

    @Query("SELECT SUM(unreadCount) FROM Conversation WHERE loginUserId = :userId")
    fun queryUnReadCount(userId: Long): Flow<Int?>

    @Query("SELECT * FROM Conversation WHERE loginUserId = :userId AND conversationId = :conversationId LIMIT 1")
    suspend fun queryByConversationId(userId: Long, conversationId: String): ConversationEntity?

    suspend fun queryClearConversationID(userId: Long, targetId: Long, isVideo: Boolean): ConversationEntity? =
        queryByConversationId(userId, "c2c_$targetId")

    @Query("SELECT * FROM Conversation WHERE loginUserId = :userId AND conversationId = :conversationId LIMIT 1")
    fun queryFamilyConversation(userId: Long, conversationId: String): Flow<ConversationEntity?>

    @Query(
        "SELECT * FROM Conversation WHERE loginUserId = :userId AND conversationId IN (:conversationIds) " +
            "ORDER BY lastMessageTimestamp DESC LIMIT 1"
    )
    fun queryLatestOf(userId: Long, conversationIds: List<String>): Flow<ConversationEntity?>

    fun queryOfficialConversation(userId: Long): Flow<ConversationEntity?> =
        queryLatestOf(userId, listOf(NIGHTS_SERVICE, SYSTEM_NOTICE, SYSTEM_SECRETARY))

    fun querySystemSecretaryConversation(userId: Long): Flow<ConversationEntity?> =
        queryLatestOf(userId, listOf(SYSTEM_SECRETARY))

    fun querySystemConversation(userId: Long): Flow<ConversationEntity?> =
        queryLatestOf(userId, listOf(SYSTEM_NOTICE))

    fun querySystemConversationNew(userId: Long): Flow<ConversationEntity?> =
        queryLatestOf(userId, listOf(NIGHTS_SERVICE))

    companion object {
        const val NIGHTS_SERVICE = "c2c_nights_service"
        const val SYSTEM_NOTICE = "c2c_system_notice"
        const val SYSTEM_SECRETARY = "c2c_system_secretary"
    }
}
