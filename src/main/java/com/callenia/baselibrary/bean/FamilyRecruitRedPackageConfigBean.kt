package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Input limits of the recruit red packet: count a..b, amount c..d, text length f.
 */
data class FamilyRecruitRedPackageConfigBean(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "f") val f: Int
) : java.io.Serializable
