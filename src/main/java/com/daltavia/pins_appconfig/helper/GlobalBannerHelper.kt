package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's banner configuration; pages read and follow it. */
object GlobalBannerHelper {
    val bannerListFlow = MutableStateFlow<BannerListBean?>(null)
}
