/*
 * Turns the current user's official and system conversation rows into OfficialInfoBean values for
 * display. Each public query takes a Flow of ConversationEntity from ConversationDaoRepository for
 * the user id from AppAccountHelper. It maps each emission with mapLatest through one of two
 * private converters, drops consecutive equal results and runs that work on Dispatchers.Default.
 * Both converters parse the entity's extraIM JSON, take the last message, format its timestamp and
 * parse the message's custom payload as JSON. Empty strings and parse failures become null fields
 * instead of exceptions.
 */
package com.daltavia.pins_conversation.repository

import com.callenia.baselibrary.utils.LogUtil
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.daltavia.frame.utils.ktx.formatAsDisplayTime
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_common.valueclass.OfficialSwitchValue
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.daltavia.pins_conversation.db.ConversationEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * The user id is read once, when a query method is called, so each returned flow keeps following
 * that user's rows.
 */
class ConversationSystemRepository : BaseRepository() {
    private val TAG = "ConversationSystemRepository"
    
    /**
     * Builds a bean carrying only systemMessage and the entity's unread count. The count is kept
     * even when all parsing fails.
     */
    private fun asSystemMessageBean(entity: ConversationEntity): OfficialInfoBean {
        val extraIMString = entity.extraIM
        val imConversationBean: IMConversationBean? =
            if (extraIMString.isNullOrEmpty()) {
                null
            } else {
                try {
                    val gsonType = object : TypeToken<IMConversationBean>() {}.type
                    // A malformed extraIM is swallowed and treated as having no conversation, so
                    // the row still produces a bean with its unread count.
                    GsonFactory.getSingletonGson().fromJson<IMConversationBean?>(extraIMString, gsonType)
                } catch (e: Exception) {
                    null
                }
            }
        val conversation: IMConversationBean.Conversation? = imConversationBean?.conversation
        val lastMessage = conversation?.lastMessage
        // The message timestamp is in seconds
        val timeString = if (lastMessage == null) {
            null
        } else {
            // Seconds are converted before formatting: a timestamp of 1700000000 becomes
            // 1700000000000 milliseconds.
            formatAsDisplayTime(lastMessage.timestamp().toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        }
        
        // Kotlin's String(ByteArray) decodes the payload bytes as UTF-8.
        val jsonString = lastMessage?.customElem()?.data()?.let { data -> String(data) }
        val systemMessageBean: OfficialInfoBean.SystemMessage? =
            if (jsonString.isNullOrEmpty()) {
                null
            } else {
                try {
                    val gsonType = object : TypeToken<OfficialInfoBean.SystemMessage>() {}.type
                    GsonFactory.getSingletonGson().fromJson<OfficialInfoBean.SystemMessage?>(jsonString, gsonType)
                } catch (e: Exception) {
                    null
                }
            }
        val finalSystemMessageBean: OfficialInfoBean.SystemMessage? = systemMessageBean?.let { message ->
            // Prefer desc, then content, then title
            val cleanName = message.body?.desc?.takeIf { it.isNotEmpty() }
                ?: message.body?.content?.takeIf { it.isNotEmpty() }
                ?: message.body?.title
            // If desc, content and title are all missing or empty, the parsed message is returned
            // untouched. Its body content then keeps its original text instead of the formatted
            // time.
            if (cleanName.isNullOrEmpty()) {
                message
            } else {
                val finalBody: OfficialInfoBean.SystemMessage.Body? = message.body?.let { body ->
                    body.copy(desc = body.cleanContent(cleanName), content = timeString)
                }
                message.copy(body = finalBody)
            }
        }
        return OfficialInfoBean(systemMessage = finalSystemMessageBean, unreadCount = entity.unreadCount)
    }
    
    /**
     * Follows the same parse path as asSystemMessageBean, but the payload is read as
     * SystemSecretary. Unlike the message converter, the body is rewritten whenever it exists,
     * even when no name is found.
     */
    private fun asSystemSecretaryBean(entity: ConversationEntity): OfficialInfoBean {
        val extraIMString = entity.extraIM
        val imConversationBean: IMConversationBean? =
            if (extraIMString.isNullOrEmpty()) {
                null
            } else {
                try {
                    val gsonType = object : TypeToken<IMConversationBean>() {}.type
                    GsonFactory.getSingletonGson().fromJson<IMConversationBean?>(extraIMString, gsonType)
                } catch (e: Exception) {
                    null
                }
            }
        val conversation: IMConversationBean.Conversation? = imConversationBean?.conversation
        val lastMessage = conversation?.lastMessage
        // The message timestamp is in seconds
        val timeString = if (lastMessage == null) {
            null
        } else {
            formatAsDisplayTime(lastMessage.timestamp().toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
        }
        val jsonString = lastMessage?.customElem()?.data()?.let { data -> String(data) }
        val systemSecretary: OfficialInfoBean.SystemSecretary? =
            if (jsonString.isNullOrEmpty()) {
                null
            } else {
                try {
                    val gsonType = object : TypeToken<OfficialInfoBean.SystemSecretary>() {}.type
                    GsonFactory.getSingletonGson().fromJson<OfficialInfoBean.SystemSecretary?>(jsonString, gsonType)
                } catch (e: Exception) {
                    null
                }
            }
        val finalSystemSecretary: OfficialInfoBean.SystemSecretary? = systemSecretary?.let { message ->
            val finalBody: OfficialInfoBean.SystemSecretary.Body? =
                if (systemSecretary.body == null) {
                    null
                } else {
                    // Prefer title, then msgTitle, then content
                    val cleanName = systemSecretary.body?.title?.takeIf { it.isNotEmpty() }
                        ?: systemSecretary.body?.msgTitle?.takeIf { it.isNotEmpty() }
                        ?: systemSecretary.body?.content
                    // The title becomes the first non-empty of title and msgTitle, else content as
                    // it is, which may be null or empty. Content is always replaced by the time
                    // string, which is null when there is no last message.
                    systemSecretary.body?.copy(title = cleanName, content = timeString)
                }
            message.copy(body = finalBody)
        }
        return OfficialInfoBean(systemSecretary = finalSystemSecretary, unreadCount = entity.unreadCount)
    }
    
    /**
     * Chooses the converter by conversationId. The nights-service and system-notice ids use the
     * message converter, the secretary id uses the secretary converter, and a null entity or any
     * other id gives null. The officialSwitch passed in is fixed for the life of the flow, so a
     * new value needs a new call.
     */
    fun queryOfficialConversation(officialSwitch: OfficialSwitchValue?): Flow<OfficialInfoBean?> = ConversationDaoRepository
        .instance
        .queryOfficialConversation(userId = AppAccountHelper.getUserId())
        .mapLatest { entity: ConversationEntity? ->
            val bean: OfficialInfoBean? = when (entity?.conversationId) {
                "c2c_nights_service",
                "c2c_system_notice" -> entity?.let { asSystemMessageBean(it) }
                
                "c2c_system_secretary" -> entity?.let { asSystemSecretaryBean(it) }
                else -> null
            }
            // The switch is stamped on after conversion, so it takes part in the equality that
            // distinctUntilChanged checks. A null bean stays null and carries no switch.
            bean?.copy(officialSwitch = officialSwitch)
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
    
    /**
     * Logs the unread count on every emission from the older system query, then converts with
     * asSystemMessageBean. A null entity is passed downstream as null, and repeats equal to the
     * previous bean are dropped.
     */
    fun querySystemConversation(): Flow<OfficialInfoBean?> = ConversationDaoRepository
        .instance
        .querySystemConversation(userId = AppAccountHelper.getUserId())
        .mapLatest { entity: ConversationEntity? ->
            LogUtil.reportLog(TAG, "查询【系统】会话（旧）：unreadCount=${entity?.unreadCount}")
            entity?.let { asSystemMessageBean(it) }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
    
    /**
     * Differs from querySystemConversation only in the DAO query it reads and in its log text.
     */
    fun querySystemConversationNew(): Flow<OfficialInfoBean?> = ConversationDaoRepository
        .instance
        .querySystemConversationNew(userId = AppAccountHelper.getUserId())
        .mapLatest { entity: ConversationEntity? ->
            LogUtil.reportLog(TAG, "查询【系统】会话（新）：unreadCount=${entity?.unreadCount}")
            entity?.let { asSystemMessageBean(it) }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
    
    /**
     * Reads the secretary row, logs its unread count on every emission and converts it with
     * asSystemSecretaryBean. A null entity is emitted as null.
     */
    fun querySystemSecretaryConversation(): Flow<OfficialInfoBean?> = ConversationDaoRepository
        .instance
        .querySystemSecretaryConversation(userId = AppAccountHelper.getUserId())
        .mapLatest { entity: ConversationEntity? ->
            LogUtil.reportLog(TAG, "查询【系统小秘书】会话：unreadCount=${entity?.unreadCount}")
            entity?.let { asSystemSecretaryBean(it) }
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
}
