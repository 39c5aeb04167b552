package com.callenia.baselibrary.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a list of rewards can travel in a dialog's Bundle.
 */
@Parcelize
data class FamilyActiveChestRewardItemInfo(
    @Json(name = "b") val b: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: Int
) : Parcelable
