/*
 * Binds conversation rows for a list: one view type (0) is registered with the C2C item layout.
 * Every holder inflates the C2C binding, and each bind passes that binding, the holder, the item
 * and the showCheck flag to one shared C2CViewHolder.
 */
package com.daltavia.pins_conversation.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.databinding.ConversationItemC2cBinding
import com.daltavia.pins_conversation.holder.C2CViewHolder

/**
 * @Description : 会话列表adapter
 */
class ConversationAdapter(
    private val showCheck: Boolean = false,
    list: MutableList<ConversationBean.Item>? = null,
) : BaseViewBindingMultiAdapter<ConversationBean.Item>(list) {

    /**
     * Created on first bind and reused for every row, so any state it keeps is shared across all
     * bindings; NONE mode adds no locking.
     */
    private val c2cViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        C2CViewHolder()
    }

    init {
        addItemType(0, R.layout.conversation_item_c2c)
    }

    /**
     * viewType is ignored: every holder inflates the C2C binding, matching the single type
     * registered in init.
     */
    override fun createViewBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder = inflaterViewBinding(ConversationItemC2cBinding::inflate, parent)

    override fun convertItem(
        position: Int,
        viewBindingHolder: BaseViewBindingHolder,
        item: ConversationBean.Item
    ) {
        // Read as the C2C binding because that is the only binding createViewBindingHolder
        // inflates.
        val viewBinding = viewBindingHolder.getViewBinding<ConversationItemC2cBinding>()
        c2cViewHolder.convertItem(
            viewBinding,
            viewBindingHolder,
            item,
            showCheck
        )
    }
}
