package com.callenia.baselibrary.bean

/**
 * The body of a self-introduction message of the family chat.
 */
data class FamilyOneSelfBean(
    val headUrl: String?,
    val desc: String?,
    val signature: String?,
    val label1: String?,
    val label2: String?,
    val label3: String?,
    val userId: Long = 0
)
