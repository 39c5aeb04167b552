/*
 * Sets up a banner view inside a list cell. Each convertItem call builds a dot indicator, sets
 * looping, rounding and the lifecycle observer on the banner, and installs a fresh
 * FateHomeBannerAdapter. Banner taps go to the app service's jump handler. The service is looked
 * up through TheRouter the first time a tap reads it.
 */
package com.daltavia.module_fate.pins.holder

import com.therouter.TheRouter
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.module_fate.pins.R
import com.daltavia.module_fate.pins.adapter.FateHomeBannerAdapter
import com.daltavia.module_fate.pins.databinding.FateItemFateUserBannerBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.router.service.IAppService
import com.youth.banner.config.IndicatorConfig

class FateHomeBannerInfoViewHolder constructor() {

    /**
     * NONE uses no locking, so the first access should happen on one thread; here that is the UI
     * thread handling a tap.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    fun convertItem(
        viewBinding: FateItemFateUserBannerBinding,
        holder: BaseViewBindingHolder,
        list: MutableList<banner>?
    ) {
        val bannerIndicator = MyDrawableIndicator(
            holder.itemView.context,
            R.drawable.theme_shape_dot_banner_normal,
            R.drawable.theme_shape_dot_banner_selected
        )

        // A null list leaves the banner untouched, with whatever it showed before.
        list?.run {
            // Auto-loop is on only when there is more than one banner; the loop time is 6000 ms.
            // The corner radius is 5 dp converted to pixels. findViewTreeLifecycleOwner returns
            // null when no owner is set on the view tree.
            viewBinding.homeBanner
                .isAutoLoop(list.size > 1).setLoopTime(6000L).setIndicator(bannerIndicator)
                .setBannerRound(AppUtils.dip2px(5f).toFloat())
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .addBannerLifecycleObserver(viewBinding.homeBanner.findViewTreeLifecycleOwner())
            val bannerAdapter = FateHomeBannerAdapter(list)
            bannerAdapter.setBannerClickListener{data,_->
                appModuleRouter?.handleBannerJumpPage(data.page,data.url.orEmpty(),data.jumpType)
            }
            // A new adapter and click listener replace the previous ones on every bind.
            viewBinding.homeBanner.setAdapter(bannerAdapter)
        }

    }

}
