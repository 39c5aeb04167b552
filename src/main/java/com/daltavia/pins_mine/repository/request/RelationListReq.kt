package com.daltavia.pins_mine.repository.request

import com.google.gson.annotations.SerializedName

/** b 关系: 1 好友, 2 我喜欢的, 3 喜欢我的, 4 黑名单, 5 亲密好友 */
data class RelationListReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val relation: Int,
    @SerializedName("c") val page: Int
)
