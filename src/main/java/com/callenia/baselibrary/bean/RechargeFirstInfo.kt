package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// First-recharge gift: the top reward items, the "a:b#c:d" bag units and the two bag icons.
data class RechargeFirstInfo(
    @Json(name = "topItems") val topItems: List<RechargeFirstTopItem>?,
    @Json(name = "bagUnits") val bagUnits: String?,
    @Json(name = "icon1") val icon1: String?,
    @Json(name = "icon2") val icon2: String?
)
