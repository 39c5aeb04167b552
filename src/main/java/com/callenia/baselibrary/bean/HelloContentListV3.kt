package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The user's hello contents: voices (a1), photos (b1) and texts (c1) with their limits and tips,
 * the chosen pat (e, hiPai) and the status lines.
 */
data class HelloContentListV3(
    @Json(name = "a1") val a1: List<UserHelloContentVoV3>,
    @Json(name = "a2") val a2: Int,
    @Json(name = "a3") val a3: String,
    @Json(name = "b1") val b1: List<UserHelloContentVoV3>,
    @Json(name = "b2") val b2: Int,
    @Json(name = "b3") val b3: String,
    @Json(name = "b5") val b5: String?,
    @Json(name = "c1") val c1: List<UserHelloContentVoV3>?,
    @Json(name = "c2") val c2: Int,
    @Json(name = "c3") val c3: String,
    @Json(name = "e") val e: UserHelloContentVoV3?,
    @Json(name = "voice") val voice: String?,
    @Json(name = "photo") val photo: String?,
    @Json(name = "txt") val txt: String?,
    @Json(name = "hiPai") val hiPai: HelloCfgDTO?
)
