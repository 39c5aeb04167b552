/*
 * Runs the main screen shown after login: a ViewPager2 of feature pages switched by a bottom tab
 * bar, a banner that slides across the screen, and an animated sender avatar on the chat tab. It
 * also subscribes to many app-wide EventBus events and passes each one to a presenter, helper or
 * navigation call. onCreate wires singletons, helpers and the pager once. Each onResume re-caches
 * this instance, restarts the banner queue, checks deep links and runs the home popups until they
 * are marked done. onPause stops the banner and its player. The banner flags, viewPager2 and
 * pageManager are shared by the lifecycle methods and the event handlers.
 */
package zyxd.fish.live.ui.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentCallbacks
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.callenia.baselibrary.bean.FloatScreenInfo
import com.callenia.baselibrary.dialog.RechargeFirstWebDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.event.BottomTabEvent
import com.callenia.baselibrary.event.ChatPageEventRes
import com.callenia.baselibrary.event.ErrorCodeEvent
import com.callenia.baselibrary.event.EventBannerJumpPage
import com.callenia.baselibrary.event.EventDeepLinkInfo
import com.callenia.baselibrary.event.EventFraChange
import com.callenia.baselibrary.event.EventHtmlTask
import com.callenia.baselibrary.event.EventInitTask
import com.callenia.baselibrary.event.EventInitUnReadConversation
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.event.EventReciprocal
import com.callenia.baselibrary.event.EventRequestHtmlInfo
import com.callenia.baselibrary.event.EventShareInfo
import com.callenia.baselibrary.event.EventStartActivity
import com.callenia.baselibrary.event.EventTabTaskState
import com.callenia.baselibrary.event.EventTaskGuideEntrance
import com.callenia.baselibrary.event.EventUpdateMineUserInfo
import com.callenia.baselibrary.event.EventUploadIconDialog
import com.callenia.baselibrary.event.EventWxTransferAccount
import com.callenia.baselibrary.event.FamilyInviteEvent
import com.callenia.baselibrary.event.FirstRechargeEvent
import com.callenia.baselibrary.event.JoinFamilyEvent1v1
import com.callenia.baselibrary.event.PageEvent
import com.callenia.baselibrary.event.QuickCallEvent
import com.callenia.baselibrary.event.SetPriceBackEvent
import com.callenia.baselibrary.event.ShowGuideDialogEvent
import com.callenia.baselibrary.event.SystemJumpToPageEvent
import com.callenia.baselibrary.event.TotalUnreadCountEvent
import com.callenia.baselibrary.event.UpdateCustomerUnReadMineEvent
import com.callenia.baselibrary.event.VideoPageEventRes
import com.callenia.baselibrary.eventbus.EventFloatScreen
import com.callenia.baselibrary.eventbus.EventFloatScreenFull
import com.callenia.baselibrary.eventbus.EventRechargeSend
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.manager.HomePageFloatScreenHelper
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.EntrancePresenter
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.RichTextUtil
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.IMConversation
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.module_fate.fragment.FateHomeListFragment
import com.daltavia.pins_chatroom.event.ChatRoomRestartEvent
import com.daltavia.pins_common.utils.FragTag
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.HomeFraParentData
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.data.TvWallHelper
import zyxd.fish.live.dialog.UploadAvatarTipDialogDialog
import zyxd.fish.live.event.LogReportEvent
import zyxd.fish.live.event.NotifyCloseHome
import zyxd.fish.live.event.TimeEvent
import zyxd.fish.live.event.callRoom
import zyxd.fish.live.event.paixuSetEve
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.manager.DailySignHelper
import zyxd.fish.live.manager.DeepLinkHelper
import zyxd.fish.live.manager.HeartAppHelper
import zyxd.fish.live.manager.HomeDialog
import zyxd.fish.live.manager.HomeDialogData
import zyxd.fish.live.manager.HomePageEventHelper
import zyxd.fish.live.manager.HomePageManager
import zyxd.fish.live.manager.IMMsgFloat
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.PayManager
import zyxd.fish.live.manager.TodayFateManager
import zyxd.fish.live.manager.UnReadConversationHelper
import zyxd.fish.live.manager.WxAgent
import zyxd.fish.live.manager.YuanFenGirlNew
import zyxd.fish.live.mvp.presenter.EditMyInfoPresenter
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre
import zyxd.fish.live.mvp.presenter.UpdateUserSettingPre
import zyxd.fish.live.ui.family.FamilyHomePresenter
import zyxd.fish.live.ui.family.familyGuideInvite
import zyxd.fish.live.ui.fragment.DynamicFragment
import zyxd.fish.live.ui.fragment.dating.HomeDatingFra
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.CashRedPackageHelper
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.NetUtil
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.ShareUtils
import zyxd.fish.live.utils.SystemJumpPageUtil
import zyxd.fish.live.utils.TimerUtils
import zyxd.fish.live.utils.UmTrackUtil
import zyxd.fish.live.utils.UploadIconHelper
import zyxd.fish.live.utils.log.XLogManager
import zyxd.fish.live.web.HtmlTaskDialogWeb
import zyxd.fish.live.wellchosen.HomeFraWellChosen

