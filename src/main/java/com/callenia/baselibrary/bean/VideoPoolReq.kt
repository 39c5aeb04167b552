/*
 * Paged request body that Moshi writes with the keys uid, type, pageNum and pageSize.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoPoolReq(
    @Json(name = "uid") val uid: Long,
    @Json(name = "type") val type: Int,
    @Json(name = "pageNum") val pageNum: Int,
    @Json(name = "pageSize") val pageSize: Int
)
