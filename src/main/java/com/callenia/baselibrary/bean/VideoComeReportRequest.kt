/*
 * A required "userId" and Long "b", plus a required Int "c".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoComeReportRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int
)
