/*
 * Connects BaseQuickAdapter to view binding. The inflater function passed in builds one binding
 * per holder, which is wrapped in BaseViewBindingHolder. convert casts the holder back and hands
 * the typed binding to convertItem. Layout id 0 is given to the superclass because the inflater
 * supplies each view.
 */
package com.daltavia.pins_common.base.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseViewBindingAdapter<VB : ViewBinding, T>(private val inflaterBinding: (LayoutInflater, ViewGroup, Boolean) -> VB, data: MutableList<T>? = null) : BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding: ViewBinding = inflaterBinding.invoke(LayoutInflater.from(parent.context), parent, false)
        return BaseViewBindingHolder(binding.root, binding)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // The cast holds because onCreateDefViewHolder returns BaseViewBindingHolder.
        convert(holder as BaseViewBindingHolder, item)
    }

    protected open fun convert(holder: BaseViewBindingHolder, item: T) {
        convertItem(holder.getViewBinding(), holder, item)
    }

    abstract fun convertItem(viewBinding: VB, holder: RecyclerView.ViewHolder, itemData: T)
}
