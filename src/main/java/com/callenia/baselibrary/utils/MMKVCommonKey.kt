/*
 * Lists the keys for values stored through MMKVCommonUtils. Each constant's name becomes the
 * stored key's suffix after the user id, so renaming a constant leaves data saved under the old
 * name unreachable.
 */
package com.callenia.baselibrary.utils

enum class MMKVCommonKey {
    LRC_SWITCH,
    CHAT_ROOM_MIC_VOLUME,
    CHAT_ROOM_MUSIC_VOLUME,
    PLAY_MUSIC_INFO,
    SERVER_TIME_DIFF,
    DEEP_LINK_INFO,
    GLOBAL_POPUP_GROUP_ID,
    /** 聊天室新人引导 */
    IS_SHOW_CHAT_ROOM_NEW_COMER_GUIDE,
    COMPLETE_NEW_COMER_GUIDE_TIME,
    /** 聊天室上麦引导 */
    IS_SHOW_CHAT_ROOM_MIC_GUIDE,
    COMPLETE_MIC_GUIDE_TIME,
    /** 聊天室更多功能引导 */
    IS_SHOW_CHAT_ROOM_MORE_FUNCTION_GUIDE,
    /** 聊天室麦位等级介绍 */
    IS_SHOW_CHAT_ROOM_LEVEL_DESC,
    /** 聊天室全流程引导完成标志 */
    IS_CHAT_ROOM_GUIDE_END,
    /** 聊天室更多功能弹窗引导 */
    SHOW_CHAT_ROOM_OPERATION_POPUP_DATE,
    /** 是否展示家族引入引导 */
    IS_SHOW_FAMILY_GUIDE,
    /** 聊天室最新消息Tab及计数引导 */
    SHOW_CHAT_LIST_GUIDE_DATE,
    SHOW_CHAT_LIST_GUIDE_TIME,
    /** key:userId_搜索记录 */
    CHAT_ROOM_SEARCH_RECORD,
    /** 个人中心弹窗 */
    SHOW_DAILY_SIGN_DIALOG_MY_DATE,
    /** key:userId_聊天室Id_消息ID */
    CHAT_ROOM_ROOM_LOG_TAG,
    //审核模式
    LOGIN_IS_REVIEW_MODE
}
