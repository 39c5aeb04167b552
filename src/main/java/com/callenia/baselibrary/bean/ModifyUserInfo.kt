package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// One profile edit: a the user, and the edited field under its own key (c avatar, f love sign, l character
// tag ids, m interest tag ids, n location, ic / im self-introduction and its picture,
// voiceSign / voiceTime the voice signature and its seconds); the other keys stay null and are
// not sent.
data class ModifyUserInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "c") val c: String? = null,
    @Json(name = "f") val f: String? = null,
    @Json(name = "l") val l: String? = null,
    @Json(name = "m") val m: String? = null,
    @Json(name = "n") val n: String? = null,
    @Json(name = "ic") val ic: String? = null,
    @Json(name = "im") val im: String? = null,
    @Json(name = "voiceSign") val voiceSign: String? = null,
    @Json(name = "voiceTime") val voiceTime: Int? = null
)
