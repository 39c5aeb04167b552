/*
 * Two nullable strings and a nullable map from string keys to JumpInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class BreakRuleInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Map<String, JumpInfo>?
)
