package com.callenia.baselibrary.bean

/**
 * Hide from (setType 1) or show again to (setType 2) another user.
 */
data class HideRequest(
    val userId: Long,
    val otherUserId: Long,
    val setType: Int
)
