package com.daltavia.module_riches.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 充值档位信息
 */
data class RechargeCategoryBean(
    @SerializedName("a")
    val goodsId: Int,
    @SerializedName("b")
    val giftId: Int,
    @SerializedName("c")
    val coins: Int,
    @SerializedName("d")
    val amountRmb: String,
    @SerializedName("e")
    val hasFirstBuy: Boolean,
    @SerializedName("f")
    val giftType: Int,
    @SerializedName("g")
    val firstBuyGiftNum: Int,
    @SerializedName("h")
    val subtitle: String,
    @SerializedName("i")
    var isHot: Int,
    @SerializedName("j")
    val giftNumStr: String,
    @SerializedName("k")
    val hotTagUrl: String,
    @SerializedName("l")
    val lastBuy: Boolean,
    @SerializedName("m")
    val coupon: String?,
    @SerializedName("n")
    val firstBuy: Boolean,
    @SerializedName("o")
    val giftDesc: List<String>?,
    var checkState: Boolean
) : Serializable
