package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** A server's one-line answer (the chat price report's): a its message, which toString gives, as the toast shows it. */
data class SingleRespond(
    @Json(name = "a") val a: String = ""
) {
    override fun toString() = a
}
