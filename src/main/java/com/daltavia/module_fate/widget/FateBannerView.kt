/*
 * A Banner that updateBannerInfo fills with a new FateHomeBannerAdapter on each call. Taps go
 * through the app module's IAppService, which is looked up once and without locking.
 */
package com.daltavia.module_fate.widget

import android.content.Context
import com.therouter.TheRouter
import com.callenia.baselibrary.bean.banner
import com.daltavia.module_fate.pins.adapter.FateHomeBannerAdapter
import com.daltavia.pins_common.router.service.IAppService
import com.youth.banner.Banner

/** The home gift banner of the male operations column; a tap follows the banner's jump. */
class FateBannerView(context: Context) : Banner<banner, FateHomeBannerAdapter>(context) {

    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    fun updateBannerInfo(list: List<banner>) {
        val bannerAdapter = FateHomeBannerAdapter(list.toMutableList())
        bannerAdapter.setBannerClickListener { data, _ ->
            appModuleRouter?.handleBannerJumpPage(data.page, data.url.orEmpty(), data.jumpType)
        }
        // With one item or none, auto-looping is off; with more, the banner switches every 6000
        // ms, that is every 6 seconds.
        isAutoLoop(list.size > 1).setLoopTime(6000L)
        setAdapter(bannerAdapter)
    }
}
