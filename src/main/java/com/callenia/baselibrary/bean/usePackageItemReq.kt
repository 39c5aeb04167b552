/*
 * Moshi request body of three Long fields and one Int, keyed a through d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class usePackageItemReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: Int
)
