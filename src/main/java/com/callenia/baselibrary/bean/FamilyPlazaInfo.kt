package com.callenia.baselibrary.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.Json

/**
 * A plaza row: itemType 1 is the banner row (b), 0 a family row (a).
 */
data class FamilyPlazaInfo(
    @Json(name = "itemType") override val itemType: Int,
    @Json(name = "a") val a: FamilyTabInfo?,
    @Json(name = "b") val b: List<banner>?
) : MultiItemEntity
