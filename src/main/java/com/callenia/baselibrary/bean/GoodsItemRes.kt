package com.callenia.baselibrary.bean

/**
 * One item of the newcomer gift pack.
 */
data class GoodsItemRes(
    val icon: String?,
    val cornerMark: String?,
    val itemNum: Int,
    val desc: String?
)
