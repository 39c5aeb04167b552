/*
 * Builds and serves the local conversation list. updateConversation pairs each IM conversation
 * with the partner's list item. The item is taken from the row already stored, or fetched from the
 * server in one batch, and the rows written carry both the IM conversation and the item as JSON.
 * syncImConversationToLocal pages through the IM SDK's conversation list and passes each page to
 * updateConversation. Reads go through ConversationDaoRepository: pages are turned back into list
 * items, and the official entry follows the latest officialSwitchFlow value.
 */
package com.daltavia.pins_conversation.repository

import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tencent.imsdk.conversation.IMConversationManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.valueclass.OfficialSwitchValue
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.daltavia.pins_conversation.bean.PageResult
import com.daltavia.pins_conversation.db.ConversationEntity
import com.daltavia.pins_conversation.result.ConversationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The conversation list's store: IM conversations joined with the users' info from the server,
 * kept in the Room table (extraIM: the IM conversation, extra: the user's list item).
 */
class ConversationRepository : BaseConversationRepository() {

    private val imRepository by lazy { ConversationIMRepository() }
    private val apiRepository by lazy { ConversationApiRepository() }
    private val systemRepository by lazy { ConversationSystemRepository() }
    /**
     * A getter rather than a lazy field, so instance is read on every use.
     */
    private val daoRepository get() = ConversationDaoRepository.instance

    /**
     * Starts as null. flatMapLatest passes every value, null included, to systemRepository, and a
     * new value cancels the query started for the previous one.
     */
    private val officialSwitchFlow = MutableStateFlow<OfficialSwitchValue?>(null)

    fun updateOfficialSwitch(officialSwitch: OfficialSwitchValue) {
        officialSwitchFlow.value = officialSwitch
    }

    fun queryOfficialConversation(): Flow<OfficialInfoBean?> =
        officialSwitchFlow.flatMapLatest { systemRepository.queryOfficialConversation(it) }

    suspend fun queryPage(offset: Int, limit: Int, sortType: Int): PageResult<ConversationBean.Item> =
        daoRepository.queryPage(offset, limit, sortType).run { PageResult(list.toConversationItems(), hasMore) }

    /** Pulls every IM conversation page and stores them all. */
    suspend fun syncImConversationToLocal() {
        // 0 requests the first page. Each later request passes the nextSeq that the previous page
        // returned.
        var nextSeq = 0L
        while (true) {
            // A failed call or an unexpected payload ends the sync quietly.
            val result = imRepository.getConversationList(nextSeq) as? ConversationResult.Success ?: return
            val page = result.data as? V2TIMConversationResult ?: return
            // Each page is stored before the next one is requested, so a stop partway leaves the
            // earlier pages in the table.
            updateConversation(page.conversationList.orEmpty())
            if (page.isFinished) return
            nextSeq = page.nextSeq
        }
    }

    /** Stores the given IM conversations; users not stored yet get their info from the server. */
    suspend fun updateConversation(conversationList: List<V2TIMConversation>) {
        if (conversationList.isEmpty()) return
        conversationList.forEach { c -> c.userID?.let { IMConversationManager.isConversation(c, it) } } // the secretary's messages reach its page
        val userId = AppAccountHelper.userId
        // Maps each conversation id to the extra JSON of the row found by the partner's user id,
        // or to null. A userID that is null or not a number is looked up as -1.
        val stored = conversationList.associate { c ->
            c.conversationID to daoRepository.queryClearConversationID(userId, c.userID?.toLongOrNull() ?: -1L)?.extra
        }
        // Only conversations with no stored item and a numeric userID are requested. Example: of
        // three conversations, one stored and one with a non-numeric userID, only one id is sent.
        val missing = conversationList.filter { stored[it.conversationID] == null }.mapNotNull { it.userID?.toLongOrNull() }
        val fetched = if (missing.isEmpty()) emptyMap() else {
            // A failed request leaves fetched empty, so those conversations are stored without an
            // item.
            val res = apiRepository.batchUserInfoV2(missing)
            (res as? HttpResult.Success)?.data?.list.orEmpty().associateBy { it.userId }
        }
        val gson = GsonFactory.getSingletonGson()
        // The stored item wins over the fetched one. The chosen item is stored with adapterData
        // cleared and isSelect false.
        val entities = conversationList.map { c ->
            val item = stored[c.conversationID]?.let { gson.fromJson(it, ConversationBean.Item::class.java) }
                ?: fetched[c.userID?.toLongOrNull()]
            c.toEntity(userId, item?.copy(adapterData = null, isSelect = false))
        }
        // All rows of the batch go to the store in one insert call.
        daoRepository.insert(entities, "IM")
    }

    /**
     * Both overloads take a List, which erases to the same JVM signature, so this one needs its
     * own JVM name.
     */
    @JvmName("deleteConversationByIds")
    suspend fun deleteConversation(conversationIDList: List<String>) {
        // Wraps each id in an entity with only conversationId set and passes the list to the
        // entity overload.
        deleteConversation(conversationIDList.map { ConversationEntity(conversationId = it) })
    }

    suspend fun clearUnread() = daoRepository.clearUnread(AppAccountHelper.userId)

    fun queryUnReadCount(): Flow<Int?> = daoRepository.queryUnReadCount(AppAccountHelper.userId)

    /**
     * Item values come first: the avatar falls back to the IM face URL, and age, online and
     * intimacy fall back to 0, false and 0. With no item, extra stays null, and the DAO's list and
     * latest-row queries skip rows whose extra is null.
     */
    private fun V2TIMConversation.toEntity(userId: Long, item: ConversationBean.Item?) = ConversationEntity(
        loginUserId = userId,
        conversationId = conversationID,
        type = type,
        avatar = item?.oppositeAvatar ?: faceUrl,
        name = showName,
        age = item?.age ?: 0,
        isPinned = isPinned,
        lastMessageTimestamp = lastMessage?.timestamp ?: 0L,
        online = item?.online ?: false,
        intimacy = item?.intimacyValue ?: 0L,
        isSelfMessage = lastMessage?.isSelf ?: false,
        unreadCount = unreadCount,
        extraIM = JsonObject().apply { add("conversation", toJson()) }.toString(),
        extra = item?.let { GsonFactory.getSingletonGson().toJson(it) }
    )

    /** The IM conversation in the shape IMConversationBean reads. */
    private fun V2TIMConversation.toJson() = JsonObject().apply {
        addProperty("conversationID", conversationID)
        addProperty("type", type)
        addProperty("userID", userID)
        addProperty("groupID", groupID)
        addProperty("showName", showName)
        addProperty("faceUrl", faceUrl)
        addProperty("unreadCount", unreadCount)
        addProperty("isPinned", isPinned)
        // When the conversation has no last message, the key is left out rather than written as
        // null.
        lastMessage?.let { add("lastMessage", it.toJson()) }
    }

    /**
     * The timestamp is written as the SDK reports it. ConversationFamilyRepository reads it back
     * as seconds.
     */
    private fun V2TIMMessage.toJson() = JsonObject().apply {
        addProperty("msgID", msgID)
        addProperty("timestamp", timestamp)
        addProperty("sender", sender)
        addProperty("isSelf", isSelf)
        addProperty("isPeerRead", isPeerRead)
        addProperty("status", status)
        addProperty("elemType", elemType)
        addProperty("cloudCustomData", cloudCustomData)
        textElem?.let { add("textElem", JsonObject().apply { addProperty("text", it.text) }) }
        // The custom element's bytes are decoded as UTF-8 by Kotlin's String(ByteArray).
        customElem?.data?.let { data ->
            add("customElem", JsonObject().apply { addProperty("data", String(data)) })
        }
    }
}
