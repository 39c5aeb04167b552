/*
 * Binds each GoodsItemRes of a newcomer gift pack into one row, built on BaseViewBindingAdapter,
 * which inflates the binding and calls convertItem for each item. The row shows a corner badge
 * only when a mark URL exists, a rounded icon that falls back to the gold-pack image, the quantity
 * after an X, and the description.
 */
package com.daltavia.module_riches.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.GoodsItemRes
import com.callenia.baselibrary.extras.isNoEmpty
import com.daltavia.module_riches.R
import com.daltavia.module_riches.databinding.RichesItemNewcomerGiftPackGoodsBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class NewcomerGiftPackGoodsAdapter :
    BaseViewBindingAdapter<RichesItemNewcomerGiftPackGoodsBinding, GoodsItemRes>(
        RichesItemNewcomerGiftPackGoodsBinding::inflate
    ) {

    override fun convertItem(
        viewBinding: RichesItemNewcomerGiftPackGoodsBinding,
        holder: RecyclerView.ViewHolder,
        itemData: GoodsItemRes
    ) {
        // Visibility is set on every bind, not only when the badge is hidden, so a recycled row
        // never keeps the badge of an earlier item.
        viewBinding.ivLabel.isVisible = itemData.cornerMark.isNoEmpty()
        if (itemData.cornerMark.isNoEmpty()) {
            ImageLoaderUtils.loadIconNoBg(viewBinding.ivLabel, itemData.cornerMark!!)
        }
        if (itemData.icon.isNoEmpty()) {
            ImageLoaderUtils.loadRoundIcon(
                viewBinding.ivIcon,
                itemData.icon!!,
                placeholderResId = R.mipmap.recharge_pack_gold_ic
            )
        } else {
            // Setting the fallback image directly keeps a recycled row from showing the icon of a
            // previous item.
            viewBinding.ivIcon.setImageResource(R.mipmap.recharge_pack_gold_ic)
        }
        // For itemNum 3 the text reads X3.
        viewBinding.tvNum.text = "X" + itemData.itemNum
        viewBinding.tvDesc.text = itemData.desc.toString()
    }
}
