package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Id, url and type are carried under the single-letter keys a, b and c, while isDelete keeps its
 * own name.
 */
data class AlbumItemInfo(
    @Json(name = "a")
    val id: Long,
    @Json(name = "b")
    val url: String?,
    @Json(name = "c")
    val type: Int,
    @Json(name = "isDelete")
    var isDelete: Boolean = false
)
