package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * What the video page shows: a user, b avatar, c name, d online, e followed, f cover, g video,
 * h, i and k (the owner's sex) are refreshed from the server when l is set.
 */
data class VideoPlayInfo(
    @Json(name = "a") var a: Long,
    @Json(name = "b") var b: String?,
    @Json(name = "c") var c: String?,
    @Json(name = "d") var d: Boolean,
    @Json(name = "e") var e: Boolean,
    @Json(name = "f") var f: String?,
    @Json(name = "g") var g: String?,
    @Json(name = "h") var h: Boolean,
    @Json(name = "i") var i: Int,
    @Json(name = "k") var k: Int,
    @Json(name = "l") var l: Boolean
) : Serializable
