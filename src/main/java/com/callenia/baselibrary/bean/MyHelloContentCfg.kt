/*
 * Holds three MutableList fields of UserHelloContentVoV3 (a1, b1 and c1), which callers can edit
 * in place after decoding. a4, b4 and c4 are typed Any, so Moshi decodes them untyped: objects
 * become Maps and numbers become Doubles. d holds a HelloCheckInfo, and every property defaults to
 * null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class MyHelloContentCfg(
    @Json(name = "a1") val a1: MutableList<UserHelloContentVoV3>? = null,
    @Json(name = "b1") val b1: MutableList<UserHelloContentVoV3>? = null,
    @Json(name = "c1") val c1: MutableList<UserHelloContentVoV3>? = null,
    @Json(name = "d") val d: HelloCheckInfo? = null,
    @Json(name = "a4") val a4: Any? = null,
    @Json(name = "b4") val b4: Any? = null,
    @Json(name = "c4") val c4: Any? = null,
    @Json(name = "a6") val a6: String? = null,
    @Json(name = "b6") val b6: String? = null
)
