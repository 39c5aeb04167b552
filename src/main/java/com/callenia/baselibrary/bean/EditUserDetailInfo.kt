/*
 * Two nullable lists of EditInfoOne under keys f and g.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class EditUserDetailInfo(
    @Json(name = "f") val f: List<EditInfoOne>?,
    @Json(name = "g") val g: List<EditInfoOne>?
)
