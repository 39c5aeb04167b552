/*
 * Renders a mixed list of live rooms: view type 0 shows a single room card, and view type 1 shows
 * an auto-looping image banner built from that item's banners. createViewBindingHolder picks the
 * binding class by view type, and convertItem fetches that same class for the same type. The two
 * addItemType registrations and both type checks must therefore stay in step. Any type other than
 * 0 is treated as a banner row in both methods.
 */
package com.daltavia.module_live.adapter

import android.view.View
import android.view.ViewGroup
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.module_live.R
import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.databinding.LiveItemHomeLiveRecommendBannerBinding
import com.daltavia.module_live.databinding.LiveItemHomeLiveRecommendBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.config.IndicatorConfig

class HomeLiveAdapter : BaseViewBindingMultiAdapter<GetLiveRoomListBean.LiveRoom>() {
    init {
        // Each type id registered here must match the viewType checks in convertItem and
        // createViewBindingHolder.
        addItemType(0, R.layout.live_item_home_live_recommend)
        addItemType(1,R.layout.live_item_home_live_recommend_banner)
        // The card root is registered as a clickable child view, so taps on a card go through the
        // base adapter's child-click handling.
        addChildClickViewIds(R.id.clItemHomeLiveRecommend)
    }
    /**
     * Corner radius in pixels for the cover image, converted once per adapter instance rather than
     * on every bind.
     */
    private val dp10 = dp2px(10f)
    override fun convertItem(
        viewType: Int,
        viewBindingHolder: BaseViewBindingHolder,
        item: GetLiveRoomListBean.LiveRoom
    ) {
        if (viewType==0){
            val binding = viewBindingHolder.getViewBinding<LiveItemHomeLiveRecommendBinding>()
            ImageLoaderUtils.loadRoundIcon(binding.ivImage, item.image?:"", dp10, R.mipmap.default_girl_icon)
            // A null or empty tag hides the badge. Both branches set visibility, so a recycled row
            // never keeps the previous room's badge.
            if (item.tag.isNullOrEmpty()) {
                binding.ivTag.visibility = View.GONE
            } else {
                binding.ivTag.visibility = View.VISIBLE
                GlideUtilNew.load(binding.ivTag, item.tag)
            }
            // A level of 0 or below hides the icon and the number together. With a positive level
            // and a null levelIcon, the number still shows and the icon loads from an empty path.
            if (item.level > 0) {
                binding.ivLevelImg.visibility = View.VISIBLE
                binding.tvLevel.visibility = View.VISIBLE
                ImageLoaderUtils.loadIcon(binding.ivLevelImg, item.levelIcon ?: "")
                binding.tvLevel.text = item.level.toString()
            } else {
                binding.ivLevelImg.visibility = View.GONE
                binding.tvLevel.visibility = View.GONE
            }
            binding.tvName.text = item.name
            binding.tvCity.text = item.city
            binding.tvHotNum.text = item.hotNum.toString()
        } else {
            val binding = viewBindingHolder.getViewBinding<LiveItemHomeLiveRecommendBannerBinding>()
            // A new banner adapter and indicator are built on every bind, so the banner always
            // shows this item's list; a null banners list is passed through unchanged.
            val bannerGuideAdapter = HomeLiveBannerAdapter(item.banners)
            val indicator = MyDrawableIndicator(
                context,
                R.drawable.theme_shape_dot_banner_normal,
                R.drawable.theme_shape_dot_banner_selected
            )
            binding.banner.setIndicator(indicator)
            binding.banner.isAutoLoop(true)
            binding.banner.setBannerRound(dp2px(5f))
            binding.banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            binding.banner.setAdapter(bannerGuideAdapter)
            binding.banner.start()
        }

    }

    override fun createViewBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder {
        return if (viewType==0){
            inflaterViewBinding(LiveItemHomeLiveRecommendBinding::inflate, parent)
        } else {
            inflaterViewBinding(LiveItemHomeLiveRecommendBannerBinding::inflate, parent)
        }
    }

}
