/*
 * Status answer carrying one required Boolean flag under the JSON key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GetDiscountsVideoPoolStatusRes(
    @Json(name = "a") val a: Boolean
)
