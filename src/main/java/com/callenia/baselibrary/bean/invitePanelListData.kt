/*
 * Every field has a default, so missing keys give a null list, zero Ints or a null d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class invitePanelListData(
    @Json(name = "a") val a: MutableList<invitePanelListBean>? = null,
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: Int = 0,
    @Json(name = "d") val d: String? = null
)
