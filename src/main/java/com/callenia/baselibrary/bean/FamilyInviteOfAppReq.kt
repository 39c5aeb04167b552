package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** Inviting another user into the caller's family. */
data class FamilyInviteOfAppReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long
)
