/*
 * Moshi model of an icon, a name and a subtitle, each of which may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class vipBuyInfoInfo1(
    @Json(name = "icon") val icon: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "subtitle") val subtitle: String?
)
