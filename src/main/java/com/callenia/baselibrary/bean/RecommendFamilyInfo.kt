package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// isChose is the local selection flag of the recommend list.
data class RecommendFamilyInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "isChose") var isChose: Boolean = false
) {
    fun updateChecked(checked: Boolean) {
        isChose = checked
    }
}
