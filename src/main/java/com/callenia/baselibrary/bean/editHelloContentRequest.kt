/*
 * Request body keyed by readable names; id may be null but word is required.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class editHelloContentRequest(
    @Json(name = "mUserId") val mUserId: Long,
    @Json(name = "id") val id: String?,
    @Json(name = "word") val word: String,
    @Json(name = "status") val status: Int
)
