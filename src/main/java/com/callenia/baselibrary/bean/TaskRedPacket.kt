/*
 * The "body" object and both its type and title are required; if any of them is missing, parsing
 * fails.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskRedPacket(
    @Json(name = "body") val body: Body
) {
    data class Body(
        @Json(name = "type") val type: Int,
        @Json(name = "title") val title: String
    )
}
