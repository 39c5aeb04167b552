package com.daltavia.module_message.activity

import com.daltavia.pins_conversation.bean.ConversationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** The first page (or a new clear type) replaces the list. */
internal class InitLoadCollector(
    private val activity: MessageClearActivity
) : FlowCollector<List<ConversationBean.Item>> {
    override suspend fun emit(value: List<ConversationBean.Item>) {
        activity.adapter.setList(value)
        activity.updateDeleteView()
    }
}

internal class LoadMoreCollector(
    private val activity: MessageClearActivity
) : FlowCollector<List<ConversationBean.Item>> {
    override suspend fun emit(value: List<ConversationBean.Item>) {
        if (value.isNotEmpty()) activity.adapter.addData(value)
        activity.updateDeleteView()
    }
}

/** Shows the list left after conversations were deleted. */
internal class ConversationDeletedCollector(
    private val activity: MessageClearActivity
) : FlowCollector<List<ConversationBean.Item>> {
    override suspend fun emit(value: List<ConversationBean.Item>) {
        activity.adapter.setList(value)
        activity.updateDeleteView()
    }
}

/** The rows left once the deleted conversation ids are taken out; null when none was shown. */
internal fun MessageClearActivity.mapDeletedConversation(conversationIDList: List<*>): List<ConversationBean.Item>? {
    val data = adapter.data.toList()
    val left = data.filter { it.adapterData?.conversationID !in conversationIDList }
    return if (left.size == data.size) null else left
}

internal fun MessageClearActivity.alertItemList(): List<ConversationBean.Item> = adapter.data.filter { it.isSelect }

internal fun MessageClearActivity.deleteItemList(): List<ConversationBean.Item> = adapter.data.filter { it.isSelect }

/** Deletes the chosen conversations (IM and local store) and takes them off the list. */
internal fun MessageClearActivity.deleteConfirmListener(resultList: List<ConversationBean.Item>) {
    resultList.forEach { conversationViewModel.deleteIMConversation(it.adapterData?.conversationID) }
    mapDeletedConversation(resultList.map { it.adapterData?.conversationID })?.let { adapter.setList(it) }
    updateDeleteView()
}

/** Applies the select-all flag to every row shown. */
internal suspend fun MessageClearActivity.selectAllCoroutine() {
    val list = withContext(Dispatchers.Default) { buildNewConversationList(this@selectAllCoroutine) }
    adapter.setList(list)
    updateDeleteView()
}
