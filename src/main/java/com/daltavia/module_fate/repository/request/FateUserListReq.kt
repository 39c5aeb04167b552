package com.daltavia.module_fate.repository.request

import com.google.gson.annotations.SerializedName

/** b tab type, c page, d age filter ids (empty: no limit) */
data class FateUserListReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val tabType: Int,
    @SerializedName("c") val page: Int,
    @SerializedName("d") val ageList: List<Int>
)
