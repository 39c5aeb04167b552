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

/**
 * Feed adapter with two row kinds: type 0 is a single live room card, type 1 is a banner carousel
 * built from that room's banners list.
 */
class HomeLiveAdapter : BaseViewBindingMultiAdapter<GetLiveRoomListBean.LiveRoom>() {
    init {
        addItemType(0, R.layout.live_item_home_live_recommend)
        addItemType(1,R.layout.live_item_home_live_recommend_banner)
        // Clicks on the card root are reported through the base adapter's child-click callback
        // rather than handled here.
        addChildClickViewIds(R.id.clItemHomeLiveRecommend)
    }
    private val dp10 = dp2px(10f)
    override fun convertItem(
        viewType: Int,
        viewBindingHolder: BaseViewBindingHolder,
        item: GetLiveRoomListBean.LiveRoom
    ) {
        if (viewType==0){
            val mView = viewBindingHolder.getViewBinding<LiveItemHomeLiveRecommendBinding>()
            ImageLoaderUtils.loadRoundIcon(mView.ivImage, item.image?:"", dp10, R.mipmap.default_girl_icon)
            // Rows are recycled, so the tag and level views must be hidden explicitly when empty,
            // or a previous room's icon would stay visible.
            if (item.tag.isNullOrEmpty()) {
                mView.ivTag.visibility = View.GONE
            } else {
                mView.ivTag.visibility = View.VISIBLE
                GlideUtilNew.load(mView.ivTag, item.tag)
            }
            // A level of zero or below hides both the icon and the number together.
            if (item.level > 0) {
                mView.ivLevelImg.visibility = View.VISIBLE
                mView.tvLevel.visibility = View.VISIBLE
                ImageLoaderUtils.loadIcon(mView.ivLevelImg, item.levelIcon ?: "")
                mView.tvLevel.text = item.level.toString()
            } else {
                mView.ivLevelImg.visibility = View.GONE
                mView.tvLevel.visibility = View.GONE
            }
            mView.tvName.text = item.name
            mView.tvCity.text = item.city
            mView.tvHotNum.text = item.hotNum.toString()
        } else {
            val mView = viewBindingHolder.getViewBinding<LiveItemHomeLiveRecommendBannerBinding>()
            // A new banner adapter and indicator are built on every bind; the banner list may be
            // null.
            val bannerGuideAdapter = HomeLiveBannerAdapter(item.banners)
            val indicator = MyDrawableIndicator(
                context,
                R.drawable.theme_shape_dot_banner_normal,
                R.drawable.theme_shape_dot_banner_selected
            )
            mView.banner.setIndicator(indicator)
            mView.banner.isAutoLoop(true)
            mView.banner.setBannerRound(dp2px(5f))
            // The value 2 is passed straight to the banner library as its gravity setting.
            mView.banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            mView.banner.setAdapter(bannerGuideAdapter)
            // Starts auto-looping immediately after the adapter is set.
            mView.banner.start()
        }

    }

    override fun createViewBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder {
        // Must mirror convertItem: any type other than 0 is inflated and bound as a banner row.
        return if (viewType==0){
            inflaterViewBinding(LiveItemHomeLiveRecommendBinding::inflate, parent)
        } else {
            inflaterViewBinding(LiveItemHomeLiveRecommendBannerBinding::inflate, parent)
        }
    }

}
