/*
 * Maps an Int plus a mutable isChecked flag; updateChecked only assigns that flag, which also
 * counts in equals and hashCode.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PriceData2(
    @Json(name = "a") val a: Int = 0,
    @Json(name = "isChecked") var isChecked: Boolean = false
) {
    fun updateChecked(checked: Boolean) {
        isChecked = checked
    }
}
