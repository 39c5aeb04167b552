/*
 * Moshi request body whose seven non-null fields serialize under keys a through g, with the
 * annotations on the backing fields.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AliSdkRequest(
    @field:Json(name = "a")
    val timestamp: Long,
    @field:Json(name = "b")
    val sign: String,
    @field:Json(name = "c")
    val platform: Int,
    @field:Json(name = "d")
    val nonce: String,
    @field:Json(name = "e")
    val appKey: String,
    @field:Json(name = "f")
    val bizData: String,
    @field:Json(name = "g")
    val version: String
)
