package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A love story to publish: a, b and j as in LoveStoryNotPassInfo (the two users, the story type),
 * c the rejected story it replaces (0 for a new one), d the text, e the uploaded photos, f the
 * uploaded video.
 */
data class LoveStoryRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: List<String>,
    @Json(name = "f") val f: String?,
    @Json(name = "j") val j: Int
)
