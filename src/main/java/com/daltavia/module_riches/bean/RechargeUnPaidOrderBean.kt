package com.daltavia.module_riches.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 未支付订单
 */
data class RechargeUnPaidOrderBean(
    @SerializedName("a") val orderId: String,
    @SerializedName("b") val goodsId: Int,
    @SerializedName("c") val payType: Int,
    @SerializedName("d") val amountRmb: String?,
    @SerializedName("e") val coins: Int
) : Serializable
