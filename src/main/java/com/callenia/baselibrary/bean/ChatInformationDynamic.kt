/*
 * A nullable mediaArr string and an Int type with no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatInformationDynamic(
    @Json(name = "mediaArr") val mediaArr: String?,
    @Json(name = "type") val type: Int
)
