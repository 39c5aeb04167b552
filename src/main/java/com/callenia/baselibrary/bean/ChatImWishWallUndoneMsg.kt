/*
 * A message body with text, title, desc, distance and url, all nullable strings, plus an Int
 * sceneType with no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatImWishWallUndoneMsg(
    @Json(name = "text") val text: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "sceneType") val sceneType: Int,
    @Json(name = "url") val url: String?
)
