package com.daltavia.module_chatroom.bean

/** A user's card in a room (roomRole 10 manager, 20 owner); also a row of the room's user lists. */
data class ChatRoomUserInfoBean(
    val userId: Long,
    val userName: String,
    val userHeadImg: String,
    val headBox: String?,
    val sex: Int,
    val age: Int,
    val location: String,
    val realPersonalAuth: Boolean,
    var roomRole: Int,
    var mute: Boolean,
    val muteTimeStr: String,
    val kickTimeStr: String,
    var follow: Boolean,
    val wealthLevel: Int,
    val charmLevel: Int,
    val contribute: Long,
    val lastVisitDesc: String?,
    val lightGiftNum: Int,
    val totalGiftNum: Int,
    val userGiftWallUrl: String,
    val familyId: Long,
    val familyGroupNo: String,
    val familyName: String?,
    val familyCover: String?
)
