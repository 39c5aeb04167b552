/*
 * One entry of myVideoCoverList. The defaults give id 0, an empty path, a null cover and status 0.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class myVideoCoverListdate(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "path") val path: String = "",
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "status") val status: Int = 0
)
