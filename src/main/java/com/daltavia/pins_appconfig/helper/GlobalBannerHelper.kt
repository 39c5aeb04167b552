package com.daltavia.pins_appconfig.helper

import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** The app's banner config as last loaded; screens read or collect their own list from it. */
object GlobalBannerHelper {
    val bannerListFlow = MutableStateFlow<BannerListBean?>(null)

    fun getChatPageActiveBannerFlow(): Flow<List<banner>?> = bannerListFlow.map { it?.chatPageActiveBanner }
}
