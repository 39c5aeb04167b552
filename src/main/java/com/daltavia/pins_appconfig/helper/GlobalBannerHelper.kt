package com.daltavia.pins_appconfig.helper

import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import zyxd.fish.imnewlib.chatpage.ChatPageActiveBannerFlow

/** The latest operations banner config, shared by the screens that show banners. */
object GlobalBannerHelper {
    private val state = MutableStateFlow<BannerListBean?>(null)

    val bannerListFlow: StateFlow<BannerListBean?> get() = state

    @JvmName("currentBannerListFlow")
    fun getBannerListFlow(): StateFlow<BannerListBean?> = state

    fun getChatPageActiveBannerFlow() = ChatPageActiveBannerFlow(state)

    fun update(bean: BannerListBean?) {
        state.value = bean
    }
}
