package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

// Lucky packet limits: count a..b, amount c..d, text length f, tip count h; g is the user's coins
// and i the recruit packet config, if offered.
data class sendFamilyRedPackagePageData(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Long?,
    @Json(name = "h") val h: Int?,
    @Json(name = "i") val i: FamilyRecruitRedPackageConfigBean?
) : Serializable
