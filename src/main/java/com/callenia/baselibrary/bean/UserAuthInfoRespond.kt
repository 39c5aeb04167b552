package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * a: bound phone, c == 1: verification done, d: real name, e/f: real-person state and refusal
 * text, k: auth tag, l: real-name state, n/o/p: the reward texts of the three rows.
 */
data class UserAuthInfoRespond(
    @Json(name = "a") val a: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "k") val k: Int?,
    @Json(name = "l") val l: State?,
    @Json(name = "n") val n: String?,
    @Json(name = "o") val o: String?,
    @Json(name = "p") val p: String?
) {
    // a is the state (3 refused), b the refusal reason.
    data class State(
        @Json(name = "a") val a: Int,
        @Json(name = "b") val b: String?
    )
}
