/*
 * RecyclerView adapter for gift grid cells. Each bind applies the dark or light palette, fills
 * name and price, loads the icon through the router's domain resolution, shows either the props
 * count or a label image, and reflects selection with a scale animation. onItemSingleChoice keeps
 * one item checked by flipping checkState in data and notifying only the rows that change, which
 * re-runs convertItem for them.
 */
package com.daltavia.pins_gift.adapter

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_gift.R
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.databinding.GiftItemGiftEntryBinding

class GiftEntryAdapter(
    private val isDarkMode: Boolean
) : BaseViewBindingAdapter<GiftItemGiftEntryBinding, GiftItemInfoBean>(GiftItemGiftEntryBinding::inflate) {

    /**
     * Parsed once and reused by every bound row.
     */
    private val giftNameColorLight by lazy { Color.parseColor("#333333") }
    private val giftNameColorDark by lazy { Color.parseColor("#FFFFFF") }
    private val giftPriceColorLight by lazy { Color.parseColor("#999999") }
    private val giftPriceColorDark by lazy { Color.parseColor("#99FFFFFF") }
    /**
     * One Animation instance is shared by all rows, so starting it on a newly selected icon
     * restarts the same object.
     */
    private val iconScaleAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            context,
            R.anim.gift_anim_gift_icon_scale
        )
    }
    private val appModuleRouter by lazy {
        TheRouter.get(IAppService::class.java)
    }

    override fun convertItem(
        viewBinding: GiftItemGiftEntryBinding,
        holder: RecyclerView.ViewHolder,
        itemData: GiftItemInfoBean
    ) {
        viewBinding.apply {
            // Styles are reapplied on every bind because recycled holders may come from any row.
            updateUIStyle(this)
            tvGiftName.text = itemData.giftName
            // Type 4 items hide the whole price block.
            if (itemData.type == 4) {
                llGiftPriceParent.gone()
            } else {
                llGiftPriceParent.visible()
                tvGiftPrice.text = itemData.giftPrice.toString()
            }
            // 礼物图标
            ImageLoaderUtils.loadRoundIcon(
                ivGiftIcon,
                appModuleRouter?.getSourceDomain(context, itemData.giftIcon) ?: "",
                placeholderResId = R.mipmap.gift_gift_default_ic
            )
            // 礼物道具数量，为零时显示角标，不为零时显示数量
            val giftPropsNum = itemData.giftPropsNum
            if (giftPropsNum > 0) {
                tvPropsNum.text = "x$giftPropsNum"
                tvPropsNum.isVisible = true
                ivGiftTags.isVisible = false
            } else {
                tvPropsNum.isVisible = false
                ImageLoaderUtils.loadIconNoBg(
                    ivGiftTags,
                    appModuleRouter?.getSourceDomain(context, itemData.giftLabel) ?: ""
                )
                ivGiftTags.isVisible = true
            }
            // 选中效果
            cosGiftContainer.isSelected = itemData.checkState
            if (itemData.checkState) {
                ivGiftIcon.startAnimation(iconScaleAnim)
            } else {
                // Clearing is needed because a recycled holder may still be running the animation
                // from a previously selected row.
                ivGiftIcon.clearAnimation()
            }
        }
    }

    private fun updateUIStyle(binding: GiftItemGiftEntryBinding) {
        binding.apply {
            tvGiftName.setTextColor(if (isDarkMode) giftNameColorDark else giftNameColorLight)
            tvGiftPrice.setTextColor(if (isDarkMode) giftPriceColorDark else giftPriceColorLight)
            cosGiftContainer.setBackgroundResource(if (isDarkMode) R.drawable.gift_selector_gift_item_dark_bg else R.drawable.gift_selector_gift_item_light_bg)
        }
    }

    /**
     * Example: with row 2 checked and position 4 chosen, row 2 is unchecked and notified, and row
     * 4 is checked and notified even if already checked; a position outside the list just clears
     * every selection.
     */
    fun onItemSingleChoice(position: Int) {
        if (data.isEmpty()) return
        for (i in data.indices) {
            if (i == position) {
                data[position].checkState = true
                notifyItemChanged(i)
            } else {
                if (data[i].checkState) {
                    data[i].checkState = false
                    notifyItemChanged(i)
                }
            }
        }
    }
}
