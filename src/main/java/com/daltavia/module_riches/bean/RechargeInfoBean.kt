package com.daltavia.module_riches.bean

import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes
import com.google.gson.annotations.SerializedName

/**
 * 充值中心信息
 */
data class RechargeInfoBean(
    @SerializedName("a") val goodsList: MutableList<RechargeCategoryBean>?,
    @SerializedName("b") val myCoins: String?,
    @SerializedName("c") val presentCoins: String?,
    @SerializedName("d") val videoExperience: String?,
    @SerializedName("e") val lastPayType: Int,
    @SerializedName("f") val hasNonPayOrder: Boolean,
    @SerializedName("g") val newcomerGiftPackGoods: NewcomerGiftPackGoodsRes?,
    @SerializedName("h") val groupPay: RechargeGroupPayBean?
)

/**
 * 组团入口: a 是否显示, b 图片, c 说明文案, d 按钮文案, e 链接, f 是否半屏网页
 */
data class RechargeGroupPayBean(
    val a: Boolean,
    val b: String?,
    val c: String?,
    val d: String?,
    val e: String?,
    val f: Boolean
)
