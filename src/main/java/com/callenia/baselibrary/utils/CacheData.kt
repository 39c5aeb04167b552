/*
 * Gathers app-wide user, session, device, screen and beauty-filter values into one singleton
 * object. Each property is delegated to a Preference built from a string key and a default value,
 * so every read and write goes through that delegate. Because the object is a singleton, all
 * callers read and write the same properties. The default's type fixes each property's type, so 0L
 * gives a Long, 0 an Int and "" a String.
 */
package com.callenia.baselibrary.utils

object CacheData {

    var startAppTime by Preference("startAppTime", 0L)

    var redvoice by Preference("redvoice", true)


    /**
     * The key string "isTouchHome", not the property name, is what the delegate receives, so
     * renaming the property leaves the key unchanged.
     */
    var TouchHomeTime by Preference("isTouchHome", 0L)
    var emote by Preference("emote", true)


    /**
     * Declared String? even though its default is an empty string, so callers have to handle a
     * nullable type; incomeUrl below follows the same pattern.
     */
    var Family_newRole: String? by Preference("Family_newRole", "")

    var Family_Role by Preference("Family_Role", 40)

    var active_state by Preference("active_state", true)

    var isInput by Preference("isInput", false)

    var isLive by Preference("isLive", 0)
    var incomeUrl: String? by Preference("incomeUrl", "")

    /**
     * These switches are Ints with a default of 1, not Booleans like redvoice or emote, so callers
     * compare them as numbers.
     */
    var SystemSwitch by Preference("SystemSwitch", 1)
    var LittleSwitch by Preference("LittleSwitch", 1)
    var systemSecretarySwitch by Preference("systemSecretarySwitch", 1)


    /**
     * The key "oss_path" differs from the property name, and it is the key that identifies the
     * value.
     */
    var mOssPath by Preference("oss_path", "")

    /**
     * Private, so only code inside CacheData can read or write it; the same holds for each private
     * field below.
     */
    private var timestamp by Preference("timestamp", 0L)
    var mUserId by Preference("user_id", 0L)
    private var showCustomerPermission by Preference(
        "showCustomerPermission",
        false
    ) // 展示权限弹窗
    var mSex by Preference("sex", 0)
    private var inviteInfo by Preference("inviteInfo", "")
    private var reRunKey by Preference("reRunKey", "")
    private var channelKey by Preference("channelKey", "")
    var isMixVideo by Preference("isMixVideo", true)
    var numberData by Preference("numberData", "")

    private var showSetRemindDialog by Preference(
        "showSetRemindDialog",
        false
    ) // 展示是否设置 消息提醒

    /**
     * The key comes from Constants.USER_IM_SIG rather than a literal, so any other code using that
     * constant refers to the same key.
     */
    var mSig by Preference(Constants.USER_IM_SIG, "") // 获取  im 的用户sig
    var mAvatar: String by Preference("user_avatar", "")
    var mNick by Preference("user_nick", "")
    /**
     * The level keys also come from Constants, so they stay in step with other code using those
     * constants.
     */
    var mUserLv by Preference(Constants.USER_LEVEL, 0)
    var mUserAvatarLv by Preference(Constants.AVATAR_LEVEL, 0)
    var checkCheatSwitch by Preference("checkCheatSwitch", false)
    var chat_img_tag by Preference("chat_img_tag", "1")
    var weekBean by Preference("weekBean", "")
    // -1未知 1身份证认证 2人脸认证 3未认证
    var verifyType by Preference("verifyType",-1)


    private var isSecondStaySex by Preference("isSecondStaySex", false)

    private var secondStaySexTip by Preference("secondStaySexTip", "")

    private var secondStayInfo by Preference("secondStayInfo", "")
    private var secondStayInfoMan by Preference("secondStayInfoMan", "")

    var rgTime by Preference("rgTime", 0L)
    private var myDeviceData by Preference("myDeviceData", "") // 第一次调用后的设备id

    private var oaidByUmData by Preference("oaidByUmData", "")

    var titleBarHeight by Preference("titleBarHeight", 0)
    var stateBarHeight by Preference("stateBarHeight", 0)
    var screenHeight by Preference("screenHeight", 0)
    var screenWidth by Preference("screenWidth", 0)
    var screenVisibilityHeight by Preference("screenVisibilityHeight", 0)

    var ydTokenSwitch by Preference("ydTokenSwitch", true)
    var isVip by Preference("isVip",false)
    var isSVip by Preference("isSVip",false)

    /**
     * A default of 0 makes this an Int, unlike Long time fields such as rgTime and
     * appBackgroundTime.
     */
    var deviceTime by Preference("deviceTime",0)


    var pagePathWeb by Preference("pagePathWeb", "")
    var pagePathActivity by Preference("pagePathActivity", "")
    var pagePathChat by Preference("pagePathChat", "")

    var isanswer by Preference("isanswer",false)
    var iscall by Preference("iscall",false)
    var openVideoPlayVoice by Preference("openVideoPlayVoice", true)

    var versionName by Preference("versionName", "") //（用于版本更新）
    var isBackGroundApp by Preference("isBackGroundApp", false)

    var hangUpInfo by Preference("hangUpInfo","")

    var appBackgroundTime by Preference("appBackgroundTime",0L)

    var mToken by Preference("user_token", "")

    var mFamilyGroupId by Preference("mFamilyGroupId", "")

    // 美颜、瘦脸、大眼 祛皱、阴影、饱和、对比、祛斑、美白、唇色
    private var beautyLevel by Preference("beauty_level", 100) //美颜
    private var beautyWhite by Preference("beauty_white", 100) //美白
    private var beautyRuddy by Preference("beauty_ruddy", 100) //红润


    /**
     * These repeat the three beauty settings above under keys with a "_man" suffix, with defaults
     * of 50 instead of 100.
     */
    private var beautyLevelMan by Preference("beauty_level_man", 50)
    private var beautyWhiteMan by Preference("beauty_white_man", 50)
    private var beautyRuddyMan by Preference("beauty_ruddy_man", 50)


    /**
     * Twelve numbered keys, beauty_1 to beauty_12, each with its own default between 0 and 80; the
     * trailing comments name each effect.
     */
    private var beauty1 by Preference("beauty_1", 60) //瘦脸
    private var beauty2 by Preference("beauty_2", 80) //大眼
    private var beauty3 by Preference("beauty_3", 45) //优粉
    private var beauty4 by Preference("beauty_4", 40) //立体
    private var beauty5 by Preference("beauty_5", 34) //磨皮
    private var beauty6 by Preference("beauty_6", 12) //红润
    private var beauty7 by Preference("beauty_7", 60) //利齿
    private var beauty8 by Preference("beauty_8", 30) //美牙
    private var beauty9 by Preference("beauty_9", 60) //祛皱
    private var beauty10 by Preference("beauty_10", 60) //祛眼袋
    private var beauty11 by Preference("beauty_11", 0)  //显白
    private var beauty12 by Preference("beauty_12", 0)  //长腿


    var mAvatarReview by Preference("mAvatarReview", "")

    /**
     * Unlike most String fields here, the default is the text "unKnow" rather than an empty
     * string.
     */
    var deviceId by Preference("deviceId", "unKnow")
    var deviceFrom by Preference("deviceFrom", "unKnow")
    var firstStartAppDate by Preference("firstStartAppDate", "")

    var shenCeId by Preference("shenCeId", "")



    /**
     * The count and the message are stored under separate keys, so writing one leaves the other as
     * it was.
     */
    var accost_num by Preference("accost_num",0)
    var accost_msg by Preference("accost_msg","")



}
