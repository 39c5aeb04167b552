package com.daltavia.pins_mine.repository.request

import com.google.gson.annotations.SerializedName

/** 获取分享内容 */
data class ShareInfoReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val shareType: Int,
    @SerializedName("c") val shareActiveId: String?
)

/** 上报分享: d 渠道, e 分享给的用户 */
data class ShareReportReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val type: Int,
    @SerializedName("c") val sourceType: String?,
    @SerializedName("d") val channel: String,
    @SerializedName("e") val targetId: Long?,
    @SerializedName("f") val source: String?
)

/** b 关系 (2 亲密, 3 好友) 或 c 搜索内容 */
data class ShareUserListReq(
    @SerializedName("a") val userId: Long,
    @SerializedName("b") val relation: Int,
    @SerializedName("c") val keyword: String?
)
