package com.callenia.baselibrary.bean

import java.io.Serializable

/**
 * One item of the newcomer gift pack.
 */
data class GoodsItemRes(
    val icon: String?,
    val cornerMark: String?,
    val itemNum: Int,
    val desc: String?
) : Serializable
