/*
 * Bridge event with a required Type, optional page name and message, and a mutable isExecute flag.
 * isExecute is a constructor var, so changing it also changes equals and hashCode.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class JsEvent(
    @Json(name = "type") val type: Type,
    @Json(name = "pageName") val pageName: String? = null,
    @Json(name = "msg") val msg: String? = null,
    @Json(name = "isExecute") var isExecute: Boolean = false
) {
    /**
     * Moshi's built-in enum adapter matches constant names, so any other type string fails the
     * parse.
     */
    enum class Type { JUMP_FAMILY_HOME, JUMP_FAMILY_SQUARE, JUMP_FAMILY_CHAT }
}
