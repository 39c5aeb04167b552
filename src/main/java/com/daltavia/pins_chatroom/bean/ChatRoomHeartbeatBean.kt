/*
 * Snapshot of a room's counters, mic info and user lists, readable from outside; unset fields stay
 * zero, or null for lists.
 */
package com.daltavia.pins_chatroom.bean

class ChatRoomHeartbeatBean {
    var heartTime: Int = 0
        private set
    var hotValue: Long = 0L
        private set
    var micInfoList: List<ChatRoomMicInfoBean>? = null
        private set
    var onlineUserCount: Long = 0
        private set
    var roomId: Long = 0
        private set
    var userVoList: List<ChatRoomMicUserInfoBean>? = null
        private set
}
