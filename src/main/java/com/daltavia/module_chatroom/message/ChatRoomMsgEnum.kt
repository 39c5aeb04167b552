package com.daltavia.module_chatroom.message

/** Kinds of public-screen message; the ordinal is the adapter's view type. */
enum class ChatRoomMsgEnum {
    ENTER_ROOM_MSG,
    OFFICIAL_NOTICE_MSG,
    ROOM_NOTICE_MSG,
    GIFT_SEND_MSG,
    REWARDS_MSG,
    TIPS_MSG,
    TEXT_MSG,
    MODIFY_ROOM_MSG,
    CLOSE_ROOM_MSG,
    CHANGE_MIC_MSG,
    CHANGE_ADMIN_MSG,
    FORBIDDEN_SPEECH_MSG,
    KICK_OUT_USER_MSG,
    CLEAR_COUNTER_MSG,
    FOLLOW_MSG,
    RICH_TEXT_MSG,
    INVITE_FOLLOW_MSG,
    RED_ENVELOPES_MSG
}
