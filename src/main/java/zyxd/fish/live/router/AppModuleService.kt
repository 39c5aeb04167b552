/*
 * Implements IAppService, so the common modules can open the app's pages and dialogs without
 * depending on them directly. Most overrides hand their arguments on to MFGT, AppUtil,
 * AppUtils.startActivity, IMNAgent or another app helper. A few adapt the arguments first: the
 * persona-home override parses a user id, the notification override builds a SplashActivity
 * intent, and the cover chat override stores covers in Constants. The recharge and greeting
 * dialogs appear only when HomePage is the given context or the current activity. The class itself
 * keeps no state.
 */
package zyxd.fish.live.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.event.EventBannerJumpPage
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_common.router.service.IAppService
import com.tencent.imsdk.conversation.SystemMessageHelper
import org.greenrobot.eventbus.EventBus
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.dialog.OneYuanNewbieTasksDialog
import zyxd.fish.live.manager.ConversationFraHelper
import zyxd.fish.live.manager.MineFragmentManager
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.page.NotifyMsgPage
import zyxd.fish.live.page.SecretaryPage
import zyxd.fish.live.ui.activity.AccostAideManActivity
import zyxd.fish.live.ui.activity.Accost_AideActivity
import zyxd.fish.live.ui.activity.CallRecordsActivity
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.FateAngelSetActivity
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.activity.visiterActivity
import zyxd.fish.live.ui.fragment.HomeFraTopMenuHelper
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.ShareUtils

/** The app's pages and dialogs for the common modules, each handed on to the app's own helper. */
class AppModuleService : IAppService {
    /**
     * Passes the matchmaker id and the source on unchanged; gotoLiveActivity below opens the same
     * page.
     */
    override fun startLiveActivity(activity: Activity, mMatchmakerId: Long, source: Int) =
        MFGT.gotoLiveActivity(activity, mMatchmakerId, source)

    override fun startPrivateSetting(activity: Activity) = MFGT.gotoPrivateSetting(activity)

    /** Callers pass the user id first, then the source. */
    override fun startPersonaHomeActivity(activity: Activity, attributionSource: String, pageUrl: String) {
        // A non-numeric id such as "abc" returns without opening anything; "123" opens user 123
        // with the given pageUrl.
        val userId = attributionSource.toLongOrNull() ?: return
        MFGT.gotoUserInfoActivity(activity, userId, pageUrl)
    }

    /**
     * Opens the same user page with an empty pageUrl.
     */
    override fun startPersonalInfo(activity: Activity, memberId: Long) =
        MFGT.gotoUserInfoActivity(activity, memberId, "")

    override fun startWebAgentActivity(activity: Activity, type: Int) = MFGT.gotoWebAgentActivity(activity, type)

    override fun getAccostAide50Data() = AppUtil.getAccostAide50Data()

    /**
     * Uses the same false flag as every other plain page opened here through
     * AppUtils.startActivity.
     */
    override fun startAccostAideActivity(context: Context) =
        AppUtils.startActivity(context, Accost_AideActivity::class.java, false)

    override fun startAccostAideManActivity(context: Context) =
        AppUtils.startActivity(context, AccostAideManActivity::class.java, false)

