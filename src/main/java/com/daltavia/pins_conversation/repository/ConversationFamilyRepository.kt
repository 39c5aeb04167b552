/*
 * Holds the IM tab state and the family header's data. updateSwitchIMTab fetches the tab state,
 * publishes it, and then fills familyInfoFlow. When the user has a family, it also requests the
 * family info and keeps the tab's family part as notJoinInfo; otherwise it stores a bean with only
 * notJoinInfo. queryFamilyConversation waits for that first bean. For a bean with a family id, it
 * follows the family group's stored conversation row and rebuilds the header each time the row
 * changes.
 */
package com.daltavia.pins_conversation.repository

import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.daltavia.frame.utils.ktx.formatAsDisplayTime
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.bean.UserFamilyInfoBean
import com.daltavia.pins_conversation.helper.ConversationParseHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The IM tab state (switchImTab) and the user's family with its group conversation. */
class ConversationFamilyRepository {

    private val apiRepository by lazy { ConversationApiRepository() }
    private val parseHelper by lazy { ConversationParseHelper() }

    private val _switchImTabFlow = MutableStateFlow<SwitchImTabBean?>(null)
    val switchImTabFlow: StateFlow<SwitchImTabBean?> get() = _switchImTabFlow

    private val familyInfoFlow = MutableStateFlow<UserFamilyInfoBean?>(null)

    suspend fun updateSwitchIMTab() {
        val res = apiRepository.switchImTab()
        // On failure neither flow changes, so collectors keep their last value, which is null
        // before any success.
        if (res !is HttpResult.Success) return
        _switchImTabFlow.value = res.data
        val family = res.data?.family
        familyInfoFlow.value = if (family?.haveFamily == true) {
            // If the family info call fails or returns no data, the header still gets a bean
            // holding only notJoinInfo.
            val info = apiRepository.getUserFamilyInfo()
            (info as? HttpResult.Success)?.data?.copy(notJoinInfo = family) ?: UserFamilyInfoBean(notJoinInfo = family)
        } else {
            UserFamilyInfoBean(notJoinInfo = family)
        }
    }

    /** The family header's data, refreshed whenever the family group's conversation row changes. */
    fun queryFamilyConversation(): Flow<UserFamilyInfoBean> = familyInfoFlow.filterNotNull().flatMapLatest { bean ->
        val familyId = bean.familyId
        // Without a family id there is no group conversation to follow, so the bean is emitted
        // once, unchanged. A new bean from updateSwitchIMTab cancels the previous row subscription
        // through flatMapLatest.
        if (familyId.isNullOrEmpty()) return@flatMapLatest flowOf(bean)
        ConversationDaoRepository.instance
            .queryFamilyConversation(AppAccountHelper.userId, "group_family_$familyId")
            .map { entity ->
                val conversation = entity?.extraIM?.let {
                    // A row without extraIM, or with JSON that fails to parse, gives a null
                    // conversation instead of an error. The join info then gets a null
                    // conversation and a null time.
                    runCatching {
                        GsonFactory.getSingletonGson()
                            .fromJson<IMConversationBean>(it, object : TypeToken<IMConversationBean>() {}.type)
                    }.getOrNull()?.conversation
                }
                // The timestamp is taken as seconds; for example, 90 becomes 90000 ms before it is
                // formatted for display.
                val time = conversation?.lastMessage?.timestamp()
                    ?.let { formatAsDisplayTime(it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) }
                // An absent joinInfo is replaced by an empty one, so the conversation fields are
                // set on a copy in every case and the bean held by familyInfoFlow is left
                // unchanged.
                bean.copy(
                    joinInfo = (bean.joinInfo ?: UserFamilyInfoBean.JoinInfo()).copy(
                        conversation = conversation,
                        messageSendFail = parseHelper.isSendFailedMsg(conversation?.lastMessage),
                        lastMessage = parseHelper.parseConversation(conversation),
                        lastMessageTime = time
                    )
                )
            }
    }
}
