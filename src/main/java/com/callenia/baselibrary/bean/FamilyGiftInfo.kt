/*
 * A Long a, three nullable mutable lists of FamilyGiftItem under b, c and f, and an Int list d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyGiftInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: MutableList<FamilyGiftItem>?,
    @Json(name = "c") val c: MutableList<FamilyGiftItem>?,
    @Json(name = "d") val d: List<Int>?,
    @Json(name = "f") val f: MutableList<FamilyGiftItem>?
)
