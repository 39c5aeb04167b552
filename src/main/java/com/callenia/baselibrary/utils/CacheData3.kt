/*
 * Holds app-wide settings as properties of one object, each delegated to Preference with a key
 * string and a default. The default's type (String, Boolean, Int or Long) sets the property's
 * type, and every read or write goes through the delegate. respondCode is a plain field instead.
 */
package com.callenia.baselibrary.utils

/**
 * App-wide settings and flags kept in preferences (see [Preference]); [respondCode] is the status code of the
 * last response and lives in memory only.
 */
object CacheData3 {
    /**
     * Not delegated, so it is 0 again after every process start.
     */
    var respondCode = 0

    /** The stored request domain: the base URL of the API clients. */
    var requestDomain by Preference("requestDomain", "")
    /**
     * Declared String? although its default is "", so Kotlin callers may assign null;
     * shareLoveHomeUrl is declared the same way.
     */
    var changeNetDomain: String? by Preference("changeNetDomain", "")
    var baseUrl by Preference("baseUrl", "")

    var CHANNEL by Preference("CHANNEL", "")
    var umAppId by Preference("umAppId", "")
    var appInitData by Preference("appInitData", "")
    var homeInitConfig by Preference("homeInitConfig", "")
    var htmlInfoData by Preference("htmlInfoData", "")
    var splashUrl by Preference("splashUrl", "")
    var diamondUrl by Preference("diamondUrl", "")
    var onlineCustomUrl by Preference("onlineCustomUrl", "")
    var onlineCustomNum by Preference("onlineCustomNum", "")
    var shareLoveHomeUrl: String? by Preference("shareLoveHomeUrl", "")
    var dailyBoyHello by Preference("dailyBoyHello", "")

    /**
     * The Boolean flags in this group default to false, so a fresh install reads each as not yet
     * done until something writes it.
     */
    var isShowStartAgreement by Preference("isShowStartAgreement", false)
    var isCheckAgreement by Preference("isCheckAgreement", false)
    var isLoginByWeChat by Preference("isLoginByWeChat", false)
    var isLogonHome by Preference("isLogonHome", false)
    var registerState by Preference("registerState", 0)
    var newRegister by Preference("newRegister", false)
    var secondLogin by Preference("secondLogin", false)
    var needSecondLoginState by Preference("needSecondLoginState", 0)
    /**
     * The Long default makes this a Long property; 0 means no time has been written yet.
     */
    var uploadAvatarTime by Preference("uploadAvatarTime", 0L)

    var youngModelKey by Preference("youngModelKey", "")
    var youngModelTempKey by Preference("youngModelTempKey", "")
    var youngSetting by Preference("youngSetting", false)
    var youngHome by Preference("youngHome", false)
    var youngHomeShow by Preference("youngHomeShow", false)

    /**
     * These two default to true, unlike the other flags, so notification and vibration count as on
     * until switched off.
     */
    var isOpenMsgNotify by Preference("isOpenMsgNotify", true)
    var isOpenMsgShock by Preference("isOpenMsgShock", true)
    var applyPushPermissionState by Preference("applyPushPermissionState", 0)
    var hasShowCloseTips by Preference("hasShowCloseTips", false)
    var reply by Preference("reply", false)
    var showNextUnreadOnChat by Preference("showNextUnreadOnChat", false)
    var receiverGiftId by Preference("receiverGiftId", 0L)

    /**
     * JvmName gives Java callers isShowVerifyDialog() instead of getShowVerifyDialog(), while the
     * setter keeps its usual name; showUpdateApp is renamed the same way.
     */
    @get:JvmName("isShowVerifyDialog")
    var showVerifyDialog by Preference("showVerifyDialog", false)
    var showDailyHello by Preference("showDailyHello", false)
    var isShowDailySign by Preference("isShowDailySign", false)
    var isShowReComebackGift by Preference("isShowReComebackGift", false)
    var reComebackGiftInfo by Preference("reComebackGiftInfo", "")
    var showNewComerGift by Preference("showNewComerGift", false)
    @get:JvmName("isShowUpdateApp")
    var showUpdateApp by Preference("showUpdateApp", false)
    var verifyRealSuccessOld by Preference("verifyRealSuccessOld", false)
}
