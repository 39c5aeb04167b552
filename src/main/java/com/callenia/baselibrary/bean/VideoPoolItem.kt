package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a user, b name, c cover, d online, e sex, f price, g location, h hot text, l image.
data class VideoPoolItem(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "l") val l: String?,
    // The discount list's own flags: the user follows this one; the first minutes are free.
    @field:Json(name = "i") val follow: Boolean = false,
    @field:Json(name = "j") val isFree: Boolean = false
)