    /** The extras SplashActivity reads for a notification tap. */
    override fun startSplashActivityFromNotification(
        context: Context,
        sendUserId: String?,
        groupId: String?,
        receiverUserId: String?,
    ) {
        // A null or non-numeric receiver id becomes 0 for "myselfId". FLAG_ACTIVITY_NEW_TASK is
        // needed because Android requires it when the context is not an Activity.
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra("fromPage", "notify").putExtra("userId", sendUserId).putExtra("groupId", groupId)
            .putExtra("myselfId", receiverUserId?.toLongOrNull() ?: 0L)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the chat without setting any cover values in Constants.
     */
    override fun startChatActivity(
        activity: Activity,
        chatUserId: String,
        chatObjectName: String,
        chatAvatar: String,
        source: String,
    ) = IMNAgent.startChatActivity(activity, chatUserId, chatObjectName, chatAvatar, source)

    override fun startChatActivity(
        activity: Activity,
        chatUserId: String,
        chatObjectName: String,
        chatAvatar: String,
        selfChatIcon: String,
        selfBackground: String,
        contactUserChatIcon: String,
        contactUserBackground: String,
        source: String,
    ) {
        // These four values are written before the chat opens so the chat page can read them. This
        // method never resets them, so they keep the last values set.
        Constants.chatPageIconCoverSelf = selfChatIcon
        Constants.chatPageChatBgSelf = selfBackground
        Constants.chatPageIconCoverOther = contactUserChatIcon
        Constants.chatPageChatBgOther = contactUserBackground
        IMNAgent.startChatActivity(activity, chatUserId, chatObjectName, chatAvatar, source)
    }

    override fun initSystemMessage() = SystemMessageHelper.init()

    override fun startChatRoomListActivity(activity: Activity) = MFGT.gotoChatRoomFra(activity)

    override fun startFammilyHomeActivity(activity: Activity, groupId: String) =
        MFGT.gotoFamilyHomeActivity(activity, groupId)

    /**
     * Every argument is passed on unchanged to the chat room router.
     */
    override fun launchChatRoomActivity(
        activity: FragmentActivity,
        roomId: Long,
        source: Int,
        attributionSource: String,
    ) = ChatRoomPinsRouter.launchChatRoomActivity(activity, roomId, source, attributionSource)

    override fun startFamilyChatActivity(activity: Activity, familyId: String, eventParam: String) =
        MFGT.gotoFamilyChatActivity(activity, familyId, eventParam)

    /** The callback gets true once the server accepted the greeting (code 0). */
    override fun sayHello(receiverId: Long, recomId: String, algVersion: String, callback: ((Boolean) -> Unit)?) {
        // The callback receives true for code 0 and false for any other code. A null callback
        // means the result is ignored.
        HelloPaiPaiPre().helloBack(receiverId, "", algVersion, CallBackAny { code, _, _ -> callback?.invoke(code == 0) })
    }

    override fun startFamilyPlazaActivity(activity: Activity, eventParam: String) =
        MFGT.gotoFamilyPlazaActivity(activity, eventParam)

    /** The first-recharge web dialog that HomePage holds (it is told of the payment too). */
    override fun showRechargeFirstWebDialog(context: Context) {
        // Nothing is shown unless context is a HomePage.
        val homePage = context as? HomePage ?: return
        // The dialog is shown on HomePage's own fragment manager.
        homePage.rechargeWebHelper.show(homePage.supportFragmentManager, "RechargeFirstWebDialog")
    }

    /** The girls' quick-greeting dialog that HomePage holds. */
    override fun showGreetDialog() {
        (ZyBaseAgent.getActivity() as? HomePage)?.quickHelloGirl?.load()
    }

    override fun executeBannerJumpEvent(item: Any) {
        // Items that are not a banner are ignored. A banner is posted on the default EventBus for
        // whatever subscribes to EventBannerJumpPage.
        if (item is banner) EventBus.getDefault().post(EventBannerJumpPage(item))
    }

    /**
     * Runs against the activity that ZyBaseAgent holds, not one passed in.
     */
    override fun showSuccessToast(toastMsg: String, isShowToast: Boolean) =
        SettingUtil.successCode(ZyBaseAgent.getActivity(), toastMsg, isShowToast)

    override fun startDatingDiscountActivity(activity: Activity?) = MFGT.gotoDatingDiscountFra(activity)

    /**
     * Passes the code, message and toast choice on to SettingUtil.errorCode.
     */
    override fun showErrorCodeDialog(errCode: Int, context: Activity, errMessage: String, showToast: Boolean) =
        SettingUtil.errorCode(errCode, context, errMessage, showToast)

    /**
     * Only pageType and jumpId decide the jump; jumpType is not passed on.
     */
    override fun handleBannerJumpPage(pageType: Int, jumpId: String, jumpType: Int) =
        GuideDialogPre().jumpPage(pageType, jumpId)

    /**
     * Same path as the banner jump; jumpName is not passed on.
     */
    override fun handleAppJumpPage(pageType: Int, jumpId: String, jumpName: String) =
        GuideDialogPre().jumpPage(pageType, jumpId)

    override fun gotoLiveActivity(activity: Activity, targetId: Long, source: Int) =
        MFGT.gotoLiveActivity(activity, targetId, source)

    /**
     * The dialog is created with an empty callback, so closing it does nothing more.
     */
    override fun showOneYuanNewbieTasksDialog(fragmentManager: FragmentManager) =
        OneYuanNewbieTasksDialog.newInstance { }.show(fragmentManager, "OneYuanNewbieTasksDialog")

    /**
     * Opens the web page with the false flag.
     */
    override fun startMyWebPageActivity(activity: Activity, url: String, attributionSource: String) =
        AppUtil.jumpToMyWebPage(activity, url, attributionSource, false)

    override fun share(obj: Any) = ShareUtils().share(obj)

    /**
     * A null path becomes an empty string, so callers always get a String.
     */
    override fun getSourceDomain(context: Context, source: String): String =
        AppUtil.getUrlPath(context, source).orEmpty()

    override fun startCustomerWebActivity() = AppUtil.startCustomerWeb()

    override fun startCallRecordsActivity(context: Context) =
        AppUtils.startActivity(context, CallRecordsActivity::class.java, false)

    /**
     * A new helper is created for each call and handles the route with its event parameter.
     */
    override fun handleHomeTopMenuJump(activity: FragmentActivity, route: String, eventParam: String) =
        HomeFraTopMenuHelper().handleHomeTopMenuJump(activity, route, eventParam)

    override fun messageFateEntranceClick(activity: Activity) = ConversationFraHelper().fateEntranceClick(activity)

    /** eventParam is the system message type. */
    override fun startSystemInfoActivity(activity: Context, eventPageFrom: String, eventParam: String) =
        MFGT.gotoSystemNoticeActivity(activity, eventParam)

    /**
     * Opens SecretaryPage.
     */
    override fun startSecretaryActivity(activity: Context, eventPageFrom: String) =
        AppUtils.startActivity(activity, SecretaryPage::class.java, false)

    override fun startHelpActivity(activity: Context) = MFGT.gotoHelpActivity(activity)

    override fun startRealPersonVerifyActivity(activity: Context) = AppUtil.startRealPersonPage()

    override fun startVipMemberCenterActivity(activity: Context) =
        AppUtils.startActivity(activity, VipMemberCenterActivity::class.java, false)

    override fun startDailyRewardActivity(activity: Context) =
        AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)

