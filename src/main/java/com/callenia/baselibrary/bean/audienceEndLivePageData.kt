/*
 * Serializable page data whose key g holds a list of getLiveRoomListBean rows. f is a nullable
 * Boolean, so a missing value stays null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

data class audienceEndLivePageData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: Boolean?,
    @Json(name = "g") val g: List<getLiveRoomListBean>
) : Serializable
