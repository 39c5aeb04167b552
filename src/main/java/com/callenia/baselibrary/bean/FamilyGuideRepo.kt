/*
 * Moshi-mapped Parcelable holding a nullable RecommendJoinFamilyInfo, two nullable strings and two
 * booleans, each under a one-letter JSON key that matches its property.
 */
package com.callenia.baselibrary.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class FamilyGuideRepo(
    @Json(name = "a")
    val a: RecommendJoinFamilyInfo?,
    @Json(name = "b")
    val b: String?,
    @Json(name = "c")
    val c: Boolean,
    @Json(name = "d")
    val d: String?,
    @Json(name = "e")
    val e: Boolean,
) : Parcelable
