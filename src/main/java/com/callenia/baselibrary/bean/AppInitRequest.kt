/*
 * Moshi request with mutable userId, deviceId and channel written as keys a, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AppInitRequest(
    @field:Json(name = "a")
    var userId: Long,
    @field:Json(name = "b")
    var deviceId: String,
    @field:Json(name = "c")
    var channel: String,
)
