package com.daltavia.module_fate.pins.bean

import com.google.gson.annotations.SerializedName

/** a 用户, b 是否还有下一页 */
data class FateUserListBean(
    @SerializedName("a") val list: List<FateUserBean>?,
    @SerializedName("b") val hasNext: Boolean
)