/**
 * As HomePageView it receives presenter callbacks such as showChatTabIcon and showFloatScreen. The
 * ComponentCallbacks overrides only call super.
 */
class HomePage : BasePage(), HomePageView, ComponentCallbacks {
    private val TAG = "HomePage_"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPriceBackEvent(event: SetPriceBackEvent) {
        // Calls the html task helper only when the event asks for a refresh; any other
        // SetPriceBackEvent is ignored.
        if (event.isRefresh) {
            htmlTaskHelper.setPriceBackEvent()
        }
    }

    //手动切换tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverFragmentChangEvent(event: EventFraChange) {
        // Holds the tag of the most recent fragment of one of the three recognised types seen in
        // the loop.
        var currentTag: FragTag? = null
        val farTags = event.fraTagList
        // Only the head of the tag list is resolved here; any tags after it are handed on once the
        // head has been matched.
        if (farTags.size > 0) {
            val tag = farTags[0]
            LogUtil.d(TAG, "当前的语娱乐页面信息：" + "homePage:" + tag)
            // The loop index i is taken as the pager position, so this list's order must match the
            // ViewPager2 adapter's order.
            val fragList = HomePageData.getFragmentList()
            if (fragList.size > 0) {
                var i = 0
                for (fragment in fragList) {
                    if (fragment is FateHomeListFragment) {
                        currentTag = fragment.farTag
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + "homePage 1:" + currentTag)
                    } else if (fragment is DynamicFragment) {
                        currentTag = fragment.farTag
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + "homePage 2:" + currentTag)
                    } else if (fragment is HomeDatingFra) {
                        currentTag = fragment.farTag
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + "homePage 3:" + currentTag)
                    }
                    // The tags are compared by reference (===), not by equals.
                    if (tag === currentTag) {
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + "homePage currentTag:" + currentTag)
                        // Jumps straight to page i with no scroll animation.
                        findViewById<ViewPager2>(R.id.homePageViewPager2).setCurrentItem(i, false)
                        // Removes the consumed tag from the event's own list, so the list passed
                        // on below holds only the remaining tags.
                        farTags.removeAt(0)
                        // tabList maps a bottom-tab key to a pager index. Every key whose index
                        // equals i is started so that the bottom bar follows the page.
                        val tabList = pageManager?.tabList
                        if (tabList != null && tabList.size > 0) {
                            for ((key, value) in tabList) {
                                if (value == i) {
                                    pageManager?.startBottomHomePage(key)
                                }
                            }
                        }
                        // Example: tags [T1, T2], with T1 found at index 2. The pager goes to page
                        // 2, the list becomes [T2], and [T2] is handled in a coroutine tied to
                        // this activity's lifecycle.
                        if (farTags.size > 0) {
                            lifecycleScope.launch {
                                HomeInitHelper.handleRemainingFragmentTags(farTags)
                            }
                        }
                        // Stops after the first match, so at most one page switch happens per
                        // event.
                        break
                    }
                    i++
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets per-session display flags and tab click counters each time a new home page is
        // created.
        CacheData3.showDailyHello = false
        Constants.clickDynamicTabCount = 0
        Constants.clickMessageTabCount = 0
        Constants.clickMineTabCount = 0

        // Registers this instance as the cached home page. onResume does the same, so the resumed
        // instance is the one that stays cached.
        ZyBaseAgent.cacheHomePage(this)
        PayManager.onCreate()
        // homeInitHelper is lazy and is built around presenter, so this first access also creates
        // the presenter.
        homeInitHelper.init()
        cashRedPackageHelper.init()
        // prepareInit is called before init, and this order is kept.
        CallAgent.prepareInit()
        CallAgent.init()
        ChatResourceLoader.init()
        // Sets isLive to 0 so onRestart does not reopen LiveActivity until something sets it to 1
        // or 2.
        CacheData.isLive = 0
        // The layout must be set before hideTopMargin, initView and every findViewById below.
        setContentView(com.zysj.tcyda.R.layout.home_page_layout)
        hideTopMargin()
        useEventBus()
        zyxd.fish.live.data.CacheData.whoLookMecontent = ""
        HomePageData.cacheHomePage(this)
        // pageManager must exist before initView. initView uses safe calls on it, so a null
        // manager would silently skip setting up the menu and fragments.
        pageManager = HomePageManager()
        pageManager?.init(this)
        initView()
        HomeDialogData.showingDialog = false
        zyxd.fish.live.data.CacheData.activityQiXiShow = false
        UmTrackUtil.onProfileSignIn()
        // 上传日志文件
        XLogManager.loadLogFileUpload(0, true)
        // Records the logged-in state in preferences each time the home page is created.
        SpUtils2.putBoolean(SpKey.KEY_LOGIN_STATE, true)
        // eventHelper is created after initView. onResume calls it through a safe call, so it is
        // simply skipped until this line has run.
        eventHelper = HomePageEventHelper()
        NetUtil.init()
        //重置认证通过弹窗状态
        CacheData3.showVerifyDialog = false
        presenter.singleRequest()
        presenter.initHtmlInfo() // the H5 links (GlobalHtmlHelper) that Settings' and the home menu's pages open
        updateUserSettingPre.reportLocation(this)
        htmlTaskHelper.initWebView()
        familyPresenter.familyGuideInvite(familyPresenter)
        onlineServiceInfoPre.getOnlineServiceInfo()
        guideDialogPre.getFamilyId()
        YiDunHelper.initVideoCall()
        YiDunHelper.initVideoAnswer()
        SpUtils2.getBoolean(SpKey.KEY_FAMILY_CAR)
        SpUtils2.getBoolean(SpKey.KEY_FAMILY_GIFT)
        // Handles a notification tap that launched the app. Later taps that reach this instance go
        // through onNewIntent.
        startChatPageByNotify(intent)
        observeUnReadCount()
        // Starts the shared timer and registers the key that onTimeEvent reads its step from.
        startUserHeart()
    }

    //重置聊天室请求
    fun resetRoom() {
        presenter.restCallRoom()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        ZyBaseAgent.cacheHomePage(this)
        PayManager.onResume()
        HomePageData.cacheHomePage(this)
        // After the first call viewPager2 is already set, so this only rebinds the two sort-hint
        // click listeners.
        initView()
        pageManager?.updateDateOnResume(this)
        // Clears both banner flags before play() so that a queue stopped in onPause can start
        // again.
        floatScreenHelper.hasPlay.set(false)
        floatScreenHelper.isStop.set(false)
        floatScreenHelper.play()
        AppUtil.parseSystem()
        tvWallHelper.onResume()
        eventHelper?.onResume()
        //注册飘屏监听
        FloatScreenFullPlayHelper.registerActivityFloatScreenHandler(this, FloatScreenTypeEnum.ALL)
        unReadConversationHelper.cancelTask()
        // Uploads the location once if the user has just been sent to turn on location services.
        checkLocation()
        // 处理深度链接（待首页完全可见后执行）
        handleDeepLink()
        // the home popups (HomeDialog), once a page: on a first start the call only marks the push-permission step
        // (applyPushPermissionState), whose answer brings the page back to run them
        if (!homeDialogsRun) {
            // Example: if the state reads 0 on the first resume, the flag stays false and show()
            // runs again on the next resume. The first resume that reads a non-zero state runs
            // show() one last time for this instance.
            homeDialogsRun = CacheData3.applyPushPermissionState != 0
            HomeDialog.show()
        }
    }

    /**
     * Kept per instance, so a newly created HomePage runs the popup sequence from the start.
     */
    private var homeDialogsRun = false

    /**
     * 处理深度链接（待首页Resume后延迟执行）
     */
    private fun handleDeepLink() {
        LogUtil.printLuYuJian("XXX", "handleDeepLink homePage 1")
        // 检查是否有待处理的深度链接
        if (deepLinkHelper.hasDeepLink()) {
            LogUtil.printLuYuJian("XXX", "handleDeepLink homePage 2")
            // launchWhenResumed suspends the block while the activity is not resumed. Once it is
            // resumed, the link is handled after a further 1000 ms.
            lifecycleScope.launchWhenResumed {
                LogUtil.printLuYuJian("XXX", "handleDeepLink homePage 3")
                delay(1000)
                LogUtil.printLuYuJian("XXX", "handleDeepLink homePage 4")
                deepLinkHelper.handleDeepLink()
            }
        }
    }

    //检测位置信息
    private fun checkLocation() {
        // A one-shot flag. It is cleared before the request, so the upload is attempted only once
        // per time it is set.
        if (Constants.isClickOpenLocationService) {
            Constants.isClickOpenLocationService = false
            presenter.getLocation { location ->
                if (location != null && location.errorCode == 0) {
                    val province = location.address
                    presenter.startUploadLocation(
                        location.longitude,
                        location.latitude,
                        province,
                        0
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the scrolling screen while the page is not visible.
        pageManager?.hideScrollScreen(this)
    }

    override fun onRestart() {
        super.onRestart()
        // The values 1 and 2 both bring back LiveActivity when the user returns. onCreate resets
        // the value to 0.
        if (CacheData.isLive == 1 || CacheData.isLive == 2) {
            startActivity(Intent(this, LiveActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the stop flag before cancelling. The cancel triggers onAnimationCancel, which
        // clears hasPlay without starting the next banner.
        floatScreenHelper.isStop.set(true)
        floatScreenAnimIn?.cancel()
        FloatScreenFullPlayHelper.unRegisterActivityFloatScreenHandler()
        TodayFateManager.release()
        // Forwards onPause only to the first HomeFraWellChosen in the list, if there is one.
        val fragmentList = HomeFraParentData.getFragmentList()
        if (fragmentList != null && fragmentList.isNotEmpty()) {
            for (fragment in fragmentList) {
                if (fragment is HomeFraWellChosen) {
                    fragment.onPause()
                    break
                }
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets a notification tap that reaches the already running page open the chat as well.
        startChatPageByNotify(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        tvWallHelper.release()
        entrancePresenter.onDestroy()
        presenter?.onDestroy()
        PayManager.onDestroy()
        // The manager is given the pager so it can release its page-related state.
        pageManager?.onDestroy(this, viewPager2)
        // The notify callback runs only when the page was opened from a notification. The flag is
        // then cleared either way.
        if (Constants.openHomeByNotify1) {
            HomePageData.getNotifyCallback()?.callback()
        }
        Constants.openHomeByNotify1 = false
        // The finish callback runs on every destroy, whatever the page was opened from.
        HomePageData.getFinishHomePageCallback()?.callback()
        quickHelloGirl.onDestroy()
        TodayFateManager.release()
        updateUserSettingPre.onDestroy()
        familyPresenter?.onDestroy()
        onlineServiceInfoPre.onDestroy()
        guideDialogPre.onDestroy()
        editPresenter?.onDestroy()
    }

    private fun initView() {
        // The pager, bottom menu and fragment list are set up only once per instance. sortType is
        // set to 1 only in this first setup.
        if (viewPager2 == null) {
            val id = com.zysj.tcyda.R.id.homePageViewPager2
            zyxd.fish.live.data.CacheData.sortType = 1
            viewPager2 = findViewById<ViewPager2>(id)
            if (viewPager2 == null) {
                // If the pager view is missing, this returns early and the sort-hint listeners
                // below are not bound either.
                return
            }
            pageManager?.initBottomMenuButton(this, viewPager2!!)
            pageManager?.addFragmentList(this, viewPager2!!)
            // Registers the page-change listener on the pager.
            viewPager2!!.registerOnPageChangeCallback(HomePageChangeListener())
        }
        // Tapping the hint background hides it and clears the first-sort flag.
        findViewById<View>(R.id.chat_paixu_bg).setOnClickListener {
            findViewById<View>(R.id.chat_paixu_bg).visibility = View.GONE
            zyxd.fish.live.data.CacheData.firstsortState = false
        }
        findViewById<View>(R.id.chat_paixu_set).setOnClickListener {
            findViewById<View>(R.id.chat_paixu_bg).visibility = View.GONE
            zyxd.fish.live.data.CacheData.firstsortState = false
            // The settings button also tells subscribers to open sort settings, posting
            // paixuSetEve with value 1.
            EventBus.getDefault().post(paixuSetEve(1))
        }
    }

    /**
     * 收到推送点击通知将打开app, 需要处理是否跳转到聊天页
     * @param intent 伴随的intent, 检查是否携带通知需要跳转信息
     */
    private fun startChatPageByNotify(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Only intents that AppUtils recognises as coming from a notification are handled.
        if (!AppUtils.isFromNotify(intent)) {
            return
        }
        val chatUserId = intent.getStringExtra("chatUserId")
        var userId: Long = 0
        if (!chatUserId.isNullOrEmpty()) {
            // Example: "123" gives 123 and the chat opens. "abc", an empty string or a missing
            // extra gives 0, and the method returns at the next check.
            userId = chatUserId.toLongOrNull() ?: 0L
        }
        if (userId == 0L) { // 如果没有用户id, 则直接退出
            return
        }
        // 收到消息通知, 发现消息为群消息需要去群聊
        val groupId = intent.getStringExtra("chatGroupId")
        val chatGroupName = intent.getStringExtra("chatUserName")
        // With no group id, a one-to-one chat opens with the user id and name from the extras.
        // Otherwise the group chat opens in a coroutine tied to this activity's lifecycle.
        if (groupId.isNullOrEmpty()) {
            IMNAgent.startChatActivity(
                this,
                chatUserId,
                chatGroupName,
                null,
                "通知栏"
            )
        } else {
            lifecycleScope.launch {
                openGroupChatFromNotify(chatGroupId = groupId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeHomeByNotify(closeHome: NotifyCloseHome) {
        try {
            // Finishes this page when any NotifyCloseHome event is posted. An exception thrown by
            // finish is only printed.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 日志上传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogReport(reportEvent: LogReportEvent) {
        // The number of days comes from the event. The false argument differs from the true passed
        // by onCreate's automatic upload.
        XLogManager.loadLogFileUpload(reportEvent.day, false)
    }

    /**
     * 充值页，发送充值请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recharge(event: EventRechargeSend) {
        // Hands the recharge request from the recharge page to the presenter.
        presenter.recharge(event)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    /**
     * 收到充值提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNoticeStatus(event: callRoom) {
        pageManager?.rechargeRemind(this)
    }

    override fun onBackPressed() {
        // Back presses within 500 ms of the last accepted one are ignored. For example, an
        // accepted press at 10000 ms means a press at 10300 is dropped and one at 10600 is
        // accepted.
        if ((System.currentTimeMillis() - clickTime) > 500L) {
            clickTime = System.currentTimeMillis()
            // The retention flow decides whether to exit. Only its callback closes logging,
            // recycles page data, reports the app exit and ends the process.
            pageManager?.retentionUser(this) { retentionKey ->
                XLogManager.closeXLog()
                HomePageData.recycle()
                AppAopHelper.onAppExit()
                System.exit(0)
                IMNAgent.loginOut()
                IMAgent.recycle()
            }
        }
    }

    private var clickTime: Long = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatPageEvent(event: ChatPageEventRes?) {
        eventHelper?.receiveChatPageEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVideoPageEvent(event: VideoPageEventRes?) {
        eventHelper?.receiveVideoPageEvent(event)
    }

    /**
     * 收到速配通知跳转通话页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveQuickCallEvent(msg: QuickCallEvent) {
        // The price is passed on as a string. The other arguments go to gotoCallActivity exactly
        // as written.
        val coinPrice = msg.price.toString()
        val userIcon = msg.userIcon
        val userName = msg.userName
        val otherUserId = msg.userId
        val orderId = msg.orderId
        MFGT.gotoCallActivity(
            this,
            "速配接听",
            coinPrice,
            userIcon,
            userName,
            otherUserId,
            4,
            30L,
            1,
            orderId
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveJumpBottomTab(msg: BottomTabEvent) {
        // Stores the tab index globally before switching, so other code reading clickBottomIndex
        // sees the new tab.
        Constants.clickBottomIndex = msg.tabIndex
        pageManager?.startBottomHomePage(msg.tabIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverErrorCode(event: ErrorCodeEvent) {
        // Error handling runs against the activity cached in ZyBaseAgent, which may not be this
        // page.
        SettingUtil.errorCode(event.code, ZyBaseAgent.activity, event.msg)
    }

    override fun requestGiftList(event: PageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initTaskEvent(event: EventInitTask) {
        presenter.initTask(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHtmlTask(event: EventHtmlTask) {
        htmlTaskHelper.show(event.data, event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePriceSuccess(event: EventPriceSetting) {
        // Only a price-setting result of type 4 reports success to the html task helper.
        if (event.type == 4) {
            htmlTaskHelper.adjustSuccess()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(event: TimeEvent) {
        // Reads the step of the timer key registered in startUserHeart and uses it as the upload
        // interval.
        val interval = TimerUtils.getTimerStep("event_key_conversation_refresh")
        heartAppHelper.uploadStartApp(interval)

    }

    /**
     * State for the chat-tab avatar animation. The views, animators and runnable are created on
     * first use and reused after that.
     */
    private var chatIcnConversation: IMConversation? = null
    /**
     * Time of the last call that was accepted. Throttled calls do not move it.
     */
    private var showTime: Long = 0
    private var showTimeInterval: Long = 0
    /**
     * Avatar shown on the sliding view. previousUserIconUrl holds the one being faded out.
     */
    private var showUserIconUrl: String = ""
    private var previousUserIconUrl: String = ""
    private var chatTabBgIcon: View? = null
    private var chatIconWidth: Float = 0f
    private var chatIconTask: Runnable? = null
    private var chatIconView: ImageView? = null
    private var chatIconView2: ImageView? = null
    private var animSet: AnimatorSet? = null
    private var fadeAnimIn: ObjectAnimator? = null
    private var fadeAnimIOut: ObjectAnimator? = null

    /**
     * Throttle example: with a call accepted at 10000 ms, a call at 11500 (interval 1500) is
     * dropped and one at 12500 is accepted.
     */
    override fun showChatTabIcon(conversation: IMConversation) {
        if (showTime != 0L) {
            showTimeInterval = System.currentTimeMillis() - showTime
            // 太过频繁的刷新数量不显示聊天页面tab按钮动画
            if (showTimeInterval < 2000) {
                return
            }
        }
        chatIcnConversation = conversation
        showTime = System.currentTimeMillis()
        // The runnable is built once. It reads chatIcnConversation when it runs, so it always
        // shows the latest accepted conversation.
        if (chatIconTask == null) {
            chatIconTask = Runnable {
                if (chatIconView == null) {
                    // The chat tab is taken to be the child at index 3 of the bottom menu. Its
                    // icon views are looked up once and cached.
                    chatIconView = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                        .findViewById<View>(com.zysj.tcyda.R.id.homePageBottomIcon) as ImageView
                }
                if (chatIconView2 == null) {
                    chatIconView2 = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                        .findViewById<View>(com.zysj.tcyda.R.id.homePageBottomIcon2) as ImageView
                }
                if (chatTabBgIcon == null) {
                    chatTabBgIcon = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                        .findViewById(com.zysj.tcyda.R.id.homePageBottomMenuBg)
                }
                chatIconView?.visibility = View.VISIBLE
                chatIconView2?.visibility = View.VISIBLE
                // With no conversation, both icons are already visible but no avatar is loaded and
                // nothing is animated.
                if (chatIcnConversation == null) return@Runnable
                showUserIconUrl = chatIcnConversation!!.getC2cFaceUrl()
                // Falls back to the app's default icon when the conversation has no face URL.
                if (showUserIconUrl.isEmpty()) showUserIconUrl = AppInit.getDefaultIcon()
                // On the first run the previous avatar equals the current one, so both views load
                // the same image.
                if (previousUserIconUrl.isEmpty()) previousUserIconUrl = showUserIconUrl
                if (chatIconWidth == 0f) {
                    // The slide distance is 24 dp converted to pixels, worked out once.
                    chatIconWidth = AppUtils.dip2pxFloat(24f)
                }
                if (fadeAnimIn == null) {
                    // Four evenly spaced values over 3000 ms. The icon slides from 24 dp to 0 in
                    // the first third (about 1000 ms) and then holds at 0.
                    fadeAnimIn = ObjectAnimator.ofFloat(
                        chatIconView!!,
                        "translationX",
                        chatIconWidth,
                        0f,
                        0f, 0f
                    )
                    fadeAnimIn?.duration = 3000L
                }
                if (fadeAnimIOut == null) {
                    // The old avatar fades from fully opaque to transparent over 1000 ms, while
                    // the new one slides in.
                    fadeAnimIOut = ObjectAnimator.ofFloat(chatIconView2!!, "alpha", 1f, 0f)
                    fadeAnimIOut?.duration = 1000L
                }
                if (animSet == null) {
                    animSet = AnimatorSet()
                }
                // Cancelling first lets a new message restart the pair of animations from the
                // beginning.
                animSet?.cancel()
                animSet?.playTogether(fadeAnimIOut, fadeAnimIn)
                animSet?.start()
                // INVISIBLE keeps the tab background's layout space while the avatars cover it.
                // hideChatTabIcon makes it visible again.
                chatTabBgIcon?.invisible()
                GlideUtilNew.loadCircle(chatIconView2, previousUserIconUrl)
                GlideUtilNew.loadCircle(chatIconView, showUserIconUrl)
                // Saves the current avatar so the next call fades it out.
                previousUserIconUrl = showUserIconUrl
            }
        }
        // Runs on the shared handler, so the view work happens there instead of on the caller's
        // thread.
        ZyBaseAgent.HANDLER.post(chatIconTask!!)
    }

    //隐藏聊天页面按钮图标
    override  fun hideChatTabIcon() {
        if (chatIconView == null) {
            chatIconView = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                .findViewById<View>(com.zysj.tcyda.R.id.homePageBottomIcon) as ImageView
        }
        if (chatIconView2 == null) {
            chatIconView2 = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                .findViewById<View>(com.zysj.tcyda.R.id.homePageBottomIcon2) as ImageView
        }
        if (chatTabBgIcon == null) {
            chatTabBgIcon = findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3)
                .findViewById(com.zysj.tcyda.R.id.homePageBottomMenuBg)
        }
        // Undoes showChatTabIcon: hides both avatar views and shows the tab background again. The
        // same views are looked up once if they are not yet cached.
        chatIconView?.visibility = View.GONE
        chatIconView2?.visibility = View.GONE
        chatTabBgIcon?.visible()
    }

    /**
     * State for the sliding banner. The animator, the listener and both widths are created on the
     * first banner and reused after that.
     */
    private var floatScreenAnimIn: ObjectAnimator? = null
    private var floatScreenAniListener: Animator.AnimatorListener? = null
    private var floatScreenOutSw: Float = 0f
    private var floatScreenOutScreenW: Float = 0f

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventFloat(msg: EventFloatScreen) {
        showFloatScreen(msg.floatInfo)
    }

    override fun showFloatScreen(floatInfo: FloatScreenInfo) {
        if (floatScreenOutSw == 0f) {
            // The banner width (344 dp) and the screen width are measured once and kept for the
            // life of this instance.
            floatScreenOutSw = AppUtils.int2Float(AppUtils.dip2px(344f))
        }
        if (floatScreenOutScreenW == 0f) {
            floatScreenOutScreenW = AppUtils.int2Float(AppUtils.getWidthPx(this))
        }
        if (floatScreenAniListener == null) {
            floatScreenAniListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // On a normal end the banner is hidden and the player is freed and asked for the
                // next item, which chains the queue.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LinearLayout>(R.id.floatScreenParent).gone()
                    floatScreenHelper.hasPlay.set(false)
                    floatScreenHelper.play()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // On cancel (onPause) the player is only freed. Nothing new is played until
                    // onResume calls play() again.
                    floatScreenHelper.hasPlay.set(false)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }
        }
        if (floatScreenAnimIn == null) {
            // Slides the banner from the right screen edge to 344 dp past the left edge, so it
            // crosses the whole screen in 10 s.
            floatScreenAnimIn = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.floatScreenParent)!!,
                "translationX",
                floatScreenOutScreenW,
                -floatScreenOutSw
            )
            floatScreenAnimIn?.duration = 10000L
            floatScreenAnimIn?.addListener(floatScreenAniListener)
        }
        GlideUtilNew.loadCircle(findViewById<ImageView>(R.id.floatScreenUserIcon), floatInfo.userHeadImg)
        val s1JumpMap = floatInfo.s1JumpMap
        // Plain HTML is used when a line has no jump map. Otherwise RichTextUtil renders it with
        // clickable parts from a copy of the map.
        if (s1JumpMap == null || s1JumpMap.isEmpty()) {
            findViewById<TextView>(R.id.floatScreenTitle).text = Html.fromHtml(floatInfo.s1)
        } else {
            val titleList = HashMap(s1JumpMap)
            RichTextUtil.loadRichText(
                findViewById<TextView>(R.id.floatScreenTitle), floatInfo.s1, titleList,
                AppUtils.dip2px(20f),
                false, 0, "首页飘屏标题"
            )
        }
        val s2JumpMap = floatInfo.s2JumpMap
        if (s2JumpMap == null || s2JumpMap.isEmpty()) {
            findViewById<TextView>(R.id.floatScreenContent).text = Html.fromHtml(floatInfo.s2)
        } else {
            val contentList = HashMap(s2JumpMap)
            RichTextUtil.loadRichText(
                findViewById<TextView>(R.id.floatScreenContent), floatInfo.s2, contentList,
                AppUtils.dip2px(20f),
                false, 0, "首页飘屏内容"
            )
        }
        GlideUtilNew.load(findViewById(R.id.floatScreenGiftIcon), floatInfo.icon)
        GlideUtilNew.load(
            findViewById(R.id.floatScreenBg),
            floatInfo.backgroundImg
        )

        findViewById<LinearLayout>(R.id.floatScreenParent).visible()
        floatScreenAnimIn?.start()

        // The jump URL is captured when the banner is shown. Each click rebuilds the link from
        // this value.
        val jumpUrl = floatInfo.globalJumpConfig.url ?: ""
        val click = View.OnClickListener { v ->
            var url = jumpUrl
            if (!TextUtils.isEmpty(url)) {
                // Example: "page?a=1" becomes "page?a=1&userId=42", and "page" becomes
                // "page?userId=42".
                if (url.contains("?")) {
                    url += "&userId=" + AppUtils.getUserId()
                } else {
                    url += "?userId=" + AppUtils.getUserId()
                }
                // Writes the link with the user id back into the banner's jump config before the
                // click is handled.
                floatInfo.globalJumpConfig.url = url
            }
            RichTextUtil.doClickLogic(floatInfo.globalJumpConfig, 0, "首页飘屏")

        }

        // The background, title and content all share the same click handler.
        findViewById<ImageView>(R.id.floatScreenBg).setOnClickListener(click)
        findViewById<TextView>(R.id.floatScreenContent).setOnClickListener(click)
        findViewById<TextView>(R.id.floatScreenTitle).setOnClickListener(click)
    }

    //跳转充值页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstRechargeEvent(event: FirstRechargeEvent) {
        // Page type 1 opens the customer web page. Any other value opens the recharge activity and
        // marks the visit as a first recharge.
        if (event.pageType == 1) {
            AppUtil.startCustomerWeb()
        } else {
            MFGT.gotoEtcActivity(event.source)
            Constants.isFirstToRecharge = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reciprocal(event: EventReciprocal) {
        presenter.requestReciprocal()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun systemJumpToPageEvent(event: SystemJumpToPageEvent) {
        SystemJumpPageUtil().systemJumpPage(event.jumpInfo)
    }

    //家族邀请请求
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyInviteEvent(event: FamilyInviteEvent) {
        familyPresenter?.familyInviteOfApp(event.otherId, null)
    }

    //1v1加入家族
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinFamilyEvent1v1(event: JoinFamilyEvent1v1) {
        familyPresenter?.joinFamily1v1(event.familyId, event.otherId, familyPresenter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomerUnReadMineEvent(event: UpdateCustomerUnReadMineEvent) {
        // Shares the Mine-tab badge setter with receiveMineRewardTaskState, so whichever event
        // arrives last sets the badge.
        pageManager?.setUnreadMineTaskListener(this, event.unReadNum > 0)
    }

    //显示聊天详情弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGuideDialogEvent(event: ShowGuideDialogEvent) {
        //每日一次聊天详情
        val chatDetailDate = SpUtils2.getString(SpKey.KEY_CHAT_DETAIL_FRIEND_TODAY)
        // Shows the chat detail dialog at most once a day, by comparing today's "yyyy-MM-dd" with
        // the stored date.
        if (TextUtils.equals(AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd"), chatDetailDate)) {
            return
        }
        guideDialogPre.getWindowInfo(event.activity, event.pageType, null) { successType: Long ->
            if (successType == 1L) {
                //获取数据成功- 表示今日已展示过聊天详情弹窗
                SpUtils2.putString(
                    SpKey.KEY_CHAT_DETAIL_FRIEND_TODAY,
                    AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTaskGuideEntrance(event: EventTaskGuideEntrance) {
        guideDialogPre.jumpPage(event.pageType, event.jumpUrl, event.jumpId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBannerJumpPage(event: EventBannerJumpPage) {
        guideDialogPre.bannerJumpPage(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFindUnReadConversation(event: EventInitUnReadConversation) {
        unReadConversationHelper.find(event.userId)
    }

    /**
     * 个人页任务状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMineRewardTaskState(event: EventTabTaskState) {
        pageManager?.setUnreadMineTaskListener(this, event.hasTask)
    }

    /**
     * 更新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateMineUserInfo(event: EventUpdateMineUserInfo) {
        editPresenter?.requestMineUserInfo()
        // Gift info is requested only after a recharge while the gift dialog is enabled.
        // rechargeSuccess is cleared so this happens once per recharge.
        if (Constants.showGiftDialog && Constants.rechargeSuccess) {
            Constants.rechargeSuccess = false
            editPresenter?.requestGiftInfo()
        }
    }

    /**
     * 请求H5信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRequestHtmlInfo(event: EventRequestHtmlInfo) {
        editPresenter?.requestHtmlInfo()
    }

    /**
     * 去实名认证
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startRealPersonActivity(event: EventStartActivity) {
        // Only the activity name "RealPersonVerifyActivity" is acted on. Every other name is
        // ignored.
        if (TextUtils.equals("RealPersonVerifyActivity", event.activityName)) {
            AppUtil.startRealPersonPage()
        }
    }

    /**
     * 隐藏顶部间距
     */
    private fun hideTopMargin() {
        val emptyView = findViewById<View?>(com.zysj.tcyda.R.id.statusBarViewEmpty)
        // Only the UI11 and UI5 layouts hide the status-bar spacer. The view may be missing, hence
        // the null check.
        val isHideMargin = InitConfig.UI_TYPE.let {
            it == AppUiType.UI11 || it == AppUiType.UI5
        }
        if (isHideMargin && emptyView != null) {
            emptyView.gone()
        }
    }

    /**
     * 微信转账
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWxTransferAccount(event: EventWxTransferAccount) {
        WxAgent.transferAccounts(event.query)
    }

    /**
     * 上传头像提示弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUploadIconDialog(event: EventUploadIconDialog) {
        val topActivity = ActivityUtils.getTopActivity()
        // The dialog is shown on whichever activity is on top, and only if that activity is not
        // finishing and is an AppCompatActivity.
        if (!AppUtils.isPageFinish(topActivity) && topActivity is AppCompatActivity) {
            val uploadDialog = UploadAvatarTipDialogDialog.newInstance(event.data) {
                // Confirming in the dialog starts a new avatar upload task.
                val helper = UploadIconHelper()
                helper.createTask()
            }
            val manager = topActivity.supportFragmentManager
            manager?.let { uploadDialog.show(it, "UploadAvatarTipDialogDialog") }
        }
    }

    /**
     * 分享流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShareEvent(event: EventShareInfo) {
        LogUtil.d(TAG, "分享信息流程追踪 2：${event}")
        val shareInfo = event.shareInfo
        ShareUtils().share(shareInfo)
    }

    /**
     * 处理深度链接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeepLinkEvent(event: EventDeepLinkInfo) {
        handleDeepLink()
    }

    /**订阅未读数flow**/
    private fun observeUnReadCount() {
        // Collects for as long as this activity lives. The emitted value is ignored, and each
        // emission refreshes the chat unread count for page type 1.
        lifecycleScope.launch {
            conversationViewModel.unreadCountFlow.collect(object : FlowCollector<String?> {
                override suspend fun emit(value: String?) {
                    setChatUnreadNum(pageType = 1)
                }
            })
        }
    }

    private fun startUserHeart(){
        // The timer key must stay the same as the one onTimeEvent reads.
        TimerUtils.startTimer()
        TimerUtils.addTimerKey("event_key_conversation_refresh")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRestartChatRoom(event: ChatRoomRestartEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeHomeByNotify(unreadCountEvent: TotalUnreadCountEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fullFloatScreen(event: EventFloatScreenFull) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    private val conversationViewModel: ConversationViewModel by appViewModels()
    /**
     * Created on first use. tvWallHelper, homeInitHelper and cashRedPackageHelper are all built
     * with this same instance.
     */
    val presenter: HomePagePresenter by lazy {
        HomePagePresenter(this)
    }
    private val entrancePresenter: EntrancePresenter by lazy {
        EntrancePresenter()
    }
    val tvWallHelper: TvWallHelper by lazy {
        TvWallHelper(presenter)
    }
    val homeInitHelper: HomeInitHelper by lazy {
        HomeInitHelper(presenter)
    }
    private val updateUserSettingPre: UpdateUserSettingPre by lazy {
        UpdateUserSettingPre()
    }
    val rechargeWebHelper: RechargeFirstWebDialog by lazy {
        RechargeFirstWebDialog()
    }
    val htmlTaskHelper: HtmlTaskDialogWeb by lazy {
        HtmlTaskDialogWeb()
    }
    val floatScreenHelper: HomePageFloatScreenHelper by lazy {
        HomePageFloatScreenHelper()
    }
    val floatMessageHelper: IMMsgFloat by lazy {
        IMMsgFloat()
    }
    val quickHelloGirl: YuanFenGirlNew by lazy {
        YuanFenGirlNew()
    }
    val dailySignHelper: DailySignHelper by lazy {
        DailySignHelper()
    }
    private val familyPresenter: FamilyHomePresenter by lazy {
        FamilyHomePresenter()
    }

    /**
     * Set once in initView. Stays null if the layout has no pager.
     */
    private var viewPager2: ViewPager2?=null
    private val onlineServiceInfoPre: OnlineServiceInfoPre by lazy {
       OnlineServiceInfoPre()
    }

    /**
     * Created in onCreate before initView. Every use goes through a safe call.
     */
    internal var pageManager: HomePageManager? = null

    val cashRedPackageHelper: CashRedPackageHelper by lazy {
        CashRedPackageHelper(presenter)
    }

    val guideDialogPre: GuideDialogPre by lazy {
        GuideDialogPre()
    }

    /**
     * Created in onCreate. Safe calls skip it until then.
     */
    private var eventHelper: HomePageEventHelper? = null

    private val unReadConversationHelper: UnReadConversationHelper by lazy {
        UnReadConversationHelper()
    }

    val editPresenter: EditMyInfoPresenter by lazy {
        EditMyInfoPresenter()
    }

    val heartAppHelper : HeartAppHelper by lazy {
        HeartAppHelper()
    }
    /**
     * Holds any waiting deep link between onResume and receiveDeepLinkEvent.
     */
    private val deepLinkHelper: DeepLinkHelper by lazy {
        DeepLinkHelper()
    }
}
