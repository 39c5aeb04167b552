/*
 * Moshi model of roomId, status and time under keys a, b, c; only status is mutable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AnswerHeartRsp(
    @field:Json(name = "a")
    val roomId: String,
    @field:Json(name = "b")
    var status: String,
    @field:Json(name = "c")
    val time: Long
)
