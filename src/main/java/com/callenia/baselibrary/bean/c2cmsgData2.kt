/*
 * Payload keyed by readable names: a task id and status, a countdown and its type and total,
 * window title and text, a bottom description and a done toast. countdown may be null, but
 * countdownType and countdownTotal may not.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class c2cmsgData2(
    @Json(name = "maleId") val maleId: String?,
    @Json(name = "taskId") val taskId: Int,
    @Json(name = "countdown") val countdown: Int?,
    @Json(name = "redPacketBottomDesc") val redPacketBottomDesc: String?,
    @Json(name = "windowTitle") val windowTitle: String?,
    @Json(name = "windowText") val windowText: String?,
    @Json(name = "countdownType") val countdownType: Int,
    @Json(name = "countdownTotal") val countdownTotal: Int,
    @Json(name = "status") val status: Int,
    @Json(name = "doneToast") val doneToast: String?
)
