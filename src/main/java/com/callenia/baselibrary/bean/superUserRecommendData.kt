/*
 * Wraps a nullable list of superUserRecommendBean read from key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class superUserRecommendData(
    @Json(name = "b") val b: List<superUserRecommendBean>?
)
