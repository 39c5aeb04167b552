/*
 * Moshi model under keys a to d, in which gift and content may be null but the two flags may not.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class C2cCommonInfo(
    @field:Json(name = "a")
    val gift: QuicklyGiftInfo?,
    @field:Json(name = "b")
    val free: Boolean,
    @field:Json(name = "c")
    val anonymous: Boolean,
    @field:Json(name = "d")
    val content: String?,
)
