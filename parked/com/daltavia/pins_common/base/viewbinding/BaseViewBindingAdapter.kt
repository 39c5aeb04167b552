package com.daltavia.pins_common.base.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Layout id 0 is unused because holders come from the binding inflater.
 */
abstract class BaseViewBindingAdapter(private val inflaterBinding: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, data: MutableList<Any?>? = null) : BaseQuickAdapter<Any?, BaseViewHolder>(0, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        // Passing false leaves attaching to the RecyclerView, which adds item views itself.
        val binding: ViewBinding = inflaterBinding.invoke(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding.root, binding)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // The cast holds because onCreateDefViewHolder always creates a BaseViewBindingHolder.
        convert(holder as BaseViewBindingHolder, item)
    }

    protected open fun convert(holder: BaseViewBindingHolder, item: Any?) {
        convertItem(holder.binding, holder, item)
    }

    abstract fun convertItem(binding: ViewBinding, holder: RecyclerView.ViewHolder, item: Any?)
}
