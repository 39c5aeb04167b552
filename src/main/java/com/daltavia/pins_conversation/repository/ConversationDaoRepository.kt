/*
 * Wraps the conversation database's query, insert, update and delete DAOs behind one lazily
 * created shared instance, so callers get entities, page results or flows back. Every method looks
 * up its DAO from ConversationDatabase.instance on each call instead of holding it, so the
 * repository keeps no state of its own. Suspend methods return one-shot results, while the
 * Flow-returning ones hand back a stream for the caller to collect.
 */
package com.daltavia.pins_conversation.repository

import android.util.Log
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.pins_conversation.bean.PageResult
import com.daltavia.pins_conversation.db.ConversationDatabase
import com.daltavia.pins_conversation.db.ConversationEntity
import kotlinx.coroutines.flow.Flow

/**
 * 会话列表数据仓库
 */
class ConversationDaoRepository private constructor() {

    companion object {

        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first accesses
         * still build one instance, and the private constructor leaves this as the only way to get
         * it.
         */
        val instance: ConversationDaoRepository by lazy { ConversationDaoRepository() }
    }

    /**
     * 分页查询会话
     * @param offset 偏移量
     * @param limit 每页查询的数量
     * @param sortType 排序类型
     */
    suspend fun queryPage(offset: Int, limit: Int, sortType: Int): PageResult<ConversationEntity> {
        val conversationQueryDao =
            ConversationDatabase.instance.conversationQueryDao()
        val queryPage = conversationQueryDao.queryPage(offset, limit, sortType)
        // Logged only after the DAO call returns, so a query that throws leaves no log entry; the
        // log records the arguments, not the page contents.
        LogUtil.reportLog(
            "ConversationDaoRepository",
            "分页查询会话列表：offset=$offset,limit=$limit,sortType=$sortType"
        )
        return queryPage
    }

    /**
     * 查询最新一条未读会话
     */
    suspend fun queryLatestUnreadConversation(
        userId: Long,
        currConversationId: String?
    ): ConversationEntity? {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        val conversationEntity =
            conversationQueryDao.queryLatestUnreadConversation(
                userId,
                currConversationId
            )
        // Safe calls keep this log line working when nothing matches; both fields then print as
        // null, and null is returned.
        LogUtil.reportLog(
            "ConversationDaoRepository",
            "查询最新一条未读会话: 会话 name：${conversationEntity?.name}，会话未读数：${conversationEntity?.unreadCount}"
        )
        return conversationEntity
    }

    /**
     * 查询最新一条会话
     */
    suspend fun queryLatestConversation(
        userId: Long
    ): ConversationEntity? {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        return conversationQueryDao.queryLatestConversation(userId)
    }

    /**
     * 查询总的未读会话数
     */
    fun queryUnReadCount(userId: Long): Flow<Int?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        // Not a suspend function; the DAO's Flow is returned as is, leaving collection and its
        // dispatcher to the caller.
        return conversationQueryDao.queryUnReadCount(userId)
    }

    /**
     * 列表插入Conversation
     */
    suspend fun insert(conList: List<ConversationEntity>, from: String?) {
        // Any Exception from the insert or from building the log text is caught and only reported,
        // so callers get no exception back and cannot tell whether the rows were written.
        try {
            ConversationDatabase
                .instance
                .conversationInsertDao()
                .insert(conList)
            // One line per entity, numbered from 1 (index 0 prints as 第1条); extraIM and extra are
            // logged only as whether they are null, and an empty list gives an empty string.
            val listString = conList.withIndex().joinToString("\n") { (index, entity) ->
                "第${index + 1}条：conversationId=${entity.conversationId}, " +
                        "name=${entity.name}, " +
                        "unreadCount=${entity.unreadCount}, " +
                        "lastMessageTimestamp=${entity.lastMessageTimestamp}, " +
                        "extraIM=null?${entity.extraIM == null}, " +
                        "extra=null?${entity.extra == null}"
            }
            LogUtil.reportLog(
                "ConversationDaoRepository",
                "插入会话列表成功 source=$from, size=${conList.size}, " +
                        "string=\n$listString"
            )
        } catch (e: Exception) {
            LogUtil.reportLog(
                "ConversationDaoRepository",
                "插入会话列表失败：${Log.getStackTraceString(e)}"
            )
        }
    }

    /**
     * 查询清除会话ID
     */
    suspend fun queryClearConversationID(
        userId: Long,
        targetId: Long,
        isVideo: Boolean = false
    ): ConversationEntity? {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        // Callers that omit isVideo pass false to the DAO.
        return conversationQueryDao.queryClearConversationID(userId, targetId, isVideo)
    }

    /**
     * 删除会话
     */
    suspend fun delete(conversationEntityList: List<ConversationEntity>, userId: Long) {
        val conversationDeleteDao = ConversationDatabase.instance.conversationDeleteDao()
        // The whole list and userId go to the DAO in a single call, and any splitting is left to
        // deleteChunked.
        conversationDeleteDao.deleteChunked(conversationEntityList, userId)
    }

    /**
     * 分页查询会话
     */
    suspend fun queryPage(offset: Int, limit: Int, sortKey: String?): PageResult<ConversationEntity> {
        // This overload reads through conversationQueryClearDao with a string sort key and logs
        // nothing; a null literal as the third argument resolves here, since only this overload
        // accepts null.
        return ConversationDatabase.instance.conversationQueryClearDao()
            .queryPage(offset, limit, sortKey)
    }

    /**
     * 查询家族会话
     */
    fun queryFamilyConversation(userId: Long, conversationId: String): Flow<ConversationEntity?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        return conversationQueryDao.queryFamilyConversation(userId, conversationId)
    }

    /**
     * 清除未读
     */
    suspend fun clearUnread(userId: Long) {
        val conversationUpdateDao = ConversationDatabase.instance.conversationUpdateDao()
        conversationUpdateDao.clearUnread(userId)
    }

    /**
     * 查询官方-会话
     */
    fun queryOfficialConversation(userId: Long): Flow<ConversationEntity?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        return conversationQueryDao.queryOfficialConversation(userId)
    }

    /**
     * 查询小秘书-系统消息会话
     */
    fun querySystemSecretaryConversation(userId: Long): Flow<ConversationEntity?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        return conversationQueryDao.querySystemSecretaryConversation(userId)
    }

    /**
     * 查询系统-会话
     */
    fun querySystemConversation(userId: Long): Flow<ConversationEntity?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        return conversationQueryDao.querySystemConversation(userId)
    }

    /**
     * 查询系统-会话-系统消息
     */
    fun querySystemConversationNew(userId: Long): Flow<ConversationEntity?> {
        val conversationQueryDao = ConversationDatabase.instance.conversationQueryDao()
        // Like the other flow queries here, the element type is nullable, so collectors should
        // handle null when no such conversation exists.
        return conversationQueryDao.querySystemConversationNew(userId)
    }

}
