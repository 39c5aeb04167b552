/*
 * Builds and sends analytics events for login, profile setup, calls, chat, family, dating,
 * recharge, app start/exit and home-page visits through the SensorsDataAPI shared instance. Most
 * public methods check openTrack, gather values (often the signed-in user's nickname, gender label
 * and id from CacheData) into a map, and pass it to trackMap. trackMap turns the map into a
 * JSONObject, and track stamps channel and version on it before handing it to the SDK. Shared
 * mutable state carries across calls: the last-send timestamps used for one-second throttling, the
 * login tag that clickLogin stores and enterInformation consumes, and the start time that appStart
 * records for AP_exit.
 */
package com.callenia.baselibrary.track

import android.text.TextUtils
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.utils.UserInfoHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object ShenCeTrackHelper {

    /**
     * Time of the last accepted dating report; 0 means none yet, so the first call is never
     * throttled.
     */
    private var datingTime: Long = 0
    /**
     * Page names that make a call-video request also count as a dating event; trackDating fills it
     * lazily with three fixed labels the first time it runs.
     */
    private val datingSource: MutableList<String> by lazy {
        mutableListOf<String>()
    }
    /**
     * Set from outside and reported by dating as First_entry_time; while it is still 0, getDate
     * formats timestamp 0.
     */
    var datingEnterTime: Long = 0

    /**
     * Last accepted callVideo time; used for the one-second drop window.
     */
    private var callVideoTime: Long = 0

    private var homePageReportTime: Long = 0
    var homePageVisitTime:Long = 0

    /**
     * Last accepted recharge time, for the same one-second window as the other throttles.
     */
    private var rechargeTime: Long = 0
    /**
     * Written by clickLogin and read then cleared by enterInformation, so clickLogin must run
     * first for enterInformation to report anything.
     */
    private var enterRegisterTag: String? = ""



    /**
     * Constant switch checked at the top of nearly every method, so a false value would silence
     * those events.
     */
    val openTrack = true

    /**
     * 时间处理
     */
    private fun getDate(long: Long): String {
        // Full timestamp text for event properties; e.g. dating and AP_exit format their
        // millisecond values through here.
        return SystemUtil.getDate(long, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Day-only text; appStart compares two of these to detect the first start of a day.
     */
    private fun getDay(long: Long): String {
        return SystemUtil.getDate(long, "yyyy-MM-dd")
    }
    /**
     * Wraps a single property into a one-entry map so it follows the same path as multi-property
     * events.
     */
    private fun track(trackEvent: String, eventName: String, eventValue: Any?) {
        val map = mutableMapOf<String, Any?>()
        map[eventName] = eventValue
        trackMap(trackEvent, map)
    }

    private fun getMap(): MutableMap<String, Any?> {
        return mutableMapOf()
    }

    /**
     * Copies every entry into a fresh JSONObject; with org.json, putting a null value removes the
     * key, so null fields are simply absent from the event.
     */
    private fun trackMap(trackEvent: String, map: MutableMap<String, Any?>) {
        val properties = JSONObject()
        if (!map.isNullOrEmpty()) {
            for ((key, value) in map) {
                properties.put(key, value)
            }
        }
        // Routes through the public track, which adds channel and version before sending.
        track(trackEvent, properties)
    }

    @Throws(JSONException::class)
    fun track(trackEvent: String, properties: JSONObject) {
        if (!openTrack) return
        properties.put("channel", ConfigValue.CHANNEL)
        properties.put("version", ConfigValue.versionName)
        LogUtil.d("ShenCeTrackHelper", "神策埋点统计：$trackEvent" + "_" + properties)

        SensorsDataAPI.sharedInstance().track(trackEvent, properties)
    }

    fun clickLogin(eventValue: String?) {
        if (!openTrack) return
        // Stored even when empty, which clears any earlier tag.
        enterRegisterTag = eventValue
        if (!TextUtils.isEmpty(enterRegisterTag)) {
            track("clickLogin", "login_method", eventValue)
        }
    }

    /**
     *  “输入资料”事件统计
     */
    fun enterInformation() {
        if (!openTrack) return
        val eValue: String? = enterRegisterTag
        // Cleared before sending, so a second call without a new clickLogin reports nothing.
        enterRegisterTag = ""
        if (!TextUtils.isEmpty(eValue)) {
            track("enterInformation", "referrer_page", eValue)
        }
    }


    /**
     * “保存资料” 事件统计
     */
    fun saveInformation(
        avatar: String?,
        sex: String?,
        nickName: String?,
        birthday: String?,
        inviteCode: String?,
        isSuccess: Boolean,
        failReason: String?
    ) {
        if (!openTrack) return
        // Each of the five non-empty fields adds 20, giving 0 to 100; e.g. only avatar and
        // nickName set gives 40.
        var completeness = 0
        if (!avatar.isNullOrEmpty()) {
            completeness += 20
        }
        if (!sex.isNullOrEmpty()) {
            completeness += 20
        }
        if (!nickName.isNullOrEmpty()) {
            completeness += 20
        }
        if (!birthday.isNullOrEmpty()) {
            completeness += 20
        }
        if (!inviteCode.isNullOrEmpty()) {
            completeness += 20
        }
        val map = getMap()
        map["avatar"] = avatar
        map["sex"] = sex
        map["nick_name"] = nickName
        map["birthday"] = birthday
        map["invite_code"] = inviteCode
        map["info_complete"] = completeness
        map["is_chat_success"] = isSuccess
        map["failed_chat_reason"] = failReason
        trackMap("saveInformation", map)
    }


    /**
     * 入口统计
     */
    fun jumpToFamilyChat(eventValue: String?) {
        if (!openTrack) return
        if (!TextUtils.isEmpty(eventValue)) {
            track("Family_group_chat", "referrer_page", eventValue)
        }
    }

    fun jumpToLiveRoom(eventValue: String?) {
        if (!openTrack) return
        if (!TextUtils.isEmpty(eventValue)) {
            track("Live_room", "referrer_page", eventValue)
        }
    }

    fun publishDynamic(eventValue: String?) {
        if (!openTrack) return
        if (!TextUtils.isEmpty(eventValue)) {
            track("clickRelease", "page_name", eventValue)
        }
    }

    /// 音视频请求

    fun callVideo(
        userId: String?,
        userName: String?,
        sex: String,
        duration: Long,
        videoPrice: String?,
        isConnect: Boolean,
        failReason: String?,
        pageName: String?,
        type: String?
    ) {
        // Logged before the openTrack and throttle checks, so every call is logged even when no
        // event is sent.
        LogUtil.reportLog(
            "CallPagePresenter",
            "userName:$userName userId:$userId isConnect:$isConnect message:$failReason"
        )
        if (!openTrack) return
        // Drops a request within 1000 ms of the last accepted one, e.g. accepted at 5000, dropped
        // at 5800 (800 < 1000); a dropped call leaves the stamp unchanged, so 6000 is accepted.
        if (callVideoTime != 0L) {
            if (System.currentTimeMillis() - callVideoTime < 1 * 1000) {
                return
            }
        }
        callVideoTime = System.currentTimeMillis()

        val map = getMap()
        map["target_id"] = userId
        map["target_nickname"] = userName
        map["target_sex"] = sex
        map["connect_duration"] = duration
        map["target_videoprice"] = videoPrice
        map["is_connect"] = isConnect
        map["fail_reason"] = failReason
        map["page_name"] = pageName

        map["connect_type"] = type
        // Order of sends: Talking first, then ConnectionRequest, then a possible Dating_section
        // via trackDating.
        talking(pageName)
        trackMap("ConnectionRequest", map)
        trackDating(isConnect,failReason,pageName)
    }

    private fun talking(currentPage: String?) {
        if (!openTrack) return
        val map = getMap()
        map["page_name"] = currentPage
        trackMap("Talking", map)
    }

    /**
     * Sends a dating event only when pageName is one of the datingSource labels; the reported
     * nickname, gender and id come from CacheData.
     */
    private fun trackDating(isConnect: Boolean,failReason: String?,pageName: String?){
        if (datingSource.size==0){
            datingSource.add("约会：特惠")
            datingSource.add("约会：高颜")
            datingSource.add("约会：活跃")
        }
        if (TextUtils.isEmpty(pageName)){
            return
        }
        if (datingSource.contains(pageName)){
            val nickName = CacheData.mNick
            val sex = CacheData.mSex
            val userId =CacheData.mUserId
            // Goes through dating, which has its own one-second throttle on datingTime, so this
            // extra event can be dropped even when ConnectionRequest was sent.
            dating(nickName,sex,userId,"拨打视频",pageName,0,isConnect,failReason)
        }
    }

    /// 音视频回复
    fun receiveVideo(
        userId: String?,
        userName: String?,
        sex: String?,
        duration: Long,
        videoPrice: String?,
        isConnect: Boolean,
        failReason: String?,
        type: String?
    ) {
        LogUtil.reportLog(
            "AnswerPresenter",
            "userName:$userName userId:$userId isConnect:$isConnect message:$failReason"
        )
        if (!openTrack) return
        val map = getMap()
        map["from_id"] = userId
        map["from_nickname"] = userName
        map["from_target_sex"] = sex
        map["connect_duration"] = duration
        map["from_target_videoprice"] = videoPrice
        map["is_connect"] = isConnect
        map["fail_reason"] = failReason
        map["connect_type"] = type
        trackMap("ConnectionReceive", map)
    }

    fun checkCode(isClick: Boolean) {
        if (!openTrack) return
        val map = getMap()
        map["service_click"] = isClick
        trackMap("getCode", map)
    }

    /**
     * Needs a nickname for the report; when none is given it asks UserInfoHelper for the user's
     * info and reports from that callback, otherwise it reports at once.
     */
    fun hello(
        nickName: String?,
        userId: Long,
        pageName: String?,
        success: Boolean,
        reason: String?
    ) {
        if (!openTrack) return
        if (TextUtils.isEmpty(nickName)) {
            UserInfoHelper.getUserInfo(userId) { info ->
                val nick = info.c
                reportHello(nick, AppUtils.longToStr(userId), pageName, success, reason)
            }
        } else {
            reportHello(nickName, AppUtils.longToStr(userId), pageName, success, reason)
        }
    }

    /**
     * Public and without its own openTrack check, so direct callers bypass that guard.
     */
    fun reportHello(
        nickName: String?,
        userId: String?,
        pageName: String?,
        success: Boolean,
        reason: String?
    ) {
        val sex: String
        val userInfo = CacheData
        // mSex of 0 picks one label and any other value the other; the label is blanked below when
        // no user id is cached.
        sex = if (userInfo.mSex == 0) "男" else "女"

        val myId = userInfo.mUserId

        // mUserId of 0 is treated as not signed in, so the gender field is sent empty.
        val garden = if (myId == 0L) "" else sex
        val hello = getMap()
        hello["Chat_up_nickname"] = nickName
        hello["Chat_up_garden"] = garden
        hello["Chat_up_id"] = userId
        hello["Chat_up_interface"] = pageName
        val now = System.currentTimeMillis()
        hello["Chat_up_time"] = getDate(now)

        hello["is_chat_success"] = success
        hello["failed_chat_reason"] = reason
        trackMap("Initiate_conversation", hello)
    }

    /**
     * Reports a real-name verification attempt, including the submitted name, card number, picture
     * count and outcome, stamped with the current time.
     */
    fun realName(
        pageName: String?,
        realName: String?,
        cardNumber: String?,
        isUploadPicture: Boolean,
        pictureCount: Int,
        isSuccess: Boolean,
        reason: String?
    ) {
        if (!openTrack) return

        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "女" else "男"
        val userId = userInfo.mUserId
        // Same rule as the other methods: no cached user id means an empty gender label.
        sex = if (userId == 0L) "" else sex
        val map = getMap()
        map["referrer_page"] = pageName
        map["authentication_name"] = userInfo.mNick
        map["authentication_garden"] = sex
        map["authentication_id"] = AppUtils.getUserIdStr()
        map["real_name"] = realName
        map["id_num"] = cardNumber

        val now = System.currentTimeMillis()
        map["authentication_time"] = getDate(now)

        map["is_picture"] = isUploadPicture
        map["picture_count"] = pictureCount

        map["is_authentication_succese"] = isSuccess
        map["fail_authentication_reason"] = reason
        trackMap("Real_name_authentication", map)
    }

    /**
     * Throttled to one event per 1000 ms through datingTime; the nickname, gender and id it sends
     * are read from CacheData.
     */
    fun dating(nickName:String?, sex:Int,userId:Long,operation:String?,pageName:String?,exitTime:Long,isSuccess: Boolean,reason:String?){
        if (!openTrack) return
        if (datingTime != 0L) {
            if (System.currentTimeMillis() - datingTime < 1 * 1000) {
                return
            }
        }
        datingTime = System.currentTimeMillis()
        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "女" else "男"
        val userId = userInfo.mUserId
        sex = if (userId == 0L) "" else sex
        val map = getMap()
        map["Object_nickname"] = userInfo.mNick
        map["Object_gender"] = sex
        map["object_id"] = userId
        // Uses the externally set datingEnterTime, while Exit_time comes from the exitTime
        // argument; trackDating passes 0 for it.
        map["First_entry_time"] = getDate(datingEnterTime)
        map["Interface_operation"] = operation
        map["Current_interface"] = pageName
        map["Exit_time"] = getDate(exitTime)
        map["is_success"] = isSuccess
        map["fail_reason"] = reason
        trackMap("Dating_section",map)
    }

    /**
     * Sends Family_group_chat with stay time and family details, the same event name
     * jumpToFamilyChat uses with only referrer_page.
     */
    fun familyView(sourcePageName: String?, familyName: String?, familyChatStayTime: Long,familyId:String?,trackEvent:String?){
        if (!openTrack) return

        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "男" else "女"
        val userId = userInfo.mUserId
        sex = if (userId == 0L) "" else sex

        val map = getMap()
        map["referrer_page"] = sourcePageName
        map["Fly_usename"] = userInfo.mNick
        map["Fly_garden"] = sex
        map["Fly_nickname"] = familyName
        map["Fly_time"] = familyChatStayTime
        map["Fly_id"] = familyId
        map["Fly_interface"] = trackEvent
        trackMap("Family_group_chat",map)
    }


    /**
     * List-page counterpart of familyView, sent as Family_group_list with the time spent on the
     * list.
     */
    fun familySquare(sourcePageName: String?,   familyChatStayTime: Long,currentPage: String?) {
        if (!openTrack) return

        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "男" else "女"
        val userId = userInfo.mUserId
        sex = if (userId == 0L) "" else sex


        val map = getMap()
        map["referrer_page"] = sourcePageName
        map["Fly_usename"] = userInfo.mNick
        map["Fly_garden"] = sex
        map["Fly_list_time"] = familyChatStayTime
        map["Fly_interface"] = currentPage
        trackMap("Family_group_list",map)
    }

    fun familyInvite(isSuccess: Boolean,reason: String?) {
        if (!openTrack) return
        val map = getMap()
        // Sends one of two fixed string literals rather than a boolean for the share result.
        map["Fly_share"] = getBooleanStr(isSuccess)
        map["fail_reason"] = reason
        trackMap("Family_share",map)
    }

    private fun getBooleanStr(data: Boolean):String{
        return if (data) "是" else "否"
    }

    fun active(isLoginHome: Boolean) {
        if (!openTrack) return
        val map = getMap()
        map["is_enterhome"] = isLoginHome
        trackMap("User_activation",map)
    }

    fun sendMsg(
        userId: String?,
        nickName: String?,
        type: Int,
        currentPage: String?,
        isSuccess: Boolean,
        reason: String?
    ) {
        if (!openTrack) return
        // Maps message type codes 1 to 4 to names; any other code yields an empty string instead
        // of failing.
        val sMsgType = when (type) {
            1 -> "text"
            2 -> "image"
            3 -> "voice"
            4 -> "emoji"
            else -> ""
        }
        val map = getMap()
        map["target_id"] = userId
        map["target_nickname"] = nickName
        map["msg_type"] = sMsgType
        map["page_name"] = currentPage
        map["is_success"] = isSuccess
        map["failed_reason"] = reason
        trackMap("sendMsg", map)

    }


    /**
     * 每日签到上报
     */
    fun dailySign(currentPage: String?) {
        if (!openTrack) return
        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "女" else "男"
        val userId = userInfo.mUserId
        sex = if (userId == 0L) "" else sex
        val map = getMap()
        map["page_name"] = currentPage
        map["arrive_id"] = AppUtils.getUserIdStr()
        map["arrive_name"] = userInfo.mNick
        map["arrive_gender"] = sex
        trackMap("sign_in", map)
    }

    /**
     * 核心功能
     */
    fun mainFunction(function: String?) {
        if (!openTrack) return
        mainFunction(function, Constants.pageVisitTime)
    }
    /**
     * Duration comes from AppUtils.getIntervalTime on visitTime, and the same value is formatted
     * as the visit time; the one-argument overload supplies Constants.pageVisitTime.
     */
    fun mainFunction(function: String?, visitTime:Long) {
        if (!openTrack) return
        val userInfo = CacheData
        var sex = if (userInfo.mSex == 0) "女" else "男"
        val userId = userInfo.mUserId
        sex = if (userId == 0L) "" else sex
        val map = getMap()
        map["fun_id"] = AppUtils.getUserIdStr()
        map["fun_nickname"] = userInfo.mNick
        map["fun_garden"] = sex
        map["funs"] = function
        map["fun_time"] = AppUtils.getIntervalTime(visitTime)
        map["fun_visit_time"] = getDate(visitTime)
        trackMap("Core_function_usage", map)
    }

    /**
     * 充值统计
     */
    fun recharge(source: String?, isClick: Boolean) {
        if (!openTrack) return
        // Drops a recharge event within 1000 ms of the last accepted one; a dropped call does not
        // move the window.
        if (rechargeTime != 0L) {
            if (System.currentTimeMillis() - rechargeTime < 1 * 1000) {
                return
            }
        }
        rechargeTime = System.currentTimeMillis()
        val map = getMap()
        map["Recharge_page_name"] = source
        map["Is_rechargeclick"] = isClick
        trackMap("Recharge_statistics", map)
    }

    /**
     * App_start
     */
    fun appStart(properties: JSONObject) {
        // Does not send anything itself: it only adds start properties to the caller's JSONObject,
        // which the caller is expected to pass on.
        if (!openTrack) return
        val cacheData = CacheData
        val firstStartAppDate = cacheData.firstStartAppDate
        val day = getDay(System.currentTimeMillis())
        LogUtil.d("XXX", "神策埋点统计,App_start:$firstStartAppDate  $day")
        val isFirstStart: Boolean
        // First start means the first call of the calendar day: an empty stored day or one that
        // differs from today counts as first and stores today; a stored day equal to today gives
        // false.
        if (!TextUtils.isEmpty(firstStartAppDate) && TextUtils.equals(firstStartAppDate, day)) {
            isFirstStart = false
        } else {
            cacheData.firstStartAppDate = day
            isFirstStart = true
        }
        val sex: String = if (cacheData.mSex == 0) "女" else "男"
        val id = cacheData.mUserId
        val gender = if (id == 0L) "" else sex
        val startTime = System.currentTimeMillis()
        // Stored so AP_exit can compute the session length from it; AP_exit called before any
        // appStart measures from whatever value was cached earlier.
        cacheData.startAppTime = startTime
        val map = getMap()
        map["start_id"] = AppUtils.getUserIdStr()
        map["start_nickname"] = cacheData.mNick
        map["start_garden"] = gender
        map["start_time"] = getDate(startTime)
        map["is_first_start_App"] = isFirstStart
        if (!map.isNullOrEmpty()) {
            for ((key, value) in map) {
                properties.put(key, value)
            }
        }
    }


    /**
     * ap_exit
     */
    fun AP_exit(exit_interface:String?) {
        if (!openTrack) return
        val cacheData = CacheData
        val sex: String = if (cacheData.mSex == 0) "女" else "男"
        val id = cacheData.mUserId
        val gender = if (id == 0L) "" else sex
        val exitTime = System.currentTimeMillis()

        val map = getMap()
        map["start_id"] = AppUtils.getUserIdStr()
        map["start_nickname"] = cacheData.mNick
        map["start_garden"] = gender
        // Session length runs from the startAppTime recorded by appStart.
        map["interface_time"] = AppUtils.getIntervalTime(cacheData.startAppTime)
        map["exit_interface"] = exit_interface
        map["exit_time"] = getDate(exitTime)
        trackMap("AP_exit", map)
    }


    /**
     * 分享
     */
    fun share(target_id: String?, target_name: String?, room_id: String?, room_name: String?, share_method: String?, shareto_id: String?, shareto_name: String?) {
        if (!openTrack) return
        val map = getMap()
        map["target_id"] = target_id
        map["target_name"] = target_name
        map["room_id"] = room_id
        map["room_name"] = room_name
        map["share_method"] = share_method
        map["shareto_id"] = shareto_id
        map["shareto_name"] = shareto_name
        trackMap("share", map)

    }

    /**
     * block
     */
    fun block(page_name:String?) {
        if (!openTrack) return
        val map = getMap()
        map["page_name"] = page_name
        trackMap("block", map)
    }

    /**
     * report
     */
    fun report(page_name:String?) {
        if (!openTrack) return
        val map = getMap()
        map["page_name"] = page_name
        trackMap("report", map)
    }

    /**
     * follow
     */
    fun follow(page_name:String?) {
        if (!openTrack) return
        val map = getMap()
        map["page_name"] = page_name
        trackMap("follow", map)
    }


    /**
     * HomePage
     */
    fun home() {
        if (!openTrack) return
        // Drops a home-page event within 1000 ms of the last accepted one.
        if (homePageReportTime != 0L) {
            if (System.currentTimeMillis() - homePageReportTime < 1 * 1000) {
                return
            }
        }
        homePageReportTime = System.currentTimeMillis()
        val visit = Constants.pageVisitTime
        val map = getMap()
        map["enter_appHomePage"] = "是"
        // Duration is measured from Constants.pageVisitTime, the same source as the one-argument
        // mainFunction.
        map["duration"] = AppUtils.getIntervalTime(visit)
        trackMap("HomePage", map)
    }

    /**
     * Runs without the openTrack check; the SDK login happens only for a non-zero userId, but the
     * anonymous id is cached either way.
     */
    fun loginShenCe(userId: Long) {
        LogUtil.d("ShenCeTrackHelper", "loginShenCe userId:$userId")
        if (userId != 0L) {
            SensorsDataAPI.sharedInstance().login(AppUtils.longToStr(userId))
        }

        val id = SensorsDataAPI.sharedInstance().anonymousId
        LogUtil.d("ShenCeTrackHelper", "loginShenCe userId:$id")

        // Only a non-empty id overwrites the cached one, so an earlier value survives an empty
        // result.
        if (!TextUtils.isEmpty(id)) {
            val cacheData = CacheData
            cacheData.shenCeId = id
        }
    }

    /**
     * Prefers the id cached by loginShenCe and falls back to the SDK's current anonymous id when
     * the cache is empty.
     */
    fun getShenCeId(): String? {
        val cacheData = CacheData
        var shenCeId = cacheData.shenCeId
        if (TextUtils.isEmpty(shenCeId)) {
            shenCeId = SensorsDataAPI.sharedInstance().anonymousId
        }
        return shenCeId
    }


}
