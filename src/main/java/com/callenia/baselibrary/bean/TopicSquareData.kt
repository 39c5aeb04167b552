/*
 * A topic-square entry: a and d are required and the rest nullable; the class is Serializable, so
 * Java serialization also writes count.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

// e and f are the post and member counts.
data class TopicSquareData(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int?
) : Serializable {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString all
     * ignore count.
     */
    @Json(name = "count") var count: Int = 0
}
