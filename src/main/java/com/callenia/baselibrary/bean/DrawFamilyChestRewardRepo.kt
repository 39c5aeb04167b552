/*
 * A non-null list of FamilyActiveChestRewardItemInfo under the key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DrawFamilyChestRewardRepo(
    @Json(name = "a") val a: List<FamilyActiveChestRewardItemInfo>
)
