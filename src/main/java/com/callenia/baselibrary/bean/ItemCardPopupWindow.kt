/*
 * Wraps ItemCardPopupWindowBody; body defaults to a fresh empty instance, so it is never null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ItemCardPopupWindow(
    @Json(name = "body") val body: ItemCardPopupWindowBody = ItemCardPopupWindowBody()
)
