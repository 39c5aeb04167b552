/*
 * Required Int type plus an untyped data value, which must be passed and may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class Msg(
    @Json(name = "type") val type: Int,
    @Json(name = "data") val data: Any?
)
