/*
 * One dynamics entry that implements Serializable. Its thirty properties all have defaults. h, j,
 * n and accost are vars, so they can be updated in place after parsing, for example after a user
 * action. Because they are constructor properties, such updates also change equals and hashCode.
 * No key e or y is read. d and g are String lists, and a3 is a list of DynamicDetailTopicInfo.
 * Every Boolean defaults to false and every Int to 0.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

data class PersonaDynamicRespond(
    @Json(name = "a") val a: String? = null,
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: List<String>? = null,
    @Json(name = "f") val f: Int = 0,
    @Json(name = "g") val g: List<String>? = null,
    @Json(name = "h") var h: String? = null,
    @Json(name = "i") val i: String? = null,
    @Json(name = "j") var j: Int = 0,
    @Json(name = "k") val k: String? = null,
    @Json(name = "l") val l: String? = null,
    @Json(name = "m") val m: String? = null,
    @Json(name = "n") var n: Boolean = false,
    @Json(name = "o") val o: String? = null,
    @Json(name = "p") val p: Long = 0,
    @Json(name = "q") val q: Boolean = false,
    @Json(name = "r") val r: Boolean = false,
    @Json(name = "s") val s: Boolean = false,
    @Json(name = "t") val t: Boolean = false,
    @Json(name = "u") val u: Boolean = false,
    @Json(name = "v") val v: String? = null,
    @Json(name = "w") val w: Int = 0,
    @Json(name = "x") val x: Boolean = false,
    @Json(name = "z") val z: Int = 0,
    @Json(name = "a1") val a1: Int = 0,
    @Json(name = "a2") val a2: String? = null,
    @Json(name = "a3") val a3: List<DynamicDetailTopicInfo>? = null,
    @Json(name = "a4") val a4: Int = 0,
    @Json(name = "w1") val w1: Int = 0,
    @Json(name = "accost") var accost: Boolean = false
) : Serializable
