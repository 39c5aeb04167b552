/*
 * List request body: Gson sends the user id as a and the page as b.
 */
package com.daltavia.module_live.repository.request

import com.google.gson.annotations.SerializedName

data class LiveRoomListReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val page: Int
)
