/*
 * Base for multi-type lists whose holders wrap view bindings. The library's default holder
 * creation and item binding are routed to two abstract methods, and inflaterViewBinding builds a
 * holder from a binding's inflate function.
 */
package com.daltavia.pins_common.base.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Multi-type adapter whose holders come from view bindings: subclasses inflate per view type and
 * bind each item with its view type.
 */
abstract class BaseViewBindingMultiAdapter<T : MultiItemEntity>(data: MutableList<T>? = null) :
    BaseMultiItemQuickAdapter<T, BaseViewBindingHolder>(data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder =
        createViewBindingHolder(parent, viewType)

    override fun convert(holder: BaseViewBindingHolder, item: T) {
        // The holder's itemViewType tells convertItem which layout's binding to expect.
        convertItem(holder.itemViewType, holder, item)
    }

    abstract fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder

    abstract fun convertItem(viewType: Int, viewBindingHolder: BaseViewBindingHolder, item: T)

    protected fun inflaterViewBinding(
        inflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
        parent: ViewGroup
    ): BaseViewBindingHolder {
        // Inflated with the parent but not attached, so layout params come from the RecyclerView,
        // which adds the view itself.
        val binding = inflater.invoke(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding.root, binding)
    }
}
