/*
 * Gives DiffUtil the old and new conversation rows to compare.
 */
package com.daltavia.pins_conversation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.daltavia.pins_conversation.bean.ConversationBean

/** Rows are the same conversation when their conversation ids match; contents by equality. */
class ConversationAdapterDiffCallback(
    private val oldList: List<ConversationBean.Item>,
    private val newList: List<ConversationBean.Item>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Compares the conversationID of adapterData; two rows with null adapterData count as the same
     * item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].adapterData?.conversationID == newList[newItemPosition].adapterData?.conversationID

    /**
     * Uses Item's equals; a false result makes DiffUtil rebind that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
