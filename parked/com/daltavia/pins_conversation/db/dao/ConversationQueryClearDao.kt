package com.daltavia.pins_conversation.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_conversation.bean.PageResult
import com.daltavia.pins_conversation.db.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Dao
interface ConversationQueryClearDao {

    @Query("SELECT * FROM Conversation WHERE loginUserId = :userId AND type = 1 AND extra IS NOT NULL " +
        "ORDER BY lastMessageTimestamp DESC, id DESC LIMIT :limit OFFSET :offset")
    suspend fun queryConversationsByAll(
        userId: Long,
        limit: Int,
        offset: Int
    ): List<ConversationEntity>

    // lastMessageTimestamp is in seconds
    @Query("SELECT * FROM Conversation WHERE loginUserId = :userId AND type = 1 AND extra IS NOT NULL " +
        "AND intimacy < 30 AND lastMessageTimestamp < CAST(strftime('%s', 'now') AS INTEGER) - 7 * 86400 " +
        "ORDER BY lastMessageTimestamp DESC, id DESC LIMIT :limit OFFSET :offset")
    suspend fun queryConversationsBySevenDays(
        userId: Long,
        limit: Int,
        offset: Int
    ): List<ConversationEntity>

    @Query("SELECT * FROM Conversation WHERE loginUserId = :userId AND type = 1 AND extra IS NOT NULL " +
        "AND intimacy = 0 " +
        "ORDER BY lastMessageTimestamp DESC, id DESC LIMIT :limit OFFSET :offset")
    suspend fun queryConversationsByZeroDensity(
        userId: Long,
        limit: Int,
        offset: Int
    ): List<ConversationEntity>

    /**
     * clearType must match one of the three labels exactly; any other string yields an empty page
     * with hasMore false.
     */
    suspend fun queryPage(offset: Int, limit: Int, clearType: String?): PageResult<ConversationEntity> {
        return withContext(Dispatchers.IO) {
            // Reads the current account on the IO dispatcher, so every query is filtered by
            // whoever is logged in at call time.
            val userId = AppAccountHelper.userId
            // 请求 limit+1 条数据，用于判断是否还有更多
            val requestLimit = limit + 1

            // Each query receives limit + 1; with limit 20, a 21-row result means another page
            // exists and only the first 20 are returned.
            val list = when (clearType) {
                "全部对话" -> queryConversationsByAll(userId, requestLimit, offset)

                "亲密度为0的对话" -> queryConversationsByZeroDensity(userId, requestLimit, offset)

                "7天前亲密度＜30的对话" -> queryConversationsBySevenDays(userId, requestLimit, offset)

                else -> emptyList()
            }

            // 判断是否还有更多数据
            val hasMore = list.size >= requestLimit
            val resultList = if (hasMore) {
                // 去掉多余的那一条，只返回 limit 条
                list.take(limit)
            } else {
                list
            }

            PageResult(resultList, hasMore)
        }
    }
}
