package com.daltavia.module_mine.bean

import com.google.gson.annotations.SerializedName

/** a 昵称, f 在线状态 */
data class MineInfoBean(
    @SerializedName("a") val a: String?,
    @SerializedName("f") val f: String?
)
