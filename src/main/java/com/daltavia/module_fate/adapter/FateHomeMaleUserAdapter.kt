/*
 * Shows a list of FateUserBean rows of two kinds: view type 0 is the common male user row and type
 * 2 is a banner row. createViewBindingHolder inflates the binding that matches the type.
 * convertItem casts the holder's binding back to that same class and passes it to one of two
 * helper holders, each created once and reused for every row of its type. The two methods must use
 * the same type numbers, because any other type throws in both. Taps on socialActionView are
 * registered as child clicks.
 */
package com.daltavia.module_fate.adapter

import android.view.ViewGroup
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateUserCommonMaleBinding
import com.daltavia.module_fate.holder.FateHomeMaleUserInfoViewHolder
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.pins.databinding.FateItemFateUserBannerBinding
import com.daltavia.module_fate.pins.holder.FateHomeBannerInfoViewHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter

/**
 * @description 首页用户列表为男性使用的Adapter
 *
 */
class FateHomeMaleUserAdapter : BaseViewBindingMultiAdapter<FateUserBean>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this helper must only be reached from one
     * thread. It is built on the first type-0 bind and then reused for every user row.
     */
    private val userInfoViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        FateHomeMaleUserInfoViewHolder()
    }
    private val bannerInfoViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        FateHomeBannerInfoViewHolder()
    }

    init {
        // Each number here must match a branch in createViewBindingHolder and in convertItem, or
        // that row fails with IllegalStateException.
        addItemType(0, R.layout.fate_item_fate_user_common_male)
        addItemType(2, R.layout.fate_item_fate_user_banner)
        addChildClickViewIds(R.id.socialActionView)
    }

    override fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        return when (viewType) {
            0 -> inflaterViewBinding(FateItemFateUserCommonMaleBinding::inflate, parent)
            2 -> inflaterViewBinding(FateItemFateUserBannerBinding::inflate, parent)
            else -> {
                // An unknown type fails at once instead of returning a holder that nothing knows
                // how to bind.
                throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
            }
        }
    }

    override fun convertItem(
        viewType: Int,
        viewBindingHolder: BaseViewBindingHolder,
        itemData: FateUserBean
    ) {
        when (viewType) {
            0 -> {
                val viewBinding =
                    viewBindingHolder.viewBinding as FateItemFateUserCommonMaleBinding
                // This branch is only safe because createViewBindingHolder inflated
                // FateItemFateUserCommonMaleBinding for type 0, so the cast above holds.
                userInfoViewHolder.convertItem(
                    viewBinding = viewBinding,
                    holder = viewBindingHolder,
                    itemData = itemData
                )
            }
            2 -> {
                val viewBinding =
                    viewBindingHolder.viewBinding as FateItemFateUserBannerBinding
                // A type-2 item must carry a non-null banner list, otherwise the !! throws a
                // NullPointerException during binding.
                bannerInfoViewHolder.convertItem(
                    viewBinding = viewBinding,
                    holder = viewBindingHolder,
                    list = itemData.banner!!
                )
            }
            else -> {
                throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
            }
        }

    }

}
