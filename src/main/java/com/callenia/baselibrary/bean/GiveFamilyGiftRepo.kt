/*
 * Answer to giving a family gift, holding a single Long a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GiveFamilyGiftRepo(
    @Json(name = "a") val a: Long
)
