package com.daltavia.module_fate.pins.bean

import com.google.gson.annotations.SerializedName

/**
 * 电视墙内容
 */
data class TvNotifyContentBean(
    @SerializedName("a") val list: List<TvInfoItem>?
) {
    /** tvType 5: 亲密度样式, 其他: 送礼样式; countdown 展示秒数; isTop 展示在顶部 */
    data class TvInfoItem(
        @SerializedName("a") val tvType: Int,
        @SerializedName("b") val sendName: String?,
        @SerializedName("c") val sendIcon: String?,
        @SerializedName("d") val sendContent: String?,
        @SerializedName("e") val receiveName: String?,
        @SerializedName("f") val giftName: String?,
        @SerializedName("g") val giftIcon: String?,
        @SerializedName("h") val giftSubtitle: String?,
        @SerializedName("i") val rightImg: String?,
        @SerializedName("j") val middleImg: String?,
        @SerializedName("k") val subtitle: String?,
        @SerializedName("l") val countdown: Int,
        @SerializedName("m") val isTop: Boolean
    )
}
