package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Id, url and type are carried under the single-letter keys a, b and c, while isDelete keeps its
 * own name. Moshi reads the fields (no Kotlin adapter), so the keys are put on them.
 */
data class AlbumItemInfo(
    @field:Json(name = "a")
    val id: Long,
    @field:Json(name = "b")
    val url: String?,
    @field:Json(name = "c")
    val type: Int,
    @Json(name = "isDelete")
    var isDelete: Boolean = false
)
