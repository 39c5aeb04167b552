/*
 * Request body of two Longs a and b and an Int c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class setLiveRoomAdminReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int
)
