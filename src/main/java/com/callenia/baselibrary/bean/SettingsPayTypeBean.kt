package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the charge type, b its custom-order switch (1 on), c the pay items in order.
data class SettingsPayTypeBean(
    @Json(name = "a") val a: Int,
    @Json(name = "b") var b: Int,
    @Json(name = "c") val c: List<SettingsPayTypeItemBean>,
    @Json(name = "d") val d: String?
)
