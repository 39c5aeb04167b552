/*
 * One entry of RechargeFirstInfo.topItems: a description and an icon, both nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RechargeFirstTopItem(
    @Json(name = "desc") val desc: String?,
    @Json(name = "icon") val icon: String?
)
