/*
 * Holds a nullable list of PersonaDynamicRespond plus two Ints, b and c, that default to 0.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonaDynamicRespondList(
    @Json(name = "a") val a: List<PersonaDynamicRespond>? = null,
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: Int = 0
)
