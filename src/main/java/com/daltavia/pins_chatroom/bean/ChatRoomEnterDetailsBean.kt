package com.daltavia.pins_chatroom.bean

import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean

/**
 * chatSwitch is the only var, so the public-screen switch can change in place while the other
 * fields stay fixed. micInfoList is non-null, so an empty room needs an empty list. musicInfoVo is
 * the only nullable field, so callers must handle a room with no music info.
 */
data class ChatRoomEnterDetailsBean(
    // 房间id
    val roomId: Long,
    // 房间类型
    val roomType: Int,
    // 房间名称
    val roomName: String,
    // 房间封面
    val roomCover: String,
    // 房间背景
    val roomBg: String,
    // 你在房间的角色
    val roomUserRole: Int,
    // 房间是否结束
    val isOver: Boolean,
    // 房主id
    val ownerId: Long,
    // 是否关注房间
    val isFollowRoom: Boolean,
    // 房间群聊id
    val groupId: String,
    // 公屏开关
    var chatSwitch: Boolean,
    // 计数器开关
    val counterSwitch: Boolean,
    // 连麦开关
    val linkMicSwitch: Boolean,
    // 音乐开关
    val musicSwitch: Boolean,
    // 密码开关
    val passwordSwitch: Boolean,
    // mic用户信息列表
    val micInfoList: List<ChatRoomMicInfoBean>,
    // 当前房间日志标识
    val roomLogTag: String,
    // 官方公告
    val officialNotice: String,
    // 房间公告
    val roomNotice: String,
    // sdkappid
    val sdkAppId: Int,
    // trtcsign
    val userSig: String,
    // 房间控制票据
    val privateMapKey: String,
    // trtc声音流房间id
    val voiceRoomStream: String,
    // 实体字段：音乐信息
    val musicInfoVo: ChatRoomMusicItemBean?,
)
