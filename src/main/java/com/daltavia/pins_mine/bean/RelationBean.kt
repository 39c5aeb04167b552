package com.daltavia.pins_mine.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户关系列表项
 */
data class RelationBean(
    @SerializedName("a") val userId: Long = 0,
    @SerializedName("b") val userName: String = "",
    @SerializedName("c") val userAvatar: String = "",
    @SerializedName("d") val userSex: Int = 0,
    @SerializedName("g") val userSign: String = "",
    @SerializedName("j") val isOnline: Boolean = false,
    @SerializedName("k") val remarkName: String? = null,
    @SerializedName("l") val userAvatarFrame: String? = null,
    @SerializedName("m") val isVip: Boolean = false,
    @SerializedName("n") val isSVip: Boolean = false,
    @SerializedName("o") val intimacy: String = "",
    @SerializedName("p") val canPai: Boolean = false,
    @SerializedName("q") val canDaShan: Boolean = false,
    @SerializedName("r") val msgContent: String? = null,
    @SerializedName("s") val hideStatus: Int = 0,
    @SerializedName("t") val msgCount: Int = 0
)
