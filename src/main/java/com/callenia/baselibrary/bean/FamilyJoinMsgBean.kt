package com.callenia.baselibrary.bean

/**
 * An entrance banner of the family chat, from a JoinShow message or the page state.
 */
data class FamilyJoinMsgBean(
    val userId: Long,
    val textPrefix: String,
    val textSuffix: String,
    val vip: Boolean,
    val sVip: Boolean,
    val rideShowUrl: String,
    val userSex: Int,
    val wealthLevel: Int,
    val charmLevel: Int,
    val levelBackgroundUrl: String
)
