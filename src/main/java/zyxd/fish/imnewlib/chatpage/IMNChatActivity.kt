/*
 * Runs the one-to-one chat screen. It picks a layout by UI type, renders message history, and acts
 * as the view side of ChatPagePresenter, whose results arrive through the ChatPageView overrides
 * below. onCreate must call init first: init creates the IMMsgDataHelper, builds the history
 * callback and asks the presenter for user info. Most click wiring waits until initUserInfoSuccess
 * stores userInfoData and calls receiveInitCallback. History pages replace the shared dataList
 * that the adapter renders, and EventBus subscribers apply updates on the main thread. The guard
 * and video-cover widgets are copied into operationRightMoveContainer after layout, and they hide
 * while the bottom operation margin is positive.
 */
package zyxd.fish.imnewlib.chatpage

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.callenia.baselibrary.adapter.OperationAdapter
import com.callenia.baselibrary.bean.GuardInfo
import com.callenia.baselibrary.callback.CallbackBoolean
import com.callenia.baselibrary.bean.IncomeDiamondTaskInfo
import com.callenia.baselibrary.bean.MsgCustomInfoBean
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.QuicklyGiftInfo
import com.callenia.baselibrary.bean.RedPkgTaskInfo
import com.callenia.baselibrary.bean.VideoPlayInfo
import com.callenia.baselibrary.bean.VideoShowRespond
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.c2cmsgData
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.typingStatusData
import com.callenia.baselibrary.dialog.CommonWebHalfDialog
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.event.ChatMsgOpenRedEve
import com.callenia.baselibrary.event.ChatPageEventRes
import com.callenia.baselibrary.event.ChatPageEventRsp
import com.callenia.baselibrary.event.ChatWebEve
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventGiftDialog
import com.callenia.baselibrary.event.EventIncomeDiamondTask
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.event.EventQuickHell
import com.callenia.baselibrary.event.EventUnReadConversation
import com.callenia.baselibrary.event.EventUploadHello
import com.callenia.baselibrary.event.IMessageEvent
import com.callenia.baselibrary.event.RedpackretEve
import com.callenia.baselibrary.event.ShowGuideDialogEvent
import com.callenia.baselibrary.event.TaskC2CEve
import com.callenia.baselibrary.event.UpdateCustomerUnReadNumEvent
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.manager.HomePageTimer
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.manager.VideoPlayManager
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.BannerLocation
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ConstantsIM
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.EntrancePresenter
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.QuickHelloHelper
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.VoicePlayerManger
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.view.BannerCustomChatLeftDown
import com.callenia.baselibrary.view.BannerCustomChatLeftUp
import com.callenia.baselibrary.view.BannerCustomChatRight
import com.callenia.baselibrary.view.FixedTextureVideoView2
import com.callenia.baselibrary.view.IndicatorViewCustom
import com.callenia.baselibrary.view.MoveView
import com.callenia.baselibrary.view.MyIndicatorView2
import com.callenia.baselibrary.widget.gift.AnimUtils
import com.callenia.baselibrary.widget.round.RoundTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.opensource.svgaplayer.SVGAImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.to.aboomy.pager2banner.IndicatorView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_conversation.repository.ConversationIMRepository
import com.daltavia.pins_conversation.repository.ConversationNextRepository
import com.zhpan.bannerview.BannerViewPager

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.imnewlib.IMBaseActivity
import zyxd.fish.imnewlib.R
import zyxd.fish.imnewlib.adapter.IMIncomeDiamondShrinkAdapter
import zyxd.fish.imnewlib.adapter.IMIncomeDiamondTaskAdapter
import zyxd.fish.imnewlib.callback.IMHistoryResultCallback
import zyxd.fish.imnewlib.callback.IMUserInfoCallback
import zyxd.fish.imnewlib.chatpage.emoji.IMChatPageFaceManager
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgTextHelper
import zyxd.fish.imnewlib.data.IMMsgDataHelper
import zyxd.fish.imnewlib.data.IMNewMsgHelper
import zyxd.fish.imnewlib.data.IntoChat
import zyxd.fish.imnewlib.gift.QuicklyGiftHelper
import zyxd.fish.imnewlib.init.IMNInitSdk
import zyxd.fish.imnewlib.util.IMNAppUtil
import zyxd.fish.imnewlib.util.IMNLinearLayoutManager

/**
 * Serves as the ChatPageView that ChatPagePresenter is built with, and as the click listener for
 * the quick-hello entry.
 */
class IMNChatActivity : IMBaseActivity(), ChatPageView, View.OnClickListener {

    /**
     * Created with the activity and never reassigned here. init and receiveInitCallback hand much
     * of the button and view wiring to it.
     */
    var chatHelper = IMNChatHelper()
    /**
     * Assigned by init, and by the official-chat send button when it is still null. It is readable
     * from outside but only set inside this class. The history callback, the picture flows and the
     * IM forwarding methods read it when they run.
     */
    var dataHelper: IMMsgDataHelper? = null
        private set
    /**
     * This is the list the chat adapter renders. Each history page replaces its whole content,
     * updateMessage swaps single entries, and release clears it. Because it is copy-on-write, a
     * loop over it is not disturbed by a replacement that happens meanwhile.
     */
    private val dataList = CopyOnWriteArrayList<V2TIMMessage>()

    private var recyclerView: RecyclerView? = null
    private var webView: WebView? = null

    /**
     * Created by the first non-empty history page and set back to null by release. Until then,
     * event forwarding and row notifications skip it through the ?. calls.
     */
    private var chatAdapter: IMNChatAdapter? = null//列表适配器
    /**
     * Written by initUserInfoSuccess and updateUserInfoSuccess, and again on every history page
     * from dataHelper. Click handlers read it when tapped, so they see whichever of these ran
     * last.
     */
    private var userInfoData: impageinfo? = null

    // 点击去弹窗
    private var redPkgTaskDialog: CustomDialog? = null

    //监听输入
    private var inputTimer: CountDownTimer? = null
    /**
     * Filled from the launching intent's "source" extra in onCreate. getStringExtra gives null
     * when that extra is absent.
     */
    var source: String? = ""

    /**
     * Added to V2TIMManager in initEnterAlarm and removed in onDestroy, so it stays registered for
     * the life of the activity.
     */
    private var msgListener: V2TIMSimpleMsgListener? = null

    private var initCallback: IMUserInfoCallback? = null
    private var msgListCallback: IMHistoryResultCallback? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private val tag = "IMNChatActivity_"
    /**
     * Holds the last bottom margin given to updateGuardShow. updateGuardPosition reads it to
     * decide whether the moved guard container starts visible (0) or gone (any other value).
     */
    private var margin = 0

    /**
     * Holds the last margin seen by updateOperationMarginBottom. The video-cover animations run
     * only when this value changes.
     */
    private var lastMargin =0

    private var count = 4

    /**
     * Copies six i2 fields into the counter labels. The task-centre strip shows only when j2 is
     * true. Inside it, CacheData.active_state chooses between the collapsed icon and the expanded
     * scroll row; the two toggles in init write that same flag. The same j2 value then starts the
     * reward-task request, followed by the quick-hello guide and the free-chat entry.
     */
    override fun initServerUserInfoSuccess(userInfo: impageinfo) {
        chatHelper?.showReplyRedPacket(this, userInfoData)
        findViewById<TextView>(R.id.chat_num1).text = userInfo.i2?.a
        findViewById<TextView>(R.id.chat_num2).text = userInfo.i2?.f
        findViewById<TextView>(R.id.chat_num3).text = userInfo.i2?.b
        findViewById<TextView>(R.id.chat_num4).text = userInfo.i2?.c
        findViewById<TextView>(R.id.chat_num5).text = userInfo.i2?.d
        findViewById<TextView>(R.id.chat_num6).text = userInfo.i2?.e
        if (userInfo.j2) {
            findViewById<FrameLayout>(R.id.tasksCenterTopView).visible()
            if (CacheData.active_state) {
                findViewById<ImageView>(R.id.chat_active).visibility = View.GONE
                findViewById<HorizontalScrollView>(R.id.chat_active2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.chat_active_img).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.chat_active).visibility = View.VISIBLE
                findViewById<HorizontalScrollView>(R.id.chat_active2).visibility = View.GONE
                findViewById<ImageView>(R.id.chat_active_img).visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(R.id.tasksCenterTopView).gone()
        }
        initRewardTask(userInfo.j2)
        showQuickHelloGuide(userInfo)
        loadChatFreelyEntra(userInfo)
    }

