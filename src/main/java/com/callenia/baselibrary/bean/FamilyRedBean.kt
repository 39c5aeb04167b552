package com.callenia.baselibrary.bean

/**
 * The body of a red packet message; an expireTimestamp of 0 never expires. redPackageLogId names the
 * packet in the red packet requests.
 */
data class FamilyRedBean(
    val redPackageTitle: String?,
    val redPackageTypeDesc: String?,
    val expireTimestamp: Long,
    val redPackageLogId: String
)
