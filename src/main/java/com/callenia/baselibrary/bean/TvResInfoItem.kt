package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One TV-wall entry shown for ttl seconds. showProgress, isFinish and hasShow are the local
 * display state; s1 to s5 are the sender, sender text, receiver, gift name and love texts.
 */
data class TvResInfoItem(
    @Json(name = "uid") val uid: String?,
    @Json(name = "ttl") val ttl: Int,
    @Json(name = "tvType") val tvType: Int,
    @Json(name = "s1") val s1: String?,
    @Json(name = "s2") val s2: String?,
    @Json(name = "s3") val s3: String?,
    @Json(name = "s4") val s4: String?,
    @Json(name = "s5") val s5: String?,
    @Json(name = "icon2") val icon2: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "showProgress") var showProgress: Int = 0,
    @Json(name = "isFinish") var isFinish: Boolean = false,
    @Json(name = "hasShow") var hasShow: Boolean = false
)
