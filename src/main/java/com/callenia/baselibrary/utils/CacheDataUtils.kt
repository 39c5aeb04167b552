/*
 * Holds user and app state as properties delegated to Preference or PreferenceTwo. Each read or
 * write goes through that delegate under the given key, and the second argument sets both the
 * default value and the property's type.
 */
package com.callenia.baselibrary.utils

object CacheDataUtils  {


    /**
     * The 0L default makes this a Long property.
     */
    var timestamp by Preference("timestamp",0L)

    //用户ID
    var mUserId by Preference("user_id", 0L)

    //是否展示自定义系统授权
    var showCustomerPermission by Preference("showCustomerPermission", false)

    //性别
    var mSex by Preference("sex", 0)


    // 是否是个人邀请
    var inviteInfo by Preference("inviteInfo","")

    /**
     * The empty-string default makes this a String property, read as empty until something is
     * written.
     */
    var reRunKey by Preference("reRunKey","")

    // 渠道查询
    var channelKey by Preference("channelKey","")

    //app是否在前台
    private var isAppFront by PreferenceTwo("isAppFront",true)

    //app是否在前台 页面
    var appOnFrontPage by PreferenceTwo("appOnFrontPage","")

    //  app在后台 页面
    var appOnBackGroundPage by PreferenceTwo("appOnBackGroundPage","")

    var notifyCallingInfo by PreferenceTwo("notifyCallingInfo","")

    //是否登录
    var loginState by Preference("loginState",false)

    private var lineBusyData by PreferenceTwo("lineBusyData","")

    private var dynamicIdList by PreferenceTwo("dynamicIdList","")

    // 禁止发送礼物
    var forbidSendGift by Preference("forbidSendGift",false)

    //小队id
    var inviteFamilyId by Preference("inviteFamilyId","")
}
