/*
 * Returns a copy of each of the adapter's rows, with isSelect set to the view model's select-all
 * flag.
 */
package com.daltavia.module_message.activity

import com.daltavia.pins_conversation.bean.ConversationBean

internal fun buildNewConversationList(activity: MessageClearActivity): List<ConversationBean.Item> {
    return activity.adapter.data.map { it.copy(isSelect = activity.viewModel.isSelectAll) }
}
