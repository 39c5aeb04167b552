/*
 * One of the ordered pay items held in SettingsPayTypeBean.c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SettingsPayTypeItemBean(
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?
)
