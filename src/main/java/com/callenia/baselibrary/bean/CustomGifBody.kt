/*
 * Wraps a nullable CustomGifdata under the JSON key body.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CustomGifBody(
    @Json(name = "body") val body: CustomGifdata?
)
