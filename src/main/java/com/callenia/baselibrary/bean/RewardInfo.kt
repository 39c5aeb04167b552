/*
 * A reward line: title and itemNum are required, and itemUnit and desc may be null or absent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RewardInfo(
    @Json(name = "title") val title: String,
    @Json(name = "itemNum") val itemNum: Long,
    @Json(name = "itemUnit") val itemUnit: String?,
    @Json(name = "desc") val desc: String?
)
