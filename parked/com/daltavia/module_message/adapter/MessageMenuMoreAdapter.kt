package com.daltavia.module_message.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_message.databinding.MessageItemMoreBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter

/**
 * Static menu list; each item only shows the icon resource, title and description of its MoreBean.
 */
class MessageMenuMoreAdapter : BaseViewBindingAdapter<MessageItemMoreBinding, MessageMenuMoreAdapter.MoreBean>(
    MessageItemMoreBinding::inflate) {
    companion object {}

    data class MoreBean(val id: Int, val icon: Int, val title: String, val desc: String)

    override fun convertItem(viewBinding: MessageItemMoreBinding, holder: RecyclerView.ViewHolder, item: MoreBean) {
        viewBinding.ivIcon.setImageResource(item.icon)
        viewBinding.tvTitle.text = item.title
        viewBinding.tvDesc.text = item.desc
    }
}
