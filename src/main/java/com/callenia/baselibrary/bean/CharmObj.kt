/*
 * Wraps a single Boolean under the key c, with no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CharmObj(
    @Json(name = "c") val c: Boolean
)
