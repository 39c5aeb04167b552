package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's banner lists, read by the screens that show banners. */
object GlobalBannerHelper {
    val bannerListFlow = MutableStateFlow<BannerListBean?>(null)
}
