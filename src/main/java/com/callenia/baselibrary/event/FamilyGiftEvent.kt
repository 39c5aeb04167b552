/*
 * Immutable holder bundling a user's id, name and avatar with gift type, id, count and icon.
 */
package com.callenia.baselibrary.event

class FamilyGiftEvent(
    val source: Int,
    val userId: Long,
    val name: String?,
    val avatar: String?,
    val giftType: Int,
    val giftId: Int,
    val giftNum: Int,
    val giftIcon: String?
)
