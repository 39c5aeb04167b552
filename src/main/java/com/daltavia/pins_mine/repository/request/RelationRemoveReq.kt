/*
 * Gson body for removeBlackList: own user ID as a, the other user's as b.
 */
package com.daltavia.pins_mine.repository.request

import com.google.gson.annotations.SerializedName

data class RelationRemoveReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val otherUserId: Long
)
