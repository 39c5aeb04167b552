/*
 * A required Long "a" and a required String "b"; neither has a default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ResetAccountRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String
)
