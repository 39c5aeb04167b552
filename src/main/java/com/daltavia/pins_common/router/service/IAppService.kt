/*
 * Declares app-level navigation and UI actions as one interface: starting activities, showing
 * dialogs and toasts, handling banner, app and menu jumps, and chat, family and recharge entry
 * points. Every method returns Unit except getSourceDomain, which returns a String. Callers pass
 * whatever host an action needs (an Activity, FragmentActivity, Context or FragmentManager), and
 * several methods take no host at all. Default argument values declared here bind every
 * implementation, because an overriding function may not declare defaults of its own.
 */
package com.daltavia.pins_common.router.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

interface IAppService {
    fun startLiveActivity(activity: Activity, mMatchmakerId: Long, source: Int)
    fun startPrivateSetting(activity: Activity)
    fun startPersonaHomeActivity(activity: Activity, attributionSource: String, pageUrl: String)
    fun startPersonalInfo(activity: Activity, memberId: Long)
    fun startWebAgentActivity(activity: Activity, type: Int)
    fun getAccostAide50Data()
    fun startAccostAideActivity(context: Context)
    fun startAccostAideManActivity(context: Context)
    /**
     * All three ids default to null, so callers may pass any subset of them by name.
     */
    fun startSplashActivityFromNotification(
        context: Context,
        sendUserId: String? = null,
        groupId: String? = null,
        receiverUserId: String? = null,
    )

    fun startChatActivity(
        activity: Activity,
        chatUserId: String,
        chatObjectName: String,
        chatAvatar: String,
        source: String,
    )

    /**
     * Adds four strings between chatAvatar and source: chat icon and background for self, then for
     * the contact. Positional calls must match one overload's exact argument count.
     */
    fun startChatActivity(
        activity: Activity,
        chatUserId: String,
        chatObjectName: String,
        chatAvatar: String,
        selfChatIcon: String,
        selfBackground: String,
        contactUserChatIcon: String,
        contactUserBackground: String,
        source: String,
    )

    fun initSystemMessage()
    fun startChatRoomListActivity(activity: Activity)
    fun startFammilyHomeActivity(activity: Activity, groupId: String)
    fun launchChatRoomActivity(
        activity: FragmentActivity,
        roomId: Long,
        source: Int,
        attributionSource: String,
    )

    fun startFamilyChatActivity(activity: Activity, familyId: String, eventParam: String)
    /**
     * The callback is nullable and defaults to null, so a caller may leave out the Boolean result.
     */
    fun sayHello(receiverId: Long, recomId: String, algVersion: String, callback: ((Boolean) -> Unit)? = null)
    fun startFamilyPlazaActivity(activity: Activity, eventParam: String)
    fun showRechargeFirstWebDialog(context: Context)
    fun showGreetDialog()
    /**
     * Takes Any, so the compiler does not check the item's type; share takes Any the same way.
     */
    fun executeBannerJumpEvent(item: Any)
    /**
     * Both parameters have defaults, so showSuccessToast() compiles with no arguments.
     */
    fun showSuccessToast(toastMsg: String = "", isShowToast: Boolean = true)
    /**
     * The Activity is nullable here, unlike in the other start methods, so an implementation must
     * accept null.
     */
    fun startDatingDiscountActivity(activity: Activity?)
    /**
     * errCode comes before the Activity, and the message and the toast flag are optional.
     */
    fun showErrorCodeDialog(errCode: Int, context: Activity, errMessage: String = "", showToast: Boolean = true)
    /**
     * Every parameter has a default, so callers can name only the ones they set. handleAppJumpPage
     * has a String jumpName where this method has an Int jumpType.
     */
    fun handleBannerJumpPage(
        pageType: Int = 0,
        jumpId: String = "",
        jumpType: Int = 0,
    )

    fun handleAppJumpPage(
        pageType: Int = 0,
        jumpId: String = "",
        jumpName: String = "",
    )

    fun gotoLiveActivity(activity: Activity, targetId: Long, source: Int)
    fun showOneYuanNewbieTasksDialog(fragmentManager: FragmentManager)
    fun startMyWebPageActivity(activity: Activity, url: String, attributionSource: String)
    fun share(obj: Any)
    fun getSourceDomain(context: Context, source: String): String
    fun startCustomerWebActivity()
    fun startCallRecordsActivity(context: Context)
    /**
     * route and eventParam have defaults, which leaves only the FragmentActivity required.
     */
    fun handleHomeTopMenuJump(
        activity: FragmentActivity,
        route: String = "",
        eventParam: String = ""
    )

    fun messageFateEntranceClick(activity: Activity)
    /**
     * Takes a Context, so a non-Activity context is accepted at compile time.
     */
    fun startSystemInfoActivity(
        activity: Context,
        eventPageFrom: String,
        eventParam: String,
    )

    fun startSecretaryActivity(
        activity: Context,
        eventPageFrom: String,
    )

    fun startHelpActivity(activity: Context)
    fun startRealPersonVerifyActivity(activity: Context)
    fun startVipMemberCenterActivity(activity: Context)
    fun startDailyRewardActivity(activity: Context)
    fun startOfficialAssistantActivity(activity: Context, eventName: String)
    fun startVisitorsActivity(activity: Context)
    fun startMessageNotifyActivity(activity: Context)
    fun startSystemNotifySettingActivity(activity: Context)
    fun startMessageSettingActivity(activity: Context)
    fun startVerifyCentreActivity(context: Context)
    fun startEditMyInfoActivity(context: Context)
    /**
     * These two take only a page id and no host.
     */
    fun startRechargeActivity(pageId: String)
    fun showRechargeDialog(pageId: String)
    fun jumpToMyDressPage(activity: FragmentActivity)
}
