package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// l_Finish is set locally once the task is reported finished.
data class RedPkgTaskInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "l_Finish") var l_Finish: Boolean = false
)