    /**
     * When the response exists and its f flag is set, this loads the cover image and starts
     * playback into an 80 by 100 dp view. The container is made invisible rather than gone, so it
     * keeps its layout position and size for updateVideoShowPosition to read. The response is
     * stored as the container's tag. In every other case showVideoCover stays false and the
     * container is removed from layout.
     */
    override fun loadVideoShow(info: VideoShowRespond?) {
        showVideoCover = false
        if (info != null && info.f) {
            showVideoCover = true
            val videoView = findViewById<FixedTextureVideoView2>(R.id.chatPageUserVideoView)
            val videoIcon = findViewById<ImageView>(R.id.chatPageUserVideoViewIcon)
            val videoUrl = AppUtils.getCompletePath(info.g)
            GlideUtilNew.load(videoIcon, info.a)
            videoPlayManager.startPlayVideo(
                videoView,
                videoIcon,
                videoUrl,
                ArmsUtils.dp2px(80),
                ArmsUtils.dp2px(100),
                false
            )
            findViewById<MoveView>(R.id.chatPageCoverVideoContainer).invisible()
            findViewById<MoveView>(R.id.chatPageCoverVideoContainer).tag = info
            return
        }
        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).gone()
    }

    /**
     * Hides the guard widget while the bottom margin is positive and restores it when the margin
     * is 0.
     */
    private fun updateGuardShow(margin: Int) {
        this.margin = margin
        if (margin > 0) {
            findViewById<MoveView?>(R.id.operationGuardContainer)?.gone()
        } else {
            findViewById<MoveView?>(R.id.operationGuardContainer)?.invisible()
        }
        // This finds a guard container under operationRightMoveContainer, such as the copy
        // updateGuardPosition adds. When none is found, only guardView is toggled.
        val guardContainer = findViewById<FrameLayout>(R.id.operationRightMoveContainer)
            .findViewById<View?>(R.id.operationGuardContainer)
        if (guardContainer == null) {
            guardView?.let {
                if (margin > 0) {
                    it.gone()
                } else {
                    it.invisible()
                }
            }
            return
        }
        // When showGuard is false, a copy that is not visible is left as it is. A visible copy
        // sets showGuard to true and then follows the margin like the rest.
        if (!showGuard) {
            if (guardContainer.visibility != View.VISIBLE) {
                return
            }
            showGuard = true
        }
        if (margin > 0) {
            guardContainer.gone()
        } else {
            guardContainer.visible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConstantsIM.hasAIBreakMsg = false
        intent?.let {
            source = it.getStringExtra("source")
        }
        // The counter is zeroed here and incremented after init. loadGuideDialog therefore sees
        // exactly 1 on each fresh open: 0, then ++, gives 1.
        Constants.enterChatDetailCount = 0
        // For gender value 0, FLAG_SECURE keeps the window content out of screenshots and screen
        // recordings.
        if (AppUtils.getMyGender() == 0) {//黑屏
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // UI6 and UI10 get the third layout. loadUi later recolours views using the same grouping,
        // so the two when blocks must list the same types.
        when (ConfigValue.UI_TYPE) {
            AppUiType.UI6, AppUiType.UI10 -> {
                setContentView(R.layout.chat_page_layout3)
            }

            else -> {
                setContentView(R.layout.chat_page_layout2)
            }
        }
        // Both helpers are given to the presenter before init starts the user-info request.
        // Touching quicklyGiftHelper here creates it lazily, which has to happen after
        // setContentView because it looks up its ViewStub.
        presenter.entranceIconHelper = entranceIconHelper
        presenter.quicklyGiftHelper = quicklyGiftHelper
        initWebView()
        YiDunHelper.update()
        ZyBaseAgent.cacheActivity(this)
        loadUi()
        IMNAppUtil.cacheChatPage(this)
        init()
        initEnterAlarm()
        Constants.enterChatDetailCount++
        loadGuideDialog()
        // With the UI built, this marks messages read, refreshes the banner, starts collecting the
        // chat banner flow, looks up the next unread conversation and clears this conversation's
        // unread count.
        chatHelper.updateMsgAllRead()
        GlobalAppConfigManager.getAppConfig().accountStateManager?.updateBanner()
        receiveOperationBannerData()
        // 初始化下一位未读用户
        queryNextUnreadConversation()
        clearUnread()
    }

    /**
     * Order matters. dataHelper must exist before chatHelper.initData, and receiveMsgListCallback
     * must build msgListCallback before initData receives it, or null would be passed. The !! on
     * dataHelper below holds because the first line just assigned it. onResume may run this again
     * after release(false).
     */
    private fun init() {
        dataHelper = IMMsgDataHelper()
        initBase()
        receiveMsgListCallback()
        chatHelper.initData(this, dataHelper, msgListCallback, initCallback, presenter)
        initView()
        presenter.initUserInfo(Constants.chatPageUserId, dataHelper!!, this)
        // The seekbar is shown but does not take user input.
        findViewById<SeekBar>(R.id.chat_seekbar).isEnabled = false
        // The expand icon and the collapse icon flip the same three views in opposite directions.
        // CacheData.active_state records the choice so initServerUserInfoSuccess restores it on
        // the next load.
        findViewById<ImageView>(R.id.chat_active).setOnClickListener {
            findViewById<ImageView>(R.id.chat_active).visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.chat_active2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.chat_active_img).visibility = View.VISIBLE
            CacheData.active_state = true
        }
        findViewById<ImageView>(R.id.chat_active_img).setOnClickListener {
            findViewById<ImageView>(R.id.chat_active).visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.chat_active2).visibility = View.GONE
            findViewById<ImageView>(R.id.chat_active_img).visibility = View.GONE
            CacheData.active_state = false
        }
    }

    /**
     * Binds the handlers that need no user info. clickInputText runs here with null and again with
     * userInfoData in receiveInitCallback; clickBottomMore also runs in both places.
     */
    private fun initBase() {
        chatHelper.back(this)
        chatHelper.clickBottomMore(this)
        chatHelper.clickInputText(this, null)
        chatHelper.loadVideoCover()
    }

    /**
     * This does nothing until user info has arrived. Every helper binding below reads
     * userInfoData, so this runs from initUserInfoSuccess.
     */
    private fun receiveInitCallback() {
        if (userInfoData == null) {
            return
        }
        chatHelper.updateUserRelationship(this, userInfoData!!)
        chatHelper.remindRisk(this, userInfoData)
        chatHelper.clickVideo(this, userInfoData)
        chatHelper.businessPosition(this, userInfoData)
        chatHelper.quickHello(this, userInfoData)
        chatHelper.loadChatBg(this, userInfoData)
        chatHelper.clickSendGiftMsg(this, userInfoData)
        chatHelper.hideSVipBg(this, userInfoData)
        chatHelper.questionAnswerMsg(this, userInfoData)
        chatHelper.intimacyRaiseTips(this, userInfoData)
        chatHelper.callVideoFreeTips(this, userInfoData)
        chatHelper.giftTagIcon(this, userInfoData)
        chatHelper.guard(this, userInfoData)
        chatHelper.clickInputText(this, userInfoData)
        chatHelper.clickSendMsg(this)
        chatHelper.clickSendImageMsg(this)
        chatHelper.clickEmoJiIcon(this)
        chatHelper.clickVoiceIcon(this)
        chatHelper.longClickRecordVoice(this)
        chatHelper.initBusiness()
        chatHelper.initNextUser(this)
        chatHelper.moreDialog(this, userInfoData)
        chatHelper.clickRandomGift(this, userInfoData)
        chatHelper.clickTopCentreIntimacyIcon(this, userInfoData)
        chatHelper.contentScrollListener(this)
        chatHelper.clickBottomMore(this)
        chatHelper.clickAiIceBreaker(this)

        // A non-empty r2 drives a one-time official-chat prompt. Both branches write false to the
        // preference key, so after this first check the prompt does not show again unless that key
        // is reset elsewhere.
        val officialgirl = SpUtils2.getBoolean(SpKey.KEY_UPDATE_FIRST_OFFICIAL_CHAT, true)
        if (userInfoData?.r2 != null && userInfoData?.r2 != "" && officialgirl) {
            SpUtils2.putBoolean(SpKey.KEY_UPDATE_FIRST_OFFICIAL_CHAT, false)
            findViewById<RelativeLayout>(R.id.official_re)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.chatPageInput2).setText(userInfoData?.r2)
            findViewById<SVGAImageView>(R.id.officialSendSvgStart).setOnClickListener {
                // The send uses the existing dataHelper, or IMNAppUtil's copy when it is null. It
                // then hides the prompt and notifies the presenter.
                val sendMsgTextHelper = IMSendMsgTextHelper()
                if (dataHelper == null) {
                    dataHelper = IMNAppUtil.getDataHelper()
                }
                sendMsgTextHelper.sendText(userInfoData?.r2, Constants.chatPageUserId, dataHelper)
                findViewById<RelativeLayout>(R.id.official_re)?.visibility = View.GONE
                presenter.hideQuickHelleGirl(1)
            }

            // This empty listener makes the overlay clickable, so taps on it are consumed and do
            // not reach the views beneath.
            findViewById<RelativeLayout>(R.id.official_re).setOnClickListener {

            }
        } else {
            SpUtils2.putBoolean(SpKey.KEY_UPDATE_FIRST_OFFICIAL_CHAT, false)
            findViewById<RelativeLayout>(R.id.official_re)?.visibility = View.GONE
        }
        // Opens the gift dialog when a caller set Constants.chatPageOpenGift before this page
        // opened. showGiftDialog needs userInfoData, which is set at this point.
        showGiftDialog()
    }

    /**
     * Builds the callback that receives history pages. A null or empty list is ignored and the
     * screen keeps its current rows. Each page must hold the whole history, not just new rows,
     * because it replaces dataList and the insert count is the size difference. For example, with
     * 20 rows shown and 40 delivered as an older page, 20 rows are inserted at 0 and the list
     * scrolls to index 19, the last new row.
     */
    private fun receiveMsgListCallback() {
        msgListCallback = object : IMHistoryResultCallback {
            override fun historyMsg(list: List<V2TIMMessage>?, scrollToFirst: Boolean) {

                Log.e("第一次加载消息", "" + list?.size)
                if (chatHelper == null || list == null) {
                    return
                }
                if (list.isEmpty()) {
                    return
                }

                // initView only builds what is still null, so calling it on every page is cheap
                // and rebinds the views after release has cleared them.
                initView()
                // Both sizes are read before the clear, because the insert count below is their
                // difference.
                val previousDataSize = dataList.size
                val newDataSize = list.size
                dataList.clear()
                dataList.addAll(list)
                chatHelper?.let { helper ->
                    dataHelper?.let { dataHelper ->
                        this@IMNChatActivity.userInfoData = dataHelper.getChatUserInfo()
                        helper.updateViewByUserInfo(this@IMNChatActivity, userInfoData)
                    }
                }
                if (chatAdapter == null) {
                    // The first non-empty history builds the adapter, then continues to
                    // loadChatContent and the input-hint logic below.
                    chatAdapter = IMNChatAdapter(dataList, dataHelper)
                    recyclerView?.adapter = chatAdapter
                    chatAdapter?.notifyDataSetChanged()
                    // Scrolls to the newest row; with stackFromEnd this keeps the latest message
                    // just above the input.
                    recyclerView?.scrollToPosition(dataList.size - 1)
                } else {
                    if (!scrollToFirst) {
                        chatAdapter?.notifyDataSetChanged()
                        recyclerView?.scrollToPosition(dataList.size - 1)
                    } else {
                        val addCount = newDataSize - previousDataSize
                        val index = addCount - 1
                        chatAdapter?.notifyItemRangeInserted(0, addCount)
                        recyclerView?.scrollToPosition(index)
                    }
                }
                chatHelper?.loadChatContent(
                    this@IMNChatActivity,
                    recyclerView,
                    dataList,
                    previousDataSize,
                    newDataSize,
                    scrollToFirst
                )
                // For mSex 0, the input hint comes from the last message's cloudCustomData. A
                // non-empty defaultContent with a positive expireTime still in the future gives
                // the expiring hint; anything else gives the default hint, so expireTime 0 always
                // gives the default. A null parse result returns early and leaves the previous
                // hint. For other values of mSex, the presenter supplies the hint through
                // updateInputHintBoy.
                if (CacheData.mSex == 0) {
                    //女生设置聊天界面输入框的提示语
                    if (dataHelper != null && dataHelper!!.dataList != null && dataHelper!!.dataList.size > 0) {
                        val lastCustomData =
                            dataHelper!!.dataList[dataHelper!!.dataList.size - 1].cloudCustomData
                        if (lastCustomData != null && lastCustomData != "") {
                            val bean: MsgCustomInfoBean = Gson().fromJson(
                                lastCustomData,
                                MsgCustomInfoBean::class.java
                            ) ?: return
                            if (bean.defaultContent != null && bean.defaultContent != "") {
                                if (bean.expireTime > 0 && System.currentTimeMillis() < bean.expireTime) {   //如果过期时间大于当前时间,说明有效
                                    findViewById<EditText>(R.id.chatPageInput).hint =
                                        "回复得奖励..."
                                } else {
                                    findViewById<EditText>(R.id.chatPageInput).hint = "撩他..."
                                }
                            } else {
                                findViewById<EditText>(R.id.chatPageInput).hint =
                                    "撩他..."
                            }
                        } else {
                            // Reached only when the last message has no custom data. The
                            // second-to-last message is then checked the same way. With a single
                            // message, no hint is set here.
                            if (dataHelper?.dataList?.size!! > 1) {
                                val bean: MsgCustomInfoBean = Gson().fromJson(
                                    dataHelper!!.dataList[dataHelper!!.dataList.size - 2].cloudCustomData,
                                    MsgCustomInfoBean::class.java
                                )?: return
                                if (bean.defaultContent != null && bean.defaultContent != "") {
                                    if (bean.expireTime > 0 && System.currentTimeMillis() < bean.expireTime) {   //如果过期时间大于当前时间,说明有效
                                        findViewById<EditText>(R.id.chatPageInput).hint =
                                            "回复得奖励..."
                                    } else {
                                        findViewById<EditText>(R.id.chatPageInput).hint = "撩他..."
                                    }
                                } else {
                                    findViewById<EditText>(R.id.chatPageInput).hint =
                                        "撩他..."
                                }
                            }
                        }
                    } else {
                        findViewById<EditText>(R.id.chatPageInput).hint = "撩他..."
                    }
                } else {
                    presenter.updateInputHintBoy()
                }
            }
        }
    }

    /**
     * An empty string from the presenter clears the hint rather than leaving the previous text.
     */
    override fun updateInputHintBoy(hintText: String) {
        if (!TextUtils.isEmpty(hintText)) {
            findViewById<EditText>(R.id.chatPageInput).hint = hintText
        } else {
            findViewById<EditText>(R.id.chatPageInput).hint = ""
        }
    }

    /**
     * Each block runs only while its field is null. release can therefore null recyclerView and
     * refreshLayout, and the next call rebuilds them.
     */
    private fun initView() {
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.chatPageRecycle)
            recyclerView?.adapter = null
            recyclerView?.setHasFixedSize(true)
            recyclerView?.isNestedScrollingEnabled = true
            // Change animations are turned off and then the animator is removed entirely, so
            // notifyItemChanged redraws rows with no animation.
            val animator = recyclerView?.itemAnimator as DefaultItemAnimator?
            animator?.supportsChangeAnimations = false
            recyclerView?.itemAnimator = null
            val layoutManager: LinearLayoutManager = IMNLinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
            recyclerView?.layoutManager = layoutManager
            // stackFromEnd keeps a short conversation at the bottom of the list, next to the
            // input.
            layoutManager.stackFromEnd = true
            recyclerView?.layoutManager = layoutManager
        }

        if (refreshLayout == null) {
            refreshLayout = findViewById(R.id.chatPageRefresh)
            refreshLayout?.setFooterHeight(0f)
            refreshLayout?.setEnableLoadMore(false)
            // Pull-to-refresh asks dataHelper for older messages. The indicator closes after a 300
            // ms delay without waiting for them to arrive.
            refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout ->
                refreshLayout.finishRefresh(300)
                dataHelper?.getMoreMessage() //加载更多消息
            }
        }
    }


    /**
     * Shows a typing indicator for the open peer. A typing message with status 1 swaps the title
     * row for the typing text and starts a 15 second timer. Any other status swaps back and
     * cancels the timer. If no new status arrives, the timer finishing swaps back as well.
     */
    private fun initEnterAlarm() {
        inputTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                findViewById<View>(R.id.chat_top_lin).visible()
                findViewById<View>(R.id.chat_input_text).gone()
            }
        }
        msgListener = object : V2TIMSimpleMsgListener() {
            override fun onRecvC2CTextMessage(msgID: String, sender: V2TIMUserInfo, text: String) {
                super.onRecvC2CTextMessage(msgID, sender, text)
                // Any incoming text message sets CacheData.isInput, whoever sent it. onDestroy
                // resets the flag.
                CacheData.isInput = true
            }

            override fun onRecvC2CCustomMessage(
                msgID: String,
                sender: V2TIMUserInfo,
                customData: ByteArray
            ) {
                super.onRecvC2CCustomMessage(msgID, sender, customData)
                // Only custom messages from the open conversation's user whose UTF-8 text contains
                // the typing key are parsed as typingStatusData. All other messages pass through
                // unchanged.
                if (sender.userID == Constants.chatPageUserId && String(
                        customData,
                        Charsets.UTF_8
                    ).contains("user_typing_status")
                ) {
                    val typing = Gson().fromJson(
                        String(customData, Charsets.UTF_8),
                        typingStatusData::class.java
                    ).typingStatus
                    if (typing == 1) {
                        findViewById<View>(R.id.chat_top_lin).gone()
                        findViewById<View>(R.id.chat_input_text).visible()
                        inputTimer?.start()
                    } else {
                        findViewById<View>(R.id.chat_top_lin).visible()
                        findViewById<View>(R.id.chat_input_text).gone()
                        inputTimer?.cancel()
                    }
                }
            }
        }
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
    }

    /**
     * Re-registers this activity as the current chat page every time it returns to the front. If
     * either helper is null, release(false) clears the old state and init rebuilds the page
     * without finishing.
     */
    override fun onResume() {
        super.onResume()
        ZyBaseAgent.cacheActivity(this)
        HomePageTimer.onResume(2)
        IMNAppUtil.cacheChatPage(this)

        if (chatHelper == null || dataHelper == null) {
            release(false)
            init()
        }
        // Float-screen handling is registered here and unregistered in onPause, so it is active
        // only while the page is in the foreground.
        FloatScreenFullPlayHelper.registerActivityFloatScreenHandler(
            this,
            FloatScreenTypeEnum.C2C
        )
        updateBottomViewBg()
    }

    private fun updateBottomViewBg() {
        val layout = findViewById<LinearLayout?>(R.id.chatBottomBgViewLine)
        layout?.setBackgroundColor(Color.WHITE)
    }

    override fun onPause() {
        super.onPause()
        HomePageTimer.onPause()
        FloatScreenFullPlayHelper.unRegisterActivityFloatScreenHandler()
    }


    /**
     * The default back handling runs first. release(true) then tears down shared state, calls
     * finish and quits gift playback.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        release(true)
    }


    override fun onStop() {
        super.onStop()
        IMNChatPlayVoiceManager.recycleAnimation()
        RingToneHelper.getInstance().stopPlayVoice("私聊页面")
    }


    /**
     * Flag 50 makes the presenter reload user info, which comes back through
     * updateUserInfoSuccess. Every other flag goes to chatHelper and to the adapter; the adapter
     * is skipped if no history page has built it yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatPageEvent(event: ChatPageEventRsp) {
        when (event.flag) {
            50 -> presenter.updateUserInfo(Constants.chatPageUserId)
            else -> {
                chatHelper.receiveChatPageEvent(event)
                chatAdapter?.receiveChatPageEvent(event)
            }
        }
    }


    /**
     * Tears the page down. It blanks the shared user icon and name, drops both callbacks and the
     * refresh layout, and stops the shrunk diamond banner if it is running. It then clears the
     * list and releases the helpers and voice playback. isFinish true also finishes the activity
     * and quits gift playback. onResume passes false before it re-initialises.
     */
    fun release(isFinish: Boolean) {
        Constants.chatPageUserIcon = ""
        Constants.chatPageUserName = ""
        initCallback = null
        msgListCallback = null
        refreshLayout = null
        if (showIncomeDiamondBanner) {
            showIncomeDiamondBanner = false
            findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onPause()
            findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onDestroy()
        }
        AppUtils.removeClickTask()
        IMChatPageFaceManager.recycle()
        IMNAppUtil.clearChatPage()
        EventBus.getDefault().post(IntoChat(Constants.chatPageUserId))
        // The list is emptied and the adapter notified before the adapter is dropped, so the
        // RecyclerView is not left holding rows for data that is gone.
        if (recyclerView != null) {
            dataList.clear()
            chatAdapter?.let {
                it.notifyDataSetChanged()
                chatAdapter = null
            }
            recyclerView = null
        }

        chatHelper.release()

        IMNChatPlayVoiceManager.recycleAnimation()
        RingToneHelper.getInstance().stopPlayVoice("26")
        VoicePlayerManger.setPlayCompleteCallback(null)
        VoicePlayerManger.onDestroy()
        IMNInitSdk.releaseReceiverListener()
        if (isFinish) {
            finish()
            giftPlayHelper.quit()
        }
        // Pending guide and next-user runnables are removed from the shared handler, so none of
        // them touches views after teardown.
        if (guideTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(guideTask!!)
            guideTask = null
        }
        entrancePresenter.onDestroy()
        presenter.onDestroy()
        recycleNextUserUnReadAnima()
    }

    /**
     * Reads from dataHelper rather than userInfoData, so it returns null until init has created
     * the helper.
     */
    fun getUserBaseInfo(): impageinfo? {
        return dataHelper?.getChatUserInfo()
    }

    /**
     * Replaces one message in place, matched by msgID. dataHelper receives the update first,
     * whether or not the message is on screen. The loop scans a snapshot, writes the match into
     * dataList at the same index and refreshes only that row. An unknown id leaves the list
     * unchanged, and any exception is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessage(event: IMessageEvent) {
        val message = event.getMessage()
        try {
            val data = CopyOnWriteArrayList(dataList)
            dataHelper?.updateMessage(message)
            for (i in 0 until data.size) {
                val msg = data[i]
                if (msg != null && TextUtils.equals(msg.msgID, message.msgID)) {
                    dataList[i] = message
                    chatAdapter?.notifyItemChanged(i)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Jumps to the newest message. Nothing happens before the list view exists or while the list
     * is empty, where size - 1 would be -1.
     */
    fun scrollRecycleView() {
        if (recyclerView != null && dataList.size > 0) {
            recyclerView?.scrollToPosition(dataList.size - 1)
        }
    }

    /**
     * Clears the static countdown shared through IMNChatHelper so the next page starts from zero.
     * It also stops the typing timer, resets isInput and removes the IM listener added in
     * initEnterAlarm.
     */
    override fun onDestroy() {
        super.onDestroy()
        val timer = IMNChatHelper.timer
        timer?.cancel()
        IMNChatHelper.timer = null
        IMNChatHelper.time = 0
        inputTimer?.cancel()
        CacheData.isInput = false
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        quicklyGiftHelper.onViewDestroy()
    }

    /**
     * Created on first access in onCreate, with this activity as its ChatPageView.
     */
    val presenter by lazy {
        ChatPagePresenter(this)
    }

    val giftPlayHelper by lazy {
        GiftPlayHelper()
    }

    private val entrancePresenter by lazy {
        EntrancePresenter()
    }

    private val entranceIconHelper by lazy {
        EntranceIconHelper(entrancePresenter)
    }

    private val videoPlayManager by lazy {
        VideoPlayManager()
    }

    private val newMsgHelper by lazy {
        IMNewMsgHelper()
    }

    private val conversationNextRepository by lazy {
        ConversationNextRepository()
    }

    private val conversationIMRepository by lazy {
        ConversationIMRepository()
    }

    /**
     * Every later reader of userInfoData, such as the gift, picture and guard code, sees this
     * value until updateUserInfoSuccess or a history page replaces it.
     */
    override fun initUserInfoSuccess(userInfo: impageinfo) {
        this.userInfoData = userInfo
        receiveInitCallback()
    }

    /**
     * This is the refresh path, for example after event flag 50. It replaces userInfoData,
     * re-renders the header views and lets updateGuardView swap the guard icon if the guard level
     * changed after a guard tap.
     */
    override fun updateUserInfoSuccess(userInfo: impageinfo) {
        this.userInfoData = userInfo
        chatHelper?.updateViewByUserInfo(this, userInfo)
        updateGuardView()
    }

    //快捷聊天提示
    private var quickHelloGirlData: MyHelloContentCfg? = null
    private var quickHelloGirlHelper: QuickHelloHelper? = null
    /**
     * Stores the config and helper for later taps, then sets up the quick-hello entry. The
     * parent's tag tells onClick what showQuickDialog will do: 0 opens the dialog, 1 sends
     * automatically, 2 opens the editor. For example, complete data with isCondition true and
     * hasQuickHello true gives tag 1. Incomplete data always gives 2 with the add icon.
     */
    override fun loadQuickHelloGirl(
        helloInfo: MyHelloContentCfg,
        quickHelloGirlHelper: QuickHelloHelper,
        hasQuickHello: Boolean,
        hideQuickIcon: Boolean,
        hasCompleteData: Boolean,
        isCondition: Boolean
    ) {
        this.quickHelloGirlData = helloInfo
        this.quickHelloGirlHelper = quickHelloGirlHelper
        //隐藏快捷招呼
        if (!presenter.showQuickHello) {
            hideQuickHelloGirl()
            return
        }
        //隐藏快捷聊天入口气泡图标
        if (hideQuickIcon) {
            return
        }
        findViewById<ImageView>(R.id.chatPageSayHelloGirlAddIcon).visible()
        findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).setOnClickListener(this)
        if (hasCompleteData && !isCondition) {
            findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag = 0
            findViewById<ImageView>(R.id.chatPageSayHelloGirlAddIcon).setBackgroundResource(R.mipmap.talk_icon_send)
            findViewById<TextView>(R.id.chatPageSayHelloGirlContent).text = "发送快捷消息"
        } else {
            if (hasCompleteData) {
                findViewById<ImageView>(R.id.chatPageSayHelloGirlAddIcon).setBackgroundResource(R.mipmap.talk_icon_send)
                if (hasQuickHello) {
                    findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag = 1
                } else {
                    findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag = 0
                }
                findViewById<TextView>(R.id.chatPageSayHelloGirlContent).text = "发送快捷消息"
            } else {
                findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag = 2
                findViewById<ImageView>(R.id.chatPageSayHelloGirlAddIcon).setBackgroundResource(R.mipmap.talk_icon_add)
                findViewById<TextView>(R.id.chatPageSayHelloGirlContent).text = "发送快捷消息"
            }
        }
    }

    override fun hideQuickHelloGirl() {
        findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).gone()
    }

    /**
     * Only the quick-hello parent uses this listener. Its tag must already hold an Int from
     * loadQuickHelloGirl, or the cast throws.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.chatPageSayHelloGirlParent) {
            showQuickDialog(v.tag as Int)
        }
    }

    /**
     * The id list always holds one entry, the open conversation's user. requestType is used only
     * in the dialog branch. A helper is created here if loadQuickHelloGirl has not supplied one
     * yet.
     */
    override fun showQuickDialog(eventType: Int, requestType: Int) {
        val userIdList = arrayListOf<Long>()
        userIdList.add(AppUtils.toLong(Constants.chatPageUserId))
        if (quickHelloGirlHelper == null) {
            quickHelloGirlHelper = QuickHelloHelper()
        }
        when (eventType) {
            0 -> {
                quickHelloGirlHelper?.showDialog(userIdList, 1, requestType)
            }

            1 -> {
                quickHelloGirlHelper?.autoSendQuickHello(quickHelloGirlData, 1, userIdList, false)
            }

            2 -> {
                AppUtils.startActivity(ZyBaseAgent.getActivity(), null, "EditHelloActivity")
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RedpackretEve(event: RedpackretEve) {
        // The reply red packet is set up only while d2 is negative, meaning no countdown is
        // active. Missing user info or a missing d2 leaves it untouched.
        val d2 = userInfoData?.d2 ?: return
        if (d2 < 0) {
            userInfoData?.d2 = event.time
            chatHelper.showReplyRedPacket(this, userInfoData)
        }
    }


    /**
     * Runs only for mSex 0. It shows the diamond rules page in a half web dialog sized with 375
     * dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChatWebEve(event: ChatWebEve) {
        if (CacheData.mSex == 0) {
            val fragment = CommonWebHalfDialog.newInstance(
                CacheData3.diamondUrl,
                AppUtils.dip2px(375f),
                "私聊钻石规则说明"
            )
            fragment.show(supportFragmentManager, "私聊钻石规则说明")
        }
    }


    /**
     * Copies the event's task fields into userInfoData.f2. When userInfoData is null, that
     * assignment is skipped and the null check below stops everything. Status 1 runs the shared
     * timer's onFinish at once. Any other status shows doneToast if present, cancels and drops the
     * shared timer, and redraws the reply red packet from the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TaskC2CEve(event: TaskC2CEve) {
        if (event.data != null) {
            userInfoData?.f2 = c2cmsgData(
                event.data.taskId,
                event.data.countdown,
                event.data.redPacketBottomDesc,
                event.data.windowTitle,
                event.data.windowText,
                event.data.countdownType,
                event.data.countdownTotal
            )
            if (userInfoData?.f2 != null) {
                if (event.data.status == 1) {
                    IMNChatHelper.timer?.onFinish()
                } else {
                    if (event.data.doneToast != null && event.data.doneToast != "") {
                        ToastUtil.showToast(event.data.doneToast)
                    }
                    if (IMNChatHelper.timer != null) {
                        IMNChatHelper.timer!!.cancel()
                        IMNChatHelper.timer = null
                    }
                    chatHelper.showReplyRedPacket(this, userInfoData)
                }
            }
        }
    }

    /**
     * Applies icons and colours per UI type after setContentView. Only the UI6/UI10 branch and the
     * default branch recolour the notice texts; UI11 leaves them as inflated.
     */
    private fun loadUi() {
        when (ConfigValue.UI_TYPE) {
            AppUiType.UI6, AppUiType.UI10 -> {
                findViewById<ImageView>(R.id.chatPageBackIcon)?.setImageResource(R.mipmap.chat_page_black_back_icon3)
                findViewById<ImageView>(R.id.chatPageMoreIcon)?.setImageResource(R.mipmap.chat_page_more_icon3)
                findViewById<TextView>(R.id.notice_content)
                    ?.setTextColor(getColor(R.color.white))
                findViewById<TextView>(R.id.notice_content_extra)
                    ?.setTextColor(getColor(R.color.color_FFC700))
                findViewById<TextView>(R.id.chat_input_text)
                    ?.setTextColor(getColor(R.color.white))
                findViewById<LinearLayout>(R.id.chatCenterContent)
                    .setBackgroundColor(getColor(R.color.color_transparent))
            }

            AppUiType.UI11 -> {
                findViewById<ImageView>(R.id.chatPageBackIcon)?.setImageResource(R.mipmap.chat_page_black_back_icon)
                findViewById<ImageView>(R.id.chatPageMoreIcon)?.setImageResource(R.mipmap.chat_page_more_icon)
                findViewById<TextView>(R.id.chat_input_text)
                    ?.setTextColor(getColor(R.color.main_color_black))
                findViewById<LinearLayout>(R.id.chatCenterContent)
                    .setBackgroundColor(getColor(R.color.color_F5F5F5))
            }

            else -> {
                findViewById<ImageView>(R.id.chatPageBackIcon)?.setImageResource(R.mipmap.chat_page_black_back_icon)
                findViewById<ImageView>(R.id.chatPageMoreIcon)?.setImageResource(R.mipmap.chat_page_more_icon)
                findViewById<TextView>(R.id.notice_content)
                    ?.setTextColor(getColor(R.color.color_666666))
                findViewById<TextView>(R.id.notice_content_extra)
                    ?.setTextColor(getColor(R.color.color_FF6752))
                findViewById<TextView>(R.id.chat_input_text)
                    ?.setTextColor(getColor(R.color.main_color_black))
                findViewById<LinearLayout>(R.id.chatCenterContent)
                    .setBackgroundColor(getColor(R.color.color_F5F5F5))
            }
        }
    }

    /**
     * Returns the tag that loadQuickHelloGirl set, or -1 before it has run.
     */
    fun getHelloTag(): Any {
        return if (findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag != null) {
            findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent).tag
        } else {
            -1
        }
    }

    /**
     * This expects seconds and formats them as HH:mm:ss, padded to two digits. For example, 3725
     * becomes 01:02:05, and exactly 3600 gives 01:00:00.
     */
    fun timeConversion(time: Int): String {
        var hh = 0
        var mi = 0
        var ss = 0
        var measure = time //如果传入的数据的单位是秒的话

        if (measure >= 60 * 60) {
            hh = measure / 3600
            measure -= hh * 3600
            // Exactly 60 seconds left over after the hours rolls into minutes. For example, 3660
            // gives 01:01:00.
            if (measure >= 60) {
                mi = measure / 60
                measure -= mi * 60
            }
        } else {
            // Below one hour, minutes come straight from the total, so 125 gives 00:02:05. Hours
            // of 100 or more print without padding, so 360000 gives 100:00:00.
            mi = measure / 60
            measure -= mi * 60
        }
        ss = measure
        //当时/分/秒 小于 10 时自动补全 0
        return "${if (hh < 10) "0$hh" else "$hh"}:${if (mi < 10) "0$mi" else "$mi"}:${
            if (ss < 10) "0$ss" else "$ss"
        }"
    }

    /**
     * Types 1 and 2 go to priceSetting and type 3 goes to priceReport. All other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePriceSetting(event: EventPriceSetting) {
        when (event.type) {
            1, 2 -> presenter.priceSetting(event)
            3 -> presenter.priceReport(event)
            else -> {}
        }
    }

    private var guideTask: Runnable? = null
    /**
     * Shows the gift guide bubble at most once. Any pending hide task is cancelled first. Nothing
     * shows when the switch text is empty or the preference says it was already shown. The flag is
     * written as soon as the bubble appears. The bubble hides after 5 seconds or on tap, and
     * tapping its text also opens the gift dialog.
     */
    override fun loadGiftIconGuide(userInfo: impageinfo) {
        if (guideTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(guideTask!!)
            guideTask = null
        }

        val giftGuide = SwitchHelper.getGiftGuideChat()
        if (TextUtils.isEmpty(giftGuide)) {
            return
        }
        val hasShow = SpUtils2.getBoolean(
            SpKey.KEY_GIFT_GUIDE_CHAT,
            false
        )
        if (hasShow) {
            return
        }
        findViewById<LinearLayout>(R.id.chatPageGiftIconGuideParent).visible()
        findViewById<RoundTextView>(R.id.chatPageGiftIconGuideText).text = giftGuide
        SpUtils2.putBoolean(SpKey.KEY_GIFT_GUIDE_CHAT, true)
        guideTask = Runnable {
            findViewById<LinearLayout>(R.id.chatPageGiftIconGuideParent).gone()
            // The runnable clears its own field, so release does not try to remove a task that has
            // already run.
            guideTask = null
        }
        ZyBaseAgent.HANDLER.postDelayed(guideTask!!, 1000 * 5L)
        findViewById<LinearLayout>(R.id.chatPageGiftIconGuideParent).setOnClickListener {
            findViewById<LinearLayout>(R.id.chatPageGiftIconGuideParent).gone()
        }

        findViewById<RoundTextView>(R.id.chatPageGiftIconGuideText).setOnClickListener {
            findViewById<LinearLayout>(R.id.chatPageGiftIconGuideParent).gone()
            chatHelper.showGiftDialog(this, userInfo)
        }
    }

    /**
     * The tap reads dataHelper at tap time, not at bind time. The final true differs from the
     * warning dialog's confirm, which passes false.
     */
    override fun loadSendPictureIcon(userInfo: impageinfo) {
        findViewById<ImageView>(R.id.chatMediaPicture).setOnClickListener {
            if (dataHelper != null) {
                presenter.clickSendPictureIcon(this, userInfo, dataHelper!!, true)
            }
        }
    }

    /**
     * Each dialog field holds at most one open instance. Opening the dialog again closes the old
     * one first.
     */
    private var pictureIntimacyDialog: CustomDialog? = null
    private var pictureWarningDialog: CustomDialog? = null
    /**
     * Refuses with a toast when user info is missing. Otherwise it fills the bottom sheet with m2
     * and o2 rendered as HTML and loads n2 as the image. Each button closes the dialog and forgets
     * it; the gift button also opens the gift dialog.
     */
    override fun showPicturesIntimacyDialog() {
        if (pictureIntimacyDialog != null) {
            pictureIntimacyDialog!!.closeDialog()
            pictureIntimacyDialog = null
        }
        if (userInfoData == null) {
            ToastUtil.showToast("加载异常")
            return
        }
        pictureIntimacyDialog =
            CustomDialog(this, R.layout.chat_page_pictures_intimacy_dialog).apply {
                fromBottom()
            }
        pictureIntimacyDialog?.show()
        val contentTv1 = pictureIntimacyDialog?.findViewById<TextView>(R.id.pictureContentTv1)
        val text1 = userInfoData?.m2 ?: null
        val text2 = userInfoData?.o2 ?: null
        val picture = userInfoData?.n2
        if (!TextUtils.isEmpty(text1) && contentTv1 != null) {
            contentTv1.text = Html.fromHtml(text1)
        }
        val contentTv2 = pictureIntimacyDialog?.findViewById<TextView>(R.id.pictureContentTv2)
        if (!TextUtils.isEmpty(text2) && contentTv2 != null) {
            contentTv2.text = Html.fromHtml(text2)
        }
        pictureIntimacyDialog?.findViewById<View>(R.id.pictureIvClose)?.setOnClickListener {
            pictureIntimacyDialog?.closeDialog()
            pictureIntimacyDialog = null
        }
        pictureIntimacyDialog?.findViewById<TextView>(R.id.pictureBtGift)?.setOnClickListener {
            chatHelper.showGiftDialog(this, userInfoData)
            pictureIntimacyDialog?.closeDialog()
            pictureIntimacyDialog = null
        }
        GlideUtilNew.load(pictureIntimacyDialog?.findViewById<ImageView>(R.id.pictureIcon), picture)
        pictureIntimacyDialog?.findViewById<TextView>(R.id.pictureBtChat)?.setOnClickListener {
            pictureIntimacyDialog?.closeDialog()
            pictureIntimacyDialog = null
        }
    }

    /**
     * Confirm repeats the picture-sending flow with false as the last argument and closes the
     * dialog.
     */
    override fun showPicturesWarningDialog() {
        if (pictureWarningDialog != null) {
            pictureWarningDialog!!.closeDialog()
            pictureWarningDialog = null
        }
        pictureWarningDialog =
            CustomDialog(this, R.layout.dialog_layout_friend_remind).apply {
                fromBottom()
            }
        pictureWarningDialog?.show()
        pictureWarningDialog?.findViewById<View>(R.id.remindBtConfirm)?.setOnClickListener {
            if (userInfoData != null && dataHelper != null) {
                presenter.clickSendPictureIcon(this, userInfoData!!, dataHelper!!, false)
            }
            pictureWarningDialog?.let {
                it.closeDialog()
                pictureWarningDialog = null
            }
        }
        // The check row toggles the stored don't-remind flag. It reads the old value, stores its
        // opposite, and picks the icon from the old value: a stored false becomes true and shows
        // chat_tsic2.
        pictureWarningDialog?.findViewById<View>(R.id.remindBtCheckParent)?.setOnClickListener {
            val remindBt =
                pictureWarningDialog?.findViewById<ImageView>(R.id.remindBtCheck)
            val notRemind =
                SpUtils2.getBoolean(SpKey.KEY_SEND_PICTURE_NOT_REMIND, false)
            SpUtils2.putBoolean(SpKey.KEY_SEND_PICTURE_NOT_REMIND, !notRemind)
            if (notRemind) {
                remindBt?.setBackgroundResource(R.mipmap.chat_tsic)
            } else {
                remindBt?.setBackgroundResource(R.mipmap.chat_tsic2)
            }
        }
        pictureWarningDialog?.findViewById<TextView>(R.id.remindContent)
            ?.text = "照片请勿作假，涉黄，如被举报并核实，系统将会自动禁用图片功能， 严重者冻结账号。"
    }

    /**
     * Any open task dialog is closed first. The strip hides when the info is null or lacks b, c or
     * d.
     */
    override fun loadRedPkgTask(taskInfo: RedPkgTaskInfo?) {
        if (redPkgTaskDialog != null) {
            redPkgTaskDialog!!.closeDialog()
            redPkgTaskDialog = null
        }
        if (taskInfo == null) {
            findViewById<FrameLayout>(R.id.redPkgTaskBoyParent)?.gone()
            return
        }
        if (taskInfo.b == null || TextUtils.isEmpty(taskInfo.c) || taskInfo.d == null) {
            findViewById<FrameLayout>(R.id.redPkgTaskBoyParent)?.gone()
            return
        }
        // Builds the content as b(f/e). For example, b "X", f 2 and e 5 give "X(2/5)".
        val contentSp = taskInfo.b + "(" + taskInfo.f + "/" + taskInfo.e + ")"
        findViewById<FrameLayout>(R.id.redPkgTaskBoyParent)?.visible()
        findViewById<TextView>(R.id.redPkgTaskCount).text = taskInfo.d
        findViewById<TextView>(R.id.redPkgTaskUnit).text = taskInfo.c
        findViewById<TextView>(R.id.redPkgTaskContent).text = contentSp
        when (ConfigValue.UI_TYPE) {
            AppUiType.UI6, AppUiType.UI10 -> {
                findViewById<TextView>(R.id.redPkgTaskContent)
                    ?.setTextColor(Color.parseColor("#FFCCBFBF"))
            }

            else -> {}
        }
        GlideUtilNew.load(findViewById<ImageView>(R.id.redPkgTaskIcon), taskInfo.h)
        // A tap builds a fresh bottom dialog each time, with i as the title and j rendered as
        // HTML, or blank text when j is empty.
        findViewById<LinearLayout>(R.id.redPkgTaskClickView).setOnClickListener {
            redPkgTaskDialog = CustomDialog(this, R.layout.dialog_style_12_layout)
            redPkgTaskDialog!!.fromBottom()
            redPkgTaskDialog?.show()
            val title = redPkgTaskDialog?.findViewById<TextView>(R.id.dialogTitle)
            val content = redPkgTaskDialog?.findViewById<TextView>(R.id.dialogContent)
            val btConfirm = redPkgTaskDialog?.findViewById<TextView>(R.id.dialogConfirm)
            val close = redPkgTaskDialog?.findViewById<ImageView>(R.id.dialogClose)
            title?.text = taskInfo.i
            if (TextUtils.isEmpty(taskInfo.j)) {
                content?.text = ""
            } else {
                content?.text = Html.fromHtml(taskInfo.j)
            }
            close?.setOnClickListener {
                redPkgTaskDialog?.closeDialog()
                redPkgTaskDialog = null
            }
            btConfirm?.setOnClickListener {
                redPkgTaskDialog?.closeDialog()
                redPkgTaskDialog = null
            }
        }
    }

    /**
     * This is a one-shot. The flag is cleared before the dialog opens, so further events do
     * nothing until something sets it again. Without user info the flag stays set for the later
     * call from receiveInitCallback.
     */
    override fun showGiftDialog() {
        if (Constants.chatPageOpenGift && userInfoData != null) {
            Constants.chatPageOpenGift = false
            chatHelper.showGiftDialog(this, userInfoData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGiftEvent(event: EventGiftDialog) {
        showGiftDialog()
    }

    /**
     * Any change in the customer unread count triggers a fresh bottom-tab request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomerUnReadNumEvent(event: UpdateCustomerUnReadNumEvent) {
        chatHelper.requestBottomTabData()
    }


    /**
     * Posts the guide event only when the switch allows it and the entry counter is exactly 1,
     * which onCreate arranges on each open.
     */
    private fun loadGuideDialog() {
        if (!SwitchHelper.getIsGetWindowInfo()) {
            return
        }
        //进入页面引导弹窗
        if (Constants.enterChatDetailCount == 1) {
            EventBus.getDefault().post(ShowGuideDialogEvent(3, this))
        }
    }

    /**
     * Created lazily from the ViewStub with the open user's id converted to Long. onCreate touches
     * it first, so it keeps the id that was current at creation.
     */
    private val quicklyGiftHelper by lazy {
        val viewStub =
            findViewById<ViewStub>(R.id.viewStubQuicklyGift)
        QuicklyGiftHelper(
            viewStub,
            AppUtils.toLong(Constants.chatPageUserId),
            1
        )
    }

    /**
     * Only gifts whose g is 2 or 3 play an animation, with h passed along; other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendQuicklyGiftSuccess(giftInfo: QuicklyGiftInfo) {
        if (giftInfo.g == 2 || giftInfo.g == 3) {
            chatHelper.playGIftAnim(giftInfo.h)
        }
    }

    override fun initRewardTask(isActiveCenter: Boolean) {
        presenter.initRewardTaskRequest(this, isActiveCenter)
    }

    /**
     * Missing user info or an empty q2 hides the tip. Otherwise the q2 image loads and an up-down
     * loop starts. Visibility is not switched on here; refreshQuickHelloQuickMsgEnterView does
     * that.
     */
    override fun showQuickHelloGuide(userInfo: impageinfo?) {
        userInfo?.let {
            if (it.q2.isEmpty()) {
                findViewById<FrameLayout>(R.id.chatPageQuickHelloTipView)?.gone()
                return
            }
            GlideUtilNew.loadNoBg(
                findViewById<ImageView>(R.id.chatPageQuickHelloTip),
                it.q2,
            )
            AnimUtils.animUpDownLoop(
                findViewById<FrameLayout>(R.id.chatPageQuickHelloTipView),
                0,
                0
            )
        } ?: run {
            findViewById<FrameLayout>(R.id.chatPageQuickHelloTipView)?.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestQuickHello(event: EventQuickHell) {
        presenter.checkQuickHelloState()
    }

    /**
     * showQuickHello shows the say-hello entry, and shows the tip only when user info has a
     * non-empty q2; false hides both. showQuickMsg toggles the quick-message container separately.
     */
    override fun refreshQuickHelloQuickMsgEnterView(
        showQuickHello: Boolean,
        showQuickMsg: Boolean,
    ) {

        if (showQuickHello) {
            if (userInfoData != null && userInfoData!!.q2.isNoEmpty()) {
                findViewById<FrameLayout>(R.id.chatPageQuickHelloTipView)?.visible()
            }

            findViewById<LinearLayout>(R.id.chatPageSayHelloGirlParent)?.visible()
        } else {
            hideQuickHelloGirl()
            findViewById<FrameLayout>(R.id.chatPageQuickHelloTipView)?.gone()
        }

        if (showQuickMsg) {
            findViewById<LinearLayout>(R.id.chatPageHelloBoyContainer)?.visible()
        } else {
            findViewById<LinearLayout>(R.id.chatPageHelloBoyContainer)?.gone()
        }
    }

    /**
     * Reloads the quick-hello entry after a greeting upload. The event is ignored before user info
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadHelloSuccessUpdate(event: EventUploadHello) {
        if (userInfoData != null) {
            presenter.loadQuickHelleGirl(userInfoData!!)
        }
    }

    override fun loadQuickMessage(userInfo: impageinfo) {
        chatHelper.quickHelloData(this, userInfo)
    }

    /**
     * Passes the margin to both operation columns and always updates the guard. The video cover
     * animates only when the margin differs from the last one: 0 to 120 hides it, a repeated 120
     * is skipped, and 120 to 0 shows it again.
     */
    fun updateOperationMarginBottom( margin: Int) {
        chatHelper?.updateOperationLeftBottomMargin(this, margin)
        chatHelper?.updateOperationRightBottomMargin(this, margin)
        if (this.lastMargin != margin) {
            this.lastMargin=margin
            if (showVideoCover) {
                if (margin > 0) {
                    hideVideoShowByAnima()
                } else {
                    showVideoShowByAnima()
                }
            }
        }
        updateGuardShow(margin)
    }


    /**
     * Only the two left-bottom locations reach the presenter. Their empty branch lets them fall
     * through to the call below, and every other type returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOperationLeftBottomData(event: EventBannerInfo) {
        when (event.type) {
            BannerLocation.CHAT_PAGE_LEFT_BOTTOM_1, BannerLocation.CHAT_PAGE_LEFT_BOTTOM_2 -> {

            }
            else -> return
        }
        presenter.receiveOperationLeftBottomData(event)
    }

    /**
     * 加载左侧下方上运营位
     */
    override fun loadOperationLeftBottomUp(infoList: List<banner>?) {
        if (infoList?.size == 0 || infoList == null) {
            findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).gone()
            return
        }
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).visible()
        val mIndicatorView = IndicatorViewCustom(
            KBaseAgent.context.applicationContext
        )
        val mAdapter =
            OperationAdapter(
                R.layout.base_operation_layout,
                infoList,
                1
            )
        mIndicatorView.setIndicatorColor(Color.parseColor("#CCCCCC"))
        mIndicatorView.setIndicatorSelectorColor(Color.parseColor("#AA52F5"))
        mIndicatorView.params.bottomMargin = 0
        mIndicatorView.setIndicatorRadius(2.5f)
        mIndicatorView.setIndicatorSpacing(2f)
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).setIndicator(
            mIndicatorView
        )
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).setAutoPlay(true)
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).setAutoTurningTime(
            3000L
        )
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).setEnabled(false)
        findViewById<BannerCustomChatLeftUp>(R.id.chatPageLeftBottomOperation1).setAdapter(mAdapter)
    }


    /**
     * 加载左侧下方下运营位
     */
    override fun loadOperationLeftBottomDown(infoList: List<banner>?) {

        if (infoList?.size == 0 || infoList == null) {
            findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).gone()
            return
        }
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).visible()
        val mIndicatorView: IndicatorView = MyIndicatorView2(
            KBaseAgent.context.applicationContext
        )
        val mAdapter =
            OperationAdapter(
                R.layout.base_operation_layout,
                infoList,
                2
            )
        mIndicatorView.setIndicatorColor(Color.parseColor("#CCCCCC"))
        mIndicatorView.setIndicatorSelectorColor(Color.parseColor("#AA52F5"))
        mIndicatorView.params.bottomMargin = 0
        mIndicatorView.setIndicatorRadius(2.5f)
        mIndicatorView.setIndicatorSpacing(2f)
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).setIndicator(
            mIndicatorView
        )
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).setAutoPlay(true)
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).setAutoTurningTime(
            3000L
        )
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).setEnabled(false)
        findViewById<BannerCustomChatLeftDown>(R.id.chatPageLeftBottomOperation2).setAdapter(
            mAdapter
        )
    }


    /**
     * Each of the two moves does nothing unless its own show flag is set.
     */
    override fun updateMoveOperationPosition() {
        updateVideoShowPosition()
        updateGuardPosition()
    }

    /**
     * videoCoverInit limits the cover move to one time. showVideoCover is set by loadVideoShow and
     * cleared by the close button. isCloseVideoCover blocks cover taps while the margin animation
     * has hidden the cover.
     */
    private var videoCoverInit = false
    private var showVideoCover = false
    private var isCloseVideoCover = false
    /**
     * Waits for a layout pass so the placeholder has a position and size. It then inflates a fresh
     * cover layout and moves that layout's content into the placeholder. The real video view
     * parent, started by loadVideoShow, moves into the copy. The copy is added to
     * operationRightMoveContainer at the placeholder's left, top and size.
     */
    private fun updateVideoShowPosition() {
        if (!showVideoCover) {
            return
        }
        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so the move runs for one
                        // layout pass only.
                        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        val tag =
                            findViewById<MoveView>(R.id.chatPageCoverVideoContainer).tag
                                ?: return
                        val respond = tag as VideoShowRespond
                        val iconUrl = respond.a
                        val videoUrl = AppUtils.getCompletePath(respond.g)
                        val top = findViewById<MoveView>(R.id.chatPageCoverVideoContainer).top
                        val left = findViewById<MoveView>(R.id.chatPageCoverVideoContainer).left
                        // This check comes after the geometry is read, so a second call still
                        // removes its listener but changes nothing.
                        if (videoCoverInit) {
                            return
                        }
                        videoCoverInit = true
                        val view = LayoutInflater.from(this@IMNChatActivity)
                            .inflate(R.layout.chat_page_operation_right_video_cover_show, null)
                        val coverContainer = view.findViewById<MoveView>(R.id.chatPageCoverVideoContainer)
                        val content = coverContainer.findViewById<FrameLayout>(R.id.chatPageUserVideoViewParent)
                        coverContainer.removeView(content)
                        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).removeView(
                            findViewById<FrameLayout>(R.id.chatPageUserVideoViewParent)
                        )
                        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).addView(
                            content
                        )
                        // A view cannot be added while it still has a parent, so the video view is
                        // detached from wherever it sits before going into the copy.
                        if (findViewById<FrameLayout>(R.id.chatPageUserVideoViewParent).parent != null) {
                            (findViewById<FrameLayout>(R.id.chatPageUserVideoViewParent).parent as ViewGroup).removeView(
                                findViewById<FrameLayout>(
                                    R.id.chatPageUserVideoViewParent
                                )
                            )
                        }
                        coverContainer.addView(
                            findViewById<FrameLayout>(R.id.chatPageUserVideoViewParent)
                        )
                        if (view.parent != null) {
                            (view.parent as ViewGroup).removeView(view)
                        }
                        findViewById<FrameLayout>(R.id.operationRightMoveContainer).addView(view)
                        view.findViewById<ImageView>(R.id.operationVideoShowBottomIcon)
                            .bringToFront()
                        val layoutParams = FrameLayout.LayoutParams(
                            findViewById<MoveView>(R.id.chatPageCoverVideoContainer).width,
                            findViewById<MoveView>(R.id.chatPageCoverVideoContainer).height
                        )
                        layoutParams.leftMargin = left
                        layoutParams.topMargin = top
                        layoutParams.setMargins(left, top, 0, 0)
                        view.layoutParams = layoutParams
                        view.visible()
                        val closeVideoIv = view.findViewById<View>(R.id.closeVideoIv)
                        closeVideoIv?.bringToFront()
                        closeVideoIv?.setOnClickListener {
                            showVideoCover = false
                            view.gone()
                        }
                        // A tap without a drag opens the full video page, unless the margin
                        // animation has hidden the cover or a video call is active.
                        coverContainer.setCallback(object : CallbackBoolean {
                            override fun onBack(isMove: Boolean) {
                                if (isCloseVideoCover) {
                                    return
                                }
                                if (!isMove && !Constants.videoCalling) {
                                    clickVideoShow(videoUrl, iconUrl)
                                }
                            }
                        })
                    }
                })
    }

    /**
     * Builds the play request from the open user's id and cached icon and name, plus the online
     * state; any i1 other than 0 becomes true. Nothing happens before user info arrives.
     */
    private fun clickVideoShow(videoUrl: String, iconUrl: String) {
        if (userInfoData == null) {
            return
        }
        val playInfo = VideoPlayInfo(
            AppUtils.toLong(Constants.chatPageUserId),
            Constants.chatPageUserIcon,
            Constants.chatPageUserName,
            userInfoData!!.isOnline,
            userInfoData!!.i1 != 0,
            iconUrl,
            videoUrl,
            false,
            0,
            userInfoData!!.h,
            false
        )
        videoPlayManager.openVideoPage(playInfo, videoUrl, iconUrl, "私聊页视频封面")
    }


    /**
     * Hides the placeholder, then fades the moved copy and slides it right by the screen width
     * over one second. After the same second the copy is set gone and its animation cleared,
     * because a view animation alone does not change visibility. It returns early while no moved
     * copy exists.
     */
    private fun hideVideoShowByAnima() {
        if (!showVideoCover) {
            return
        }
        isCloseVideoCover = true
        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).gone()
        val targetView =
            findViewById<FrameLayout>(R.id.operationRightMoveContainer)
                .findViewById<View>(R.id.chatPageCoverVideoContainer) ?: return
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 1000
        animationSet.addAnimation(alphaAnimation)
        targetView.visible()
        val translateAnimation = TranslateAnimation(
            0f,
            AppUtils.getWidthPx(KBaseAgent.context.applicationContext).toFloat(),
            0f,
            0f
        )
        translateAnimation.duration = 1000
        animationSet.addAnimation(translateAnimation)
        targetView.startAnimation(animationSet)
        ZyBaseAgent.HANDLER.postDelayed({
            targetView.gone()
            targetView.clearAnimation()
        }, 1000)
    }

    /**
     * Plays the reverse slide and fade from the right edge. The placeholder becomes invisible, so
     * it keeps its layout space. Cover taps are allowed again as soon as the animation starts.
     */
    private fun showVideoShowByAnima() {
        if (!showVideoCover) {
            return
        }
        isCloseVideoCover = false
        findViewById<MoveView>(R.id.chatPageCoverVideoContainer).invisible()
        val targetView = findViewById<FrameLayout>(R.id.operationRightMoveContainer)
            .findViewById<View>(R.id.chatPageCoverVideoContainer)
            ?: return
        val animationSet = AnimationSet(true)
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        animationSet.addAnimation(alphaAnimation)
        targetView.visible()
        val translateAnimation = TranslateAnimation(
            AppUtils.getWidthPx(KBaseAgent.context.applicationContext).toFloat(), 0f, 0f, 0f
        )
        translateAnimation.duration = 1000
        animationSet.addAnimation(translateAnimation)
        targetView.startAnimation(animationSet)
    }

    /**
     * Becomes true when loadGuardIcon sets an icon, or when updateGuardShow finds a visible moved
     * copy. updateGuardPosition does nothing while it is false.
     */
    private var showGuard = false
    /**
     * Resets showGuard, then shows the in-layout guard for any non-zero guard value. Only values 1
     * and 2 get an icon through loadGuardIcon. The guard info is stored on the container tag for
     * updateGuardPosition and updateGuardView.
     */
    override fun loadGuard(info: impageinfo) {
        showGuard = false
        val guardInfo = info.guardInfo
        if (guardInfo == null || guardInfo.guard == 0) {
            findViewById<MoveView>(R.id.operationGuardContainer).gone()
            return
        }
        findViewById<MoveView>(R.id.operationGuardContainer).visible()
        guardView = findViewById<ImageView>(R.id.operationGuardIcon)
        val operationGuardIcon =
            findViewById<ImageView>(R.id.operationGuardIcon)
        loadGuardIcon(guardInfo, operationGuardIcon, 1)

        findViewById<MoveView>(R.id.operationGuardContainer).tag = guardInfo
    }

    /**
     * This is the icon updateGuardShow toggles when no moved container exists.
     */
    private var guardView: View? = null
    /**
     * Only guard values 1 and 2 set an image, mark showGuard and record the view as guardView. The
     * image also depends on whether the viewer's gender value is 0.
     */
    private fun loadGuardIcon(
        guardInfo: GuardInfo,
        operationGuardIcon: ImageView,
        flag: Int
    ) {
        if (guardInfo.guard ==  1) {
            showGuard = true

            operationGuardIcon.visible()
            guardView = operationGuardIcon
            if (AppUtils.getMyGender() == 0) {
                operationGuardIcon.setImageResource(R.mipmap.guard_chat_woman_icon1)
            } else {
                operationGuardIcon.setImageResource(R.mipmap.guard_chat_icon)
            }
        }
        if (guardInfo.guard == 2) {
            showGuard = true
            operationGuardIcon.visible()
            guardView = operationGuardIcon
            if (AppUtils.getMyGender() == 0) {
                operationGuardIcon.setImageResource(R.mipmap.guard_chat_woman_icon)
            } else {
                operationGuardIcon.setImageResource(R.mipmap.guard_chat_extend_icon)
            }
        }
    }

    /**
     * Set by a tap on the moved guard. It lets the next updateGuardView compare guard levels.
     */
    private var clickGuard = false
    /**
     * Runs after a user-info refresh, but only once the guard was tapped. If the refreshed guard
     * level differs from the one stored on the container tag, it reloads the icon in the moved
     * copy and clears clickGuard.
     */
    private fun updateGuardView() {
        if (!clickGuard) {
            return
        }
        val guardInfo = userInfoData?.guardInfo ?: return
        val tag = findViewById<MoveView>(R.id.operationGuardContainer).tag
            ?: return
        if ((tag as GuardInfo).guard == guardInfo.guard) {
            return
        }
        val operationGuardIcon = findViewById<FrameLayout>(R.id.operationRightMoveContainer)
            .findViewById<ImageView?>(R.id.operationGuardIcon)
            ?: return
        clickGuard = false
        loadGuardIcon(guardInfo, operationGuardIcon, 2)
    }

    /** The guard icon first laid out, kept while it moves between containers (as the view cache did). */
    private val guardIcon by lazy { findViewById<ImageView>(R.id.operationGuardIcon) }

    /**
     * Works like the cover move. After one layout pass it inflates a fresh guard layout and
     * exchanges the icons. The first-laid-out guardIcon goes into the new draggable container, and
     * the fresh icon fills the placeholder. The container is then added to
     * operationRightMoveContainer at the placeholder's left, top and size. A tap without a drag
     * sets clickGuard and posts the guard event.
     */
    private fun updateGuardPosition() {
        if (!showGuard) {
            return
        }
        findViewById<MoveView>(R.id.operationGuardContainer).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<MoveView>(R.id.operationGuardContainer).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        val tag =
                            findViewById<MoveView>(R.id.operationGuardContainer).tag
                                ?: return
                        val guardInfo = tag as GuardInfo
                        val top = findViewById<MoveView>(R.id.operationGuardContainer).top
                        val left = findViewById<MoveView>(R.id.operationGuardContainer).left
                        findViewById<MoveView>(R.id.operationGuardContainer).invisible()
                        val view = LayoutInflater.from(this@IMNChatActivity)
                            .inflate(R.layout.chat_page_operation_right_guard, null)
                        val container = view.findViewById<MoveView>(R.id.operationGuardContainer)
                        val content = container.findViewById<ImageView>(R.id.operationGuardIcon)
                        loadGuardIcon(guardInfo, content, 3)
                        container.removeView(content)
                        findViewById<MoveView>(R.id.operationGuardContainer).removeView(
                            guardIcon
                        )
                        // A view can have only one parent, so both icons are detached before being
                        // re-added; otherwise addView throws.
                        if (guardIcon.parent != null) {
                            (guardIcon.parent as ViewGroup).removeView(guardIcon)
                        }
                        if (content.parent != null) {
                            (content.parent as ViewGroup).removeView(content)
                        }
                        container.addView(guardIcon)
                        findViewById<MoveView>(R.id.operationGuardContainer).addView(
                            content
                        )
                        findViewById<FrameLayout>(R.id.operationRightMoveContainer).addView(container)
                        val layoutParams = FrameLayout.LayoutParams(
                            findViewById<MoveView>(R.id.operationGuardContainer).width,
                            findViewById<MoveView>(R.id.operationGuardContainer).height
                        )
                        layoutParams.leftMargin = left
                        layoutParams.topMargin = top
                        layoutParams.setMargins(left, top, 0, 0)
                        view.layoutParams = layoutParams
                        container.visible()
                        guardIcon.visible()
                        // The visible() call above is overridden here by the current margin, so a
                        // copy created while the operation area is raised starts hidden.
                        if (margin == 0) {
                            container.visible()
                        } else {
                            container.gone()
                        }
                        container.setCallback(object : CallbackBoolean {
                            override fun onBack(isMove: Boolean) {
                                if (isMove) {
                                    return
                                }
                                clickGuard = true
                                clickGuardOperation(guardInfo)
                            }
                        })
                    }
                })
    }

    /**
     * Logs one of two tracking events depending on the guard level. It then posts, over EventBus,
     * a ChatPageEventRes with flag 54, the open user's id and the current user info.
     */
    private fun clickGuardOperation(guardInfo: GuardInfo) {
        if (guardInfo.guard == 1) {
            AppUtils.trackEvent(KBaseAgent.context, "click_GuardHer_Male_InMsgPage")
        } else {
            AppUtils.trackEvent(KBaseAgent.context, "click_ExtendGuardHer_Male_InMsgPage")
        }
        val data = ChatPageEventRes()
        data.flag = 54
        data.msg = Constants.chatPageUserId
        data.data = userInfoData
        data.code = 0
        EventBus.getDefault().post(data)
    }

    /**
     * The four IM forwarding methods pass the current dataHelper to newMsgHelper. Only this one
     * also passes the open user's id.
     */
    fun onRecvNewMessage(msg: V2TIMMessage?) {
        newMsgHelper.onRecvNewMessage(msg, Constants.chatPageUserId, dataHelper)
    }

    fun onRecvMessageRevoked(msgID: String?) {
        newMsgHelper.onRecvMessageRevoked(msgID, dataHelper)
    }

    fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?) {
        newMsgHelper.onRecvC2CReadReceipt(receiptList, dataHelper)
    }

    fun onRecvMessageModified(msg: V2TIMMessage?) {
        newMsgHelper.onRecvMessageModified(msg)
    }

    /**
     * Collects the chat banner flow for as long as the activity's lifecycle scope lives.
     * distinctUntilChanged skips identical lists. A null or empty list hides the layout, and any
     * other list rebuilds the banner.
     */
    private fun receiveOperationBannerData() {
        lifecycleScope.launch {
            GlobalBannerHelper.getChatPageActiveBannerFlow()
                .distinctUntilChanged()
                .collect { bannerList ->
                    if (bannerList.isNullOrEmpty()) {
                        findViewById<FrameLayout?>(R.id.bannerLayout)?.gone()
                    } else {
                        loadOperationBanner(bannerList)
                    }
                }
        }
    }

    /**
     * An id that does not parse as a Long stops here before any work is done.
     */
    private fun queryNextUnreadConversation() {

        val userId: Long = Constants.chatPageUserId.toLongOrNull() ?: return

        lifecycleScope.launch(Dispatchers.Default) {
            // The repository query uses the prefixed form, so 123 becomes c2c_123. An id that
            // already starts with the prefix is used as it is.
            val that = if (!Constants.chatPageUserId.startsWith("c2c_"))
                ("c2c_" + Constants.chatPageUserId) else
                Constants.chatPageUserId

            val result =
                conversationNextRepository.queryLatestUnreadConversation(that) ?: return@launch

            // Blank or unparsable extraIM JSON yields null, which hides the next-user button on
            // the main thread. A null query result returns without touching the UI at all.
            val conversation = result.extraIM?.takeIf {
                it.isNotEmpty()
            }?.let {
                try {
                    GsonFactory.getSingletonGson().fromJson<IMConversationBean?>(
                        it,
                        object : TypeToken<IMConversationBean?>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
            }?.conversation

            withContext(Dispatchers.Main) {
                loadNextUnReadUser(conversation)
            }
        }


    }

    private fun clearUnread() {
        val userId: String = Constants.chatPageUserId
        conversationIMRepository.clearUnreadMessage(userId)
    }

    /**
     * A null conversation hides the button and resets isFromNextUser. Arriving through the
     * next-user button hides the label at once; otherwise the label animates after a delay. The
     * click listener removes itself first, so a double tap jumps only once.
     */
    override fun loadNextUnReadUser(conversation: IMConversationBean.Conversation?) {

        if (conversation == null) {
            findViewById<LinearLayout>(R.id.chatPageNextParent).gone()
            Constants.isFromNextUser = false
            return
        }
        findViewById<LinearLayout>(R.id.chatPageNextParent).visible()
        if (!Constants.isFromNextUser) {
            scaleNextUnReadUserIcon()
        } else {
            findViewById<LinearLayout>(R.id.chatPageNextContent).gone()
        }
        findViewById<LinearLayout>(R.id.chatPageNextParent).setOnClickListener {
            it.setOnClickListener(null)
            clickNextUserUnRead(conversation)
        }
    }

    /**
     * Cancels the pending label animations and sets the shared isFromNextUser flag before jumping.
     * The next page's loadNextUnReadUser then hides the label instead of animating it.
     */
    private fun clickNextUserUnRead(conversation: IMConversationBean.Conversation?) {
        recycleNextUserUnReadAnima()
        Constants.isFromNextUser = true
        findViewById<LinearLayout>(R.id.chatPageNextContent).clearAnimation()
        chatHelper.jumpToNextConversation(this, conversation)
        AppUtils.trackEvent(
            ZyBaseAgent.getApplication(),
            "click_NextBT_InMsgPage"
        )
    }

    private fun recycleNextUserUnReadAnima() {
        nextUserScaleTask?.let {
            ZyBaseAgent.HANDLER.removeCallbacks(it)
            this.nextUserScaleTask = null
        }
        nextUserCloseTask?.let {
            ZyBaseAgent.HANDLER.removeCallbacks(it)
            this.nextUserCloseTask = null
        }
    }

    private var nextUserScaleTask: Runnable? = null
    private var nextUserCloseTask: Runnable? = null
    /**
     * After 3 seconds, plays the scale animation on the label; 250 ms later it hides the label and
     * clears the animation. Both runnables sit on the shared handler and are held in fields, so
     * recycleNextUserUnReadAnima can cancel either stage.
     */
    private fun scaleNextUnReadUserIcon() {
        recycleNextUserUnReadAnima()
        nextUserScaleTask = Runnable {
            val animation = AnimationUtils.loadAnimation(this, R.anim.chat_page_right_scal)
            findViewById<LinearLayout>(R.id.chatPageNextContent).startAnimation(animation)

            nextUserCloseTask = Runnable {
                findViewById<LinearLayout>(R.id.chatPageNextContent).gone()
                findViewById<LinearLayout>(R.id.chatPageNextContent).clearAnimation()
            }
            ZyBaseAgent.HANDLER.postDelayed(
                nextUserCloseTask!!,
                250
            )
        }
        ZyBaseAgent.HANDLER.postDelayed(
            nextUserScaleTask!!,
            3000
        )
    }

    /**
     * The indicator, autoplay and 3 second paging are set only for two or more items, so a single
     * item stays still. The close button only hides the layout until the flow emits a different
     * list.
     */
    override fun loadOperationBanner(dataList: List<banner>) {
        val mAdapter = IMNChatBusinessAdapter(
            R.layout.chat_task_banner_view,
            dataList,
            1
        )
        if (dataList.size > 1) {
            val mIndicatorView: IndicatorView = MyIndicatorView2(this)
            mIndicatorView.setIndicatorColor(Color.parseColor("#CCCCCC"))
            mIndicatorView.setIndicatorSelectorColor(Color.parseColor("#AA52F5"))
            findViewById<BannerCustomChatRight>(R.id.operationRightBanner).setIndicator(mIndicatorView)
            findViewById<BannerCustomChatRight>(R.id.operationRightBanner).setAutoPlay(true)
            findViewById<BannerCustomChatRight>(R.id.operationRightBanner).setAutoTurningTime(3000)
            findViewById<BannerCustomChatRight>(R.id.operationRightBanner).setEnabled(false)
        }

        val closeIv = findViewById<ImageView>(R.id.closeBannerIv)
        closeIv?.setOnClickListener {
            findViewById<FrameLayout?>(R.id.bannerLayout)?.gone()
        }
        findViewById<FrameLayout?>(R.id.bannerLayout)?.visible()
        findViewById<BannerCustomChatRight>(R.id.operationRightBanner).setAdapter(
            mAdapter
        )
    }

    private val incomeTaskAdapter by lazy {
        IMIncomeDiamondTaskAdapter()
    }

    private val incomeTaskShrinkAdapter by lazy {
        IMIncomeDiamondShrinkAdapter()
    }

    /**
     * An empty b hides the task panel. The adapter receives the whole info on every call, but its
     * list is filled only while it is empty. That first fill also sets up the horizontal list and
     * scrolls to index a with a 50 px offset. count is the size before this call, so on the first
     * call the range refresh below covers no rows.
     */
    override fun loadDiamondTask(incomeTaskInfo: IncomeDiamondTaskInfo) {

        if (incomeTaskInfo.b.isNullOrEmpty()) {
            findViewById<View>(R.id.chatIncomeDiamondParent).gone()
            return
        }
        incomeTaskAdapter.setIncomeTaskInfo(incomeTaskInfo)
        findViewById<TextView>(R.id.chatPageIncomeTaskSendCount).text =
            incomeTaskInfo.d.toString()

        val count = incomeTaskAdapter.data.size
        if (count == 0) {
            val data = incomeTaskInfo.b!!
            incomeTaskAdapter.setList(data)

            val recyclerView: RecyclerView =
                findViewById(R.id.chatPageIncomeTaskRV)
            val defaultItemAnimator =
                DefaultItemAnimator() //设置动画
            defaultItemAnimator.changeDuration =
                0 //设置动画停留时长
            recyclerView.itemAnimator =
                defaultItemAnimator
            recyclerView.layoutManager =
                LayoutManagerUtil.getHorizontalLinearLayoutManager(recyclerView.context)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = incomeTaskAdapter
            incomeTaskAdapter.notifyItemRangeInserted(0, data.size)
            if (recyclerView.layoutManager is LinearLayoutManager) {
                (recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(
                        incomeTaskInfo.a, 50
                    )
            }
        }
        incomeTaskAdapter.notifyItemRangeChanged(0, count)

        findViewById<View>(R.id.chatIncomeDiamondParent).visible()

        // The open icon switches to the shrunk banner and stores that choice in preferences.
        findViewById<LinearLayout>(R.id.chatIncomeDiamondTaskOpenIcon).setOnClickListener {
            loadDiamondTaskShrink(incomeTaskInfo)
            findViewById<View>(R.id.chatIncomeDiamondParent).gone()
            SpUtils2.putBoolean(SpKey.KEY_INCOME_DIAMOND_UI_SHRINK, true)
        }
    }

    /**
     * Any event with data refetches task info for the current user. Nothing happens before init
     * provides user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateIncomeDiamondTask(event: EventIncomeDiamondTask) {
        if (event.data != null) {
            getUserBaseInfo()?.let {
                presenter.requestIncomeDiamondTaskInfo(it)
            }
        }
    }

    /**
     * True while the shrunk banner runs; release stops and destroys the banner only in that case.
     */
    private var showIncomeDiamondBanner = false

    @SuppressLint("ClickableViewAccessibility")
    override fun loadDiamondTaskShrink(incomeTaskInfo: IncomeDiamondTaskInfo) {
        val data = incomeTaskInfo.c
        if (data.isNullOrEmpty()) {
            showIncomeDiamondBanner = false
            findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onPause()
            findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onDestroy()
            findViewById<View>(R.id.chatIncomeDiamondParentShrink).gone()
            return
        }

        findViewById<BannerViewPager<Any>>(R.id.chatIncomeDiamondTaskCloseBanner).apply {
            visible()
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setAdapter(incomeTaskShrinkAdapter)
                .setScrollDuration(800)
                .setAutoPlaySmoothly(true)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setIndicatorVisibility(View.GONE)
                .create(data)
        }

        // This listener returns true, so the stop-scroll view consumes every touch it receives.
        findViewById<RelativeLayout>(R.id.chatIncomeDiamondTaskStopScrollView)
            .setOnTouchListener { v, event ->
                return@setOnTouchListener true
            }

        showIncomeDiamondBanner = true
        findViewById<View>(R.id.chatIncomeDiamondParentShrink).visible()
        // The close icon reverses the shrink. It rebuilds the full panel, stops the banner and
        // stores the expanded choice.
        findViewById<FrameLayout>(R.id.chatIncomeDiamondTaskCloseIcon)
            .setOnClickListener {
                showIncomeDiamondBanner = false
                loadDiamondTask(incomeTaskInfo)
                findViewById<View>(R.id.chatIncomeDiamondParentShrink).gone()
                findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onPause()
                findViewById<BannerViewPager<*>>(R.id.chatIncomeDiamondTaskCloseBanner).onDestroy()
                SpUtils2.putBoolean(SpKey.KEY_INCOME_DIAMOND_UI_SHRINK, false)
            }
    }

    /**
     * The entry hides only when user info is present and quickHelloSwitch is false; null info
     * still shows it. A tap opens the quick dialog with event type 0 and request type 1.
     */
    override fun loadChatFreelyEntra(userInfo: impageinfo?) {
        if (userInfo != null && !userInfo.quickHelloSwitch) {
            findViewById<RoundTextView>(R.id.chatFreelyEntra).gone()
            return
        }
        findViewById<RoundTextView>(R.id.chatFreelyEntra).visible()
        findViewById<RoundTextView>(R.id.chatFreelyEntra).setOnClickListener {
            showQuickDialog(0, 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChatMsgOpenRedEve(event: ChatMsgOpenRedEve) {
    }

    private fun initWebView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOperationNetUserData(event: EventUnReadConversation) {
    }

}
