/*
 * Shows the same two row types as the new-user adapter, but is built directly on
 * BaseMultiItemQuickAdapter. onCreateDefViewHolder wraps each inflated binding in a
 * BaseViewBindingHolder, and convert checks for that holder before casting its binding. User rows
 * bind through a helper that receives tabId. When a user row leaves the window, its video preview
 * is stopped and hidden and the avatar is shown again, so a reused row starts from the avatar
 * state.
 */
package com.daltavia.module_fate.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.view.FixedTextureVideoView2
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateUserCommonFemaleBinding
import com.daltavia.module_fate.holder.FateHomeFemaleRecommendUserViewHolder
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.pins.databinding.FateItemFateUserBannerBinding
import com.daltavia.module_fate.pins.holder.FateHomeBannerInfoViewHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder

class FateHomeFemaleRecommendUserAdapter(private val tabId: Int) : BaseMultiItemQuickAdapter<FateUserBean, BaseViewHolder>() {

    /**
     * All user rows share this one helper, so they all bind with the tabId given to the adapter.
     */
    private val userViewHolder by lazy(LazyThreadSafetyMode.NONE) { FateHomeFemaleRecommendUserViewHolder(tabId) }
    private val bannerViewHolder by lazy(LazyThreadSafetyMode.NONE) { FateHomeBannerInfoViewHolder() }

    init {
        addItemType(0, R.layout.fate_item_fate_user_common_female)
        addItemType(2, R.layout.fate_item_fate_user_banner)
        addChildClickViewIds(R.id.socialActionView)
    }

    /**
     * The reset applies to type 0 rows only. Views are fetched with getViewOrNull, so a missing
     * video or avatar view is skipped rather than failing.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder.itemViewType) {
            0 -> {
                holder.getViewOrNull<FixedTextureVideoView2>(R.id.fateVideoCover)?.let {
                    it.stopPlayback()
                    it.visibility = View.GONE
                }
                holder.getViewOrNull<View>(R.id.ivAvatar)?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Both types inflate with attachToRoot false, because the RecyclerView attaches rows itself.
     * Returning a BaseViewBindingHolder is what lets convert recover the binding later.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vh = when (viewType) {
            0 -> {
                val viewBinding = FateItemFateUserCommonFemaleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewBindingHolder(viewBinding.root, viewBinding)
            }
            2 -> {
                val viewBinding = FateItemFateUserBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewBindingHolder(viewBinding.root, viewBinding)
            }
            else -> throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
        }
        return vh
    }

    override fun convert(holder: BaseViewHolder, item: FateUserBean) {
        // Any holder that is not a BaseViewBindingHolder is left unbound.
        if (holder !is BaseViewBindingHolder) return
        // The switch uses item.itemType, so the cast below relies on it matching the type the
        // holder was created for. A mismatch would fail with ClassCastException.
        when (item.itemType) {
            0 -> {
                val viewBinding = holder.viewBinding as FateItemFateUserCommonFemaleBinding
                userViewHolder.convertItem(viewBinding, holder, item)
            }
            2 -> {
                val viewBinding = holder.viewBinding as FateItemFateUserBannerBinding
                bannerViewHolder.convertItem(viewBinding, holder, item.banner)
            }
            else -> throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
        }
    }
}
