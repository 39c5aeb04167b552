/*
 * A non-null list of CallRecord together with two Int values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CallRecordList(
    @Json(name = "a") val a: List<CallRecord>,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)
