/*
 * Holds one user of the fate list as read by Gson, with single-letter JSON keys mapped onto named
 * properties. Every parameter has a default, so Kotlin generates a no-argument constructor and
 * absent keys keep their defaults. homePageBanner and itemType have no SerializedName, so they
 * bind to keys with those exact names. itemType is the value MultiItemEntity exposes to pick a row
 * type.
 */
package com.daltavia.module_fate.pins.bean

import com.callenia.baselibrary.bean.DynamicInfo
import com.callenia.baselibrary.bean.banner
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 缘分列表用户; itemType 2 is the banner row (homePageBanner).
 */
data class FateUserBean(
    @SerializedName("a") val userId: Long = 0,
    @SerializedName("b") val userName: String = "",
    @SerializedName("c") val userAvatar: String = "",
    @SerializedName("d") val userSex: Int = 0,
    @SerializedName("e") val userAge: Int = 0,
    @SerializedName("f") val province: String? = null,
    @SerializedName("g") val signature: String = "",
    @SerializedName("i") val onlineStr: String = "",
    @SerializedName("j") val accost: Boolean = false,
    @SerializedName("k") val isVip: Boolean = false,
    @SerializedName("l") val isSVip: Boolean = false,
    @SerializedName("m") val isLive: Boolean = false,
    @SerializedName("n") val isCertification: Int = 0,
    @SerializedName("o") val height: Int = 0,
    @SerializedName("p") val job: String = "",
    @SerializedName("q") val voiceDuration: Int = 0,
    @SerializedName("r") val photoList: List<String> = emptyList(),
    @SerializedName("s") val dynamicList: List<DynamicInfo> = emptyList(),
    @SerializedName("t") val videoCover: String? = null,
    @SerializedName("u") val videoCoverThumb: String = "",
    @SerializedName("v") val locationDesc: String? = null,
    @SerializedName("w") val locationBoy: String? = null,
    @SerializedName("x") val isHighQuality: Boolean = false,
    @SerializedName("y") val isNewComer: Boolean = false,
    val homePageBanner: List<banner>? = null,
    override val itemType: Int = 0
) : MultiItemEntity {
    /**
     * Builds a new mutable copy on every read, or returns null when homePageBanner is null. It has
     * no backing field, so Gson neither reads nor writes it.
     */
    val banner: MutableList<banner>? get() = homePageBanner?.toMutableList()
}