    /**
     * The official chat opens the same way whatever eventName is.
     */
    override fun startOfficialAssistantActivity(activity: Context, eventName: String) =
        MFGT.gotoOfficialChatActivity(activity)

    override fun startVisitorsActivity(activity: Context) =
        AppUtils.startActivity(activity, visiterActivity::class.java, false)

    override fun startMessageNotifyActivity(activity: Context) =
        AppUtils.startActivity(activity, NotifyMsgPage::class.java, false)

    override fun startSystemNotifySettingActivity(activity: Context) = MFGT.gotoSystemPushSetting(activity)

    override fun startMessageSettingActivity(activity: Context) =
        AppUtils.startActivity(activity, FateAngelSetActivity::class.java, false)

    override fun startVerifyCentreActivity(context: Context) =
        AppUtils.startActivity(context, VerifyCentrePage::class.java, false)

    /**
     * A context that is not an Activity is passed on as null.
     */
    override fun startEditMyInfoActivity(context: Context) = MFGT.gotoEditActivity(context as? Activity, false)

    /**
     * The page id is handed on unchanged; the recharge dialog below does the same.
     */
    override fun startRechargeActivity(pageId: String) = MFGT.gotoEtcActivity(pageId)

    override fun showRechargeDialog(pageId: String) = DialogUtil.showRechargeDialog(pageId)

    /**
     * The activity is not passed on; MineFragmentManager opens the page by itself.
     */
    override fun jumpToMyDressPage(activity: FragmentActivity) = MineFragmentManager().jumpToMyDressPage()
}
