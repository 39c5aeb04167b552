package com.callenia.baselibrary.bean

/**
 * The body of a red packet message; an expireTimestamp of 0 never expires.
 */
data class FamilyRedBean(
    val redPackageTitle: String?,
    val redPackageTypeDesc: String?,
    val expireTimestamp: Long
)
