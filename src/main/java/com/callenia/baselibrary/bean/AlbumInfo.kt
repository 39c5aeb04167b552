/*
 * Wraps a list of AlbumItemInfo; items simply returns a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AlbumInfo(
    @Json(name = "a") val a: List<AlbumItemInfo>?
) {
    val items: List<AlbumItemInfo>? get() = a
}
