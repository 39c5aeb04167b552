/*
 * An Int and a nullable mutable list of PriceData2.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CheckDiscountsVideoPoolRes(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: MutableList<PriceData2>?
)
