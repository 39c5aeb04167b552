package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

// A friend one may @ in a dynamic: a id, b nick, c avatar; isChose marks the friends picked to be reminded.
data class sendRemind(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "isChose") var isChose: Boolean = false
) : Serializable
