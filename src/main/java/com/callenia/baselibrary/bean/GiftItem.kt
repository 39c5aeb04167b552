package com.callenia.baselibrary.bean

/**
 * A gift of the call's gift dialog: rank is its position, isSelect the selected position, the
 * rest are the Gift fields of the same names (i holds its l1).
 */
data class GiftItem(
    val rank: Int,
    var isSelect: Int,
    val a: Int,
    val c: String,
    val b: String,
    val e: Int,
    val f: String,
    val g: String,
    val h: String?,
    val i: String
)
