package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

// isChose marks the friends picked to be reminded.
data class sendRemind(
    @Json(name = "c") val c: String?,
    @Json(name = "isChose") var isChose: Boolean = false
) : Serializable
