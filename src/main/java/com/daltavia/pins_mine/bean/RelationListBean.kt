package com.daltavia.pins_mine.bean

import com.google.gson.annotations.SerializedName

/** a 用户, b 是否还有下一页 */
data class RelationListBean(
    @SerializedName("a") val list: List<RelationBean>?,
    @SerializedName("b") val hasNext: Boolean
)
