/*
 * Holds one Gson-parsed configuration payload that lists banners for many app screens, keyed by
 * single-letter JSON names from a to t. Every field except the chat-list task entry is a list of
 * banner items; that one entry holds a single chatRedBadBanner object. Some fields are declared
 * nullable and others are not, so callers handle each list according to its declared type.
 */
package com.daltavia.pins_appconfig.bean

import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.chatRedBadBanner
import com.google.gson.annotations.SerializedName

data class BannerListBean(
        @SerializedName("a")
        val dynamicBanner: List<banner>,
        @SerializedName("b")
        val chatPageBanner: List<banner>?,
        @SerializedName("c")
        val chatPageActiveBanner: List<banner>,
        @SerializedName("d")
        val splashBanner: List<banner>,
        @SerializedName("e")
        val homeActiveBanner: List<banner>,
        @SerializedName("f")
        val homePageBanner: List<banner>?,
        @SerializedName("g")
        val positiveBanner: List<banner>?,

        @SerializedName("h")
        val chatListTaskBanner: chatRedBadBanner?,
        @SerializedName("i")
        val mineBanner: List<banner>?,
        @SerializedName("j")
        val familySquareListBanner: List<banner>?,
        @SerializedName("k")
        val familyChatBanner: List<banner>?

        ,
        @SerializedName("l")
        val dailyRewardsBanner: List<banner>?

        ,
        @SerializedName("m")
        val familySquareTopBanner: List<banner>?//家族广场
        ,
        @SerializedName("n")
        val chatPageActiveLTBanner: List<banner>?//私聊页-活动区按钮轮播图（左上）

        ,
        @SerializedName("o")
        val chatPageActiveLBBanner: List<banner>?//私聊页-活动区按钮轮播图（左下）

        ,@SerializedName("p")
        val homeGiftBanner: List<banner>?

        ,@SerializedName("q")
        val chatListGiftBanner: List<banner>?

        ,
        @SerializedName("r")
        val rechargeBanner: List<banner>?//充值页配置banner


        ,
        @SerializedName("s")
        val replyGuideBanner: List<banner>?


        ,
        @SerializedName("t")
        val chatRoomListBanner: List<banner>?

)
