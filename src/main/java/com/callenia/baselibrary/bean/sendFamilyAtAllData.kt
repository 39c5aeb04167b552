/*
 * Wraps a required, non-null list of FamilyAtAllOption entries.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendFamilyAtAllData(
    @Json(name = "a") val a: List<FamilyAtAllOption>
)
