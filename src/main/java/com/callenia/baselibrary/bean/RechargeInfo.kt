/*
 * Recharge page payload: goodsList must be present, while payType and the first-recharge gift
 * (RechargeFirstInfo) may be absent or null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RechargeInfo(
    @Json(name = "goodsList") val goodsList: List<GoodsInfo>,
    @Json(name = "payType") val payType: Int?,
    @Json(name = "firstRecharge") val firstRecharge: RechargeFirstInfo?
)
