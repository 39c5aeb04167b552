package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The final state of a call's record: caller a, callee b, state c (3 ended after answering, 4 cancelled
 * unanswered), record id d, answered e (1/0), price f, the callee's nick g and avatar h, duration i.
 */
data class EditCallRecordReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Long,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: Long
)
