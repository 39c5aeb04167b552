/*
 * Declares a fixed set of named keys as constants of one enum with no fields or methods, so each
 * constant carries only its name and its ordinal. The constants are loosely grouped by feature,
 * and many have a short comment saying what they mark.
 */
package com.callenia.baselibrary.utils

/**
 * values() returns the constants in declaration order, and valueOf throws IllegalArgumentException
 * for an unknown name. Renaming a constant therefore breaks any lookup by its old text, and
 * inserting one in the middle shifts the ordinal of every constant after it.
 */
enum class SpKey {
    KEY_CLEAN_MSG_TIME,
    KEY_TV_WALL,
    KEY_LOCATION,
    KEY_GAO_DE,
    KEY_LOCATION_TIME,
    KEY_HTML,
    KEY_CLOSE_VIDEO_CARD,
    KEY_WEB_DIALOG_HOME,
    KEY_IS_FIRST_UP_LOCATION,
    KEY_HOME_RECOMMEND,
    KEY_HOME_LOCAL,
    KEY_HOME_NEWCOMER_BOY,
    KEY_HOME_NEWCOMER_GIRL,
    KEY_HOMER_FOUND,
    KEY_HOME_ACTIVITY,
    KEY_SHOW_LOCATION_TODAY_GIRL,//消息页筛选图标当日展示
    KEY_CONVERSATION_BASE_INFO,//会话列表展示
    KEY_INTIMACY_RAISE_INFO,//亲密度上升展示
    KEY_SYSTEM_INFO,//系統通知
    KEY_OPEN_MSG_FLOAT,//打开消息浮窗
    KEY_SEND_PICTURE_NOT_REMIND,//发送图片不再提醒
    /**
     * 首次进入IM视频弹窗返回礼物引导功能
     */
    KEY_GIFT_GUIDE_CHAT,
    /**
     * 礼物横幅引导功能
     */
    KEY_GIFT_GUIDE_BANNER,
    KEY_FULL_FLOAT_SCREEN_VER,//全屏浮窗版本号
    KEY_LOGIN_STATE,//是否登录成功
    KEY_HAS_ANGELA_MSG,//是否存在安吉拉消息
    KEY_RED_PKG_ACTIVE,//活动红包
    KEY_RED_PKG_PROGRESS,//红包草动
    KEY_HANGUP_INFO,//挂机见识
    KEY_UPLOAD_LOCATION,//是否需要上传地址
    KEY_CHANGE_NET_DOMAIN,//记录域名
    KEY_CHANGE_NET_COMPLETE_DOMAIN,//记录成功的域名
    KEY_IS_SHOW_PAI_SET_DIALOG,//是否展示过拍照设置
    KEY_CASH_RED_PKG_INFO,//现金红包
    KEY_NEW_USER_RED_PACKET,//新人红包
    KEY_CHAT_TAB_FRIEND_TODAY,//聊天TAB好友头像弹窗
    KEY_CHAT_TAB_FAMILY_TODAY,//聊天TAB家族头像弹窗
    KEY_CHAT_DETAIL_FRIEND_TODAY,//聊天详情好友头像弹窗
    KEY_MY_TAB_REWARD_TODAY,// 我的TAB打赏好友头像弹窗
    KEY_DYNAMIC_TAB_REWARD,// 动态TAB打赏提示
    KEY_HOME_VERIFY_REAL_PERSON,//接到实人认证弹窗不在提醒
    KEY_HOME_VERIFY_REAL_NAME,//接到实名认证弹窗不在提醒
    KEY_HOME_VERIFY_REAL_PHONE,
    KEY_FAMILY_ID,//家族ID
    KEY_DAILY_SHOW_YUAN_FEN_DATE,//每日充元分当天日期
    KEY_DAILY_SHOW_YUAN_FEN_COUNT,//每日充元分已弹框次数
    KEY_IS_SHOW_OFFICIAL_DIALOG, //是否弹出官方账号弹窗
    KEY_CHAT_TAB_GODDESS_TODAY,//聊天TAB女神展示弹窗
    KEY_MY_TAB_GODDESS_TODAY,//我的TAB女神展示弹窗
    KEY_HOME_COMPLETE_INFO_TODAY,//完善资料弹窗
    KEY_ENTRANCE_INFO,//开屏信息
/*     * 女生自己编辑页信息
 * */
    KEY_EDIT_SELF_INFO,
/*     * 女生个人资料自己页信息
 * */
    KEY_PERSONA_SELF_INFO,
/*     * 用户信息
 * */
    KEY_MINE_USER_INFO,
    /**
     * 更新轮播时间戳
     */
    KEY_UPDATE_BANNER_TIMESTAMP,
    /**
     * 发送信息红包动图
     */
    KEY_RED_BAG_ANIMATION,
    /**
     * 更新首次官方聊天时间戳
     */
    KEY_UPDATE_FIRST_OFFICIAL_CHAT,
    KEY_INCOME_DIAMOND_UI_SHRINK,
    /**
     * 视频录制上传
     */
    KEY_VIDEO_INFO_UPLOAD_CALL,
    KEY_VIDEO_INFO_UPLOAD_ANSWER,
    /**
     * The four KEY_DEVICE_ constants are independent keys; the enum links them only by their
     * shared prefix.
     */
    KEY_DEVICE_RE_YUN,
    KEY_DEVICE_MD_ID,
    KEY_DEVICE_UM,
    KEY_DEVICE_HUA_WEI,
    /*
     * 小蜜信息数量
     * */
    KEY_SECRETARY_COUNT,
/*
 * 随机昵称
 * */
    KEY_RANDOM_NICKNAME,
/*
 * 上传头像
 * */
    KEY_UPLOAD_ICON,
    /*
 * 上传生日
 * */
    KEY_UPLOAD_BIRTHDAY,
    /*
 * 家族车库
 * */
    KEY_FAMILY_CAR,
    /*
 * 家族礼物
 * */
    KEY_FAMILY_GIFT,
    /*
     * 小蜜信息ID
     * */
    KEY_SECRETARY_MSG_ID,
    /**
     * KEY_REPORT_LOCATION, KEY_UPLOAD_LOCATION and KEY_REPORT_LOCATION_SUCCESS are separate
     * constants with no tie between them beyond their names.
     */
    KEY_REPORT_LOCATION,
/*
 * 上传发起视频邀请时间
 * */
    KEY_START_VIDEO_TIME,
/*
* 上传服务器时间差
* */
    KEY_SERVER_TIME_INTERVAL,
    /*
    * 已上传位置
    * */
    KEY_REPORT_LOCATION_SUCCESS
}
