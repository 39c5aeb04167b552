/*
 * Wraps one Boolean under the key a, with no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CashRedPackageRepo(
    @Json(name = "a") val a: Boolean
)
