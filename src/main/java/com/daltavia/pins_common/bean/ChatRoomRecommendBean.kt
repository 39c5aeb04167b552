/*
 * Gson model for a recommended group chat, with an optional RoomInfo.
 */
package com.daltavia.pins_common.bean

import com.google.gson.annotations.SerializedName

/**推荐群聊信息
 */
data class ChatRoomRecommendBean(
    val recInfo: RoomInfo?
) {
    /**
     * When Gson finds a key missing, the strings stay null, passwordSwitch is false and roomType
     * is 0.
     */
    data class RoomInfo(
        @SerializedName("inletIcon") val inletIcon: String?,
        @SerializedName("mainTitle") val mainTitle: String?,
        @SerializedName("subTitle") val subTitle: String?,
        @SerializedName("recIcon") val recIcon: String?,
        @SerializedName("recGroupId") val recGroupId: String?,
        @SerializedName("passwordSwitch") val passwordSwitch: Boolean,
        @SerializedName("roomType") val roomType: Int
    )
}
