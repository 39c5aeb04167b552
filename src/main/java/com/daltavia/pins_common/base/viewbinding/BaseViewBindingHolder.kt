package com.daltavia.pins_common.base.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A holder that keeps the binding its item view was inflated with.
 */
open class BaseViewBindingHolder(view: View, @JvmField val viewBinding: ViewBinding) : BaseViewHolder(view) {
    /** The form the adapter builds header and footer holders with (by reflection): the view is its own binding. */
    constructor(view: View) : this(view, ViewBinding { view })

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> getViewBinding(): VB = viewBinding as VB
}
