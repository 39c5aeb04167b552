package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: the user, b: the comment to delete, c: its dynamic.
data class CommentDeleteReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?
)
