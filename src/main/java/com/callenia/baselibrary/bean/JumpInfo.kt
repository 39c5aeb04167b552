/*
 * Holds jump target data, all defaulted, and implements Serializable. Every property is a String,
 * Int or Long, so Java serialization covers the whole object. url is the only var and can be
 * rewritten in place. QuestionAnswerContent keeps these as map values.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

data class JumpInfo(
    @Json(name = "a") val a: String? = null,
    @Json(name = "page") val page: Int = 0,
    @Json(name = "url") var url: String? = null,
    @Json(name = "color") val color: String? = null,
    @Json(name = "targetId") val targetId: Long = 0,
    @Json(name = "voiceRoomId") val voiceRoomId: String? = null,
    @Json(name = "familyId") val familyId: String? = null,
    @Json(name = "h") val h: Int = 0
) : Serializable
