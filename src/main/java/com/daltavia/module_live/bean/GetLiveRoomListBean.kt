package com.daltavia.module_live.bean

import com.callenia.baselibrary.bean.banner
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 直播列表: a 直播间, b 是否还有下一页
 */
data class GetLiveRoomListBean(
    @SerializedName("a") val list: List<LiveRoom>?,
    @SerializedName("b") val hasNext: Boolean
) {
    /** itemType 0: 直播间, 1: banner */
    data class LiveRoom(
        @SerializedName("a") val roomId: Long,
        @SerializedName("b") val name: String?,
        @SerializedName("c") val image: String?,
        @SerializedName("f") val hotNum: Int,
        @SerializedName("g") val city: String?,
        @SerializedName("h") val tag: String?,
        @SerializedName("i") val level: Int,
        @SerializedName("j") val levelIcon: String?,
        @SerializedName("k") val banners: List<banner>?,
        @SerializedName("l") override val itemType: Int
    ) : MultiItemEntity
}
