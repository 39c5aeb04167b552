/*
 * Fetches the banner config once per call through EntrancePresenter and publishes it to
 * GlobalBannerHelper's flow. It then posts one EventBannerInfo for each asked location, carrying
 * that location's part of the list.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.event.EventBannerInfo
import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/** Posts each asked location's banners (EventBannerInfo) once the config has loaded. */
class EntranceIconHelper(private val presenter: EntrancePresenter) {

    fun pushEntranceEvent(location: BannerLocation) = pushEntranceEvent(listOf(location))

    fun pushEntranceEvent(locations: List<BannerLocation>) {
        presenter.requestBanners { list ->
            list ?: return@requestBanners
            // Copies the list into BannerListBean by writing it to JSON and parsing it back, so
            // only fields with matching JSON names carry over; the flow is set before any event is
            // posted.
            GlobalBannerHelper.bannerListFlow.value = Gson().fromJson(Gson().toJson(list), BannerListBean::class.java)
            locations.forEach { EventBus.getDefault().post(EventBannerInfo(it, banners(list, it))) }
        }
    }

    fun updateData(location: BannerLocation) = pushEntranceEvent(location)

    /**
     * Each location maps to one list field; the result is null when that field is.
     */
    fun banners(list: bannerList, location: BannerLocation): List<banner>? = when (location) {
        BannerLocation.DYNAMIC -> list.a
        BannerLocation.MINE -> list.i
        BannerLocation.DAILY_REWARDS_TASK -> list.l
        BannerLocation.CHAT_PAGE_AD -> list.b
        BannerLocation.CHAT_PAGE_LEFT_BOTTOM_1 -> list.n
        BannerLocation.CHAT_PAGE_LEFT_BOTTOM_2 -> list.o
    }
}
