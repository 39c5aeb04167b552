/*
 * Settings payload: seven required Int or Boolean values under k to s, several nullable texts, and
 * o, the nullable pay-type list of SettingsPayTypeBean entries.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SettingInfo(
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "k") val k: Int,
    @Json(name = "l") val l: Int,
    @Json(name = "m") val m: Int,
    @Json(name = "n") val n: Int,
    @Json(name = "o") val o: List<SettingsPayTypeBean>?,
    @Json(name = "p") val p: Boolean,
    @Json(name = "q") val q: String?,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: Int
)
