/*
 * Share request: a required shareType and an optional shareActiveId string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ShareJsInfoBean(
    @Json(name = "shareType") val shareType: Int,
    @Json(name = "shareActiveId") val shareActiveId: String?
)
