/*
 * Minimal adapter that writes each String item as the text of tvGiftNum, with no click or
 * selection handling of its own.
 */
package com.daltavia.pins_gift.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_gift.databinding.GiftItemGiftNumBinding

class GiftNumAdapter : BaseViewBindingAdapter<GiftItemGiftNumBinding, String>(GiftItemGiftNumBinding::inflate) {
    override fun convertItem(
        viewBinding: GiftItemGiftNumBinding,
        holder: RecyclerView.ViewHolder,
        itemData: String
    ) {
        viewBinding.apply {
            tvGiftNum.text = itemData
        }
    }
}
