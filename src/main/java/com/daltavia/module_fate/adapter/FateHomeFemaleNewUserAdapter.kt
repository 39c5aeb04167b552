/*
 * Binds a mixed list of FateUserBean items to two view-binding layouts: type 0 for a user card and
 * type 2 for a banner. createViewBindingHolder inflates the binding that matches the view type.
 * convertItem casts the holder's binding back to that type and hands it, with the item or its
 * banner, to a helper holder. Any other view type throws IllegalStateException in both methods, so
 * only types 0 and 2 can be shown.
 */
package com.daltavia.module_fate.adapter

import android.view.ViewGroup
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateFemaleNewUserBinding
import com.daltavia.module_fate.holder.FateHomeFemaleNewUserViewHolder
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.pins.databinding.FateItemFateUserBannerBinding
import com.daltavia.module_fate.pins.holder.FateHomeBannerInfoViewHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter

class FateHomeFemaleNewUserAdapter :
    BaseViewBindingMultiAdapter<FateUserBean>() {
    /**
     * One helper instance binds every row of its type. It is created lazily without locking on
     * first bind.
     */
    private val userViewHolder by lazy(LazyThreadSafetyMode.NONE) { FateHomeFemaleNewUserViewHolder() }
    private val bannerViewHolder by lazy(LazyThreadSafetyMode.NONE) { FateHomeBannerInfoViewHolder() }

    init {
        addItemType(0, R.layout.fate_item_fate_female_new_user)
        addItemType(2, R.layout.fate_item_fate_user_banner)
        // Taps on socialActionView in any row are reported through the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.socialActionView)
    }

    override fun convertItem(
        viewType: Int,
        holder: BaseViewBindingHolder,
        item: FateUserBean
    ) {
        when (viewType) {
            0 -> {
                val viewBinding = holder.viewBinding as FateItemFateFemaleNewUserBinding
                userViewHolder.convertItem(viewBinding, holder, item)
            }
            2 -> {
                val viewBinding = holder.viewBinding as FateItemFateUserBannerBinding
                // Banner rows bind item.banner, not the user item itself.
                bannerViewHolder.convertItem(viewBinding, holder, item.banner)
            }
            else -> throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
        }
    }

    override fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        return when (viewType) {
            0 -> inflaterViewBinding(FateItemFateFemaleNewUserBinding::inflate, parent)
            2 -> inflaterViewBinding(FateItemFateUserBannerBinding::inflate, parent)
            else -> throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
        }
    }
}
