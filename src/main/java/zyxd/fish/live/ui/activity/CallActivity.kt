/*
 * Runs the caller's side of a one-to-one voice or video call. It requests a room for the user
 * passed in the intent, places the call through App.sCall() once the room arrives, rings until the
 * peer answers, then switches to the in-call layout with its clock, heartbeats, chat list, gifts
 * and camera-off cover. Progress mostly arrives through EventBus subscribers on the main thread:
 * VideoStart carries answer, hang-up, busy and timeout codes, EventCallTime drives the clock and
 * EventVideoInfo carries custom IM payloads. Presenter callbacks such as getRoomIdSuccess,
 * getImPageInfoSuccess and uploadHeartSuccess feed server results into the same instance flags
 * (isAccept, isShowAccept, friendsCloseVideo, payType) and into process-wide statics in Constants,
 * CacheData and IMAgent that other pages read. Most exit paths go through finishPage, which runs
 * the recycleRes teardown once and then finishes the activity.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.GiftAnimation
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.qgame.animplayer.AnimView
import zyxd.fish.imnewlib.gift.QuicklyGiftHelper
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.CallPageHelper
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.mvp.presenter.CallPresenter
import zyxd.fish.live.mvp.presenter.ChatEndPresenter
import zyxd.fish.live.mvp.presenter.ChatPresenter
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.presenter.CallPagePresenter
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.ui.video.TRTCCalling
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.ExitRoomListener
import zyxd.fish.live.utils.SoftKeyBoardListener
import android.graphics.Color
import android.view.Gravity
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.giftlistReq
import com.tencent.rtmp.ui.TXCloudVideoView
import zyxd.fish.imnewlib.gift.IMGiftAgent
import zyxd.fish.live.imlib.base.ChatInfo
import zyxd.fish.live.manager.MyDialogManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.callvideoJP
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.RewardLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.event.EnterRoom
import zyxd.fish.live.event.chat_send
import zyxd.fish.live.manager.CallGame
import zyxd.fish.live.manager.VideoFloatManager
import java.util.UUID
import android.graphics.Point
import com.callenia.baselibrary.bean.RoomConfig
import com.callenia.baselibrary.bean.impageinfo
import zyxd.fish.live.manager.MyVideoManager
import zyxd.fish.live.ui.view.FixedTextureVideoView
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.GiftUtils
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.IdT
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import zyxd.fish.live.utils.LiveRoomListener
import zyxd.fish.live.utils.SettingUtil
import android.view.LayoutInflater
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.eventbus.EventCalling
import com.callenia.baselibrary.eventbus.EventSex
import com.callenia.baselibrary.manager.PageManager
import zyxd.fish.live.event.VideoStart
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import android.annotation.SuppressLint
import com.callenia.baselibrary.bean.Gift
import com.callenia.baselibrary.bean.MsgCustomInfoBean
import com.callenia.baselibrary.event.CallHeartbeatEvent
import com.callenia.baselibrary.event.EventCallTime
import com.callenia.baselibrary.event.EventRestartVideoPage
import com.callenia.baselibrary.eventbus.EventCallVideoState
import com.callenia.baselibrary.eventbus.EventVideoRemind
import com.callenia.baselibrary.eventbus.EventVideoWarring
import com.tencent.imsdk.v2.V2TIMMessage
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.event.EventVideoInfo
import com.callenia.baselibrary.event.NoGoldEve
import com.callenia.baselibrary.event.ShenCeTrackEvent
import com.callenia.baselibrary.event.ShenCeTrackType
import com.callenia.baselibrary.utils.ConfigValue
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View,
    ChatContract.View, GiftClickCallBack, CallPageView, ExitRoomListener {
    @JvmField
    val TAG = "CallActivity_flag_" //log开头标签
    /**
     * Delay in milliseconds. It starts at 5000 and is replaced only by getcheckVideoCallSuccess
     * when the reply's a is positive, multiplied by 1000, so a = 3 gives 3000.
     */
    var JPvideo_time = 5000
    private var forbidSendGift = false
    /**
     * Per-minute cost shown to the paying side. It is seeded from the "soundnum" extra and is
     * overwritten by callHeartbeatEvent when payType is 2 and a heartbeat carries a positive e.
     */
    var soundnum: Long = 0 //支付费用--取标签金额
    var gold: Long = 0 //支付费用-标签后返回
    /**
     * 0 when this user is neither side of the billing, 1 when this user matches roomConfig.l and
     * earns, 2 when this user matches roomConfig.i and pays. getRoomIdSuccess sets it, and it
     * selects the pre-answer price line in updateUnreadNum and the heartbeat update in
     * callHeartbeatEvent.
     */
    var payType = 0
    /**
     * Per-minute earnings shown when payType is 1. The value comes from roomConfig.m and is
     * replaced by any heartbeat whose e is positive.
     */
    var payMoney: Long = 0
    /**
     * True while the peer's camera is off. updateCloseViewBgView reads it to decide whether the
     * dark cover is attached, and it is handed to the float windows so they show the same state.
     */
    var friendsCloseVideo = false //是否关闭视频中
    /**
     * Copy of second, refreshed on every tick in receiveCallTime. It is the duration given to the
     * engine's hangup and to hang-up tracking, so a call ended before the first tick reports 0.
     */
    private var consumeTime = 0 //用于支付定时
    /**
     * Stored from every EventSex, including events from other users. showFloatView and onResume
     * re-apply it to the float window and the view order.
     */
    private var isOpenSex = false //是否打开通知牌，用于标记关闭时迭代
    private var giftItem: GiftItem? = null
    private var giftCount = 0 //礼物数量
    private var roomId = 0
    private var anchorId: Long = 0
    private var anchorAvatar: String? = ""
    private var anchorNick: String? = ""
    /**
     * 1 for voice (videoType 1 or 3) and 2 otherwise. This coarse value goes into VideoInfoRequest
     * and VideoCall, while videoType keeps the finer value from the intent.
     */
    private var type = 0
    /**
     * Taken from the "video_type" extra, default 1. Across the class 1 and 3 take the voice path
     * and 2 and 4 the video path; only 2 also starts the CallGame panel.
     */
    private var videoType = 2
    private var discountType = 0
    private var mLv = 0
    private var otherLv = 0
    private var mAvatarLv = 0
    private var otherAvatarLv = 0
    private var messageAdapter: MsgAdapter? = null
    private var messageData: MutableList<MessageBean> = ArrayList()
    var videopath_img = ""
    var orderid: String = ""
    var chatsex = 0 // 0 未开罩子，1 1女开罩子，2 1男开罩子，3 双开

    /**
     * Presenters are created on first use. initView attaches mPresenter, chatEndPresenter and
     * chatPresenter to this activity, so their results come back through the CallContract,
     * ChatEndContract and ChatContract overrides below.
     */
    private val mPresenter: CallPresenter by lazy {
        CallPresenter()
    }
    private val chatEndPresenter: ChatEndPresenter by lazy {
        ChatEndPresenter()
    }
    var isclosePay = false
    private var isStopVideo = false
    private val chatPresenter: ChatPresenter by lazy {
        ChatPresenter()
    }
    private val pageHelper: CallPageHelper by lazy {
        CallPageHelper()
    }
    /**
     * Page presenter bound to this activity. The class uses it for the soft keyboard manager,
     * dialogs, gift player, remind helper and end-call player, and starts the clock and heartbeat
     * through it; recycleRes calls its onDestroy.
     */
    val callPresenter: CallPagePresenter by lazy {
        CallPagePresenter(this@CallActivity)
    }
    /**
     * Set from a heartbeat's a when that is non-zero. The hang-up button passes it when editing
     * the call record, so a hang-up before such a heartbeat sends 0.
     */
    private var callRecordId: Long = 0
    /**
     * Inflated on the first EventSex that opens the cover and reused after that. It is removed and
     * re-added to default_other_view so it is attached at most once.
     */
    private var sexRemindView: View? = null
    /**
     * True after showFloatView. onResume clears it and, for video calls, rebinds the remote view;
     * receiveCallTime pushes the clock to the voice float window only while it is set.
     */
    private var showFloat = false
    private var mGiftDialog: AlertDialog? = null
    /**
     * Lazy, so anchorId is read at first use. showAcceptUserInfo touches it after initData has set
     * anchorId; onDestroy also touches it, so on a call that never connected it is created there
     * just to be destroyed.
     */
    private val quicklyGiftHelper: QuicklyGiftHelper by lazy {
        QuicklyGiftHelper(
            findViewById<ViewStub>(R.id.viewStubQuicklyGift),
            anchorId, 2
        )
    }
    private var source: String? = ""
    private var price: String? = ""
    /**
     * At most one cover is attached. zoomOpera, zoomOpera2 and the call_back handler detach it and
     * set this to null, and addVideoCloseBgView builds a new one each time it runs.
     */
    private var closeVideoBgView: LinearLayout? = null //屏幕黑屏view
    /**
     * True while the local preview is the small window. The two video click handlers flip it, so a
     * tap on the small preview enlarges it and a tap on the peer's small view restores the default
     * layout.
     */
    var isSmall = true
    /**
     * Guards showAcceptUserInfo so the in-call layout is built once. It also chooses which
     * recharge entry the call_xfk_ic icon opens.
     */
    private var isShowAccept = false
    /**
     * Becomes true on the first VideoStart with code 0. Until then taps on the video views do
     * nothing and the hang-up button records an unanswered call.
     */
    private var isAccept = false
    private var isFollow = false
    private var hangup = false
    /**
     * Ticks counted since the clock started, incremented in receiveCallTime and mirrored into
     * Constants.callLength. acceptView stops acting once it passes 10.
     */
    private var second = 0
    private var isFrontCamera = true
    /**
     * One flag with two uses: on voice calls it is the hands-free state passed to setHandsFree, on
     * video calls the value passed to switchCamera. It starts true, matching the
     * setHandsFree(true) call in getRoomIdSuccess.
     */
    private var hftype = true
    /**
     * -1 means no low-balance countdown. An InsufficientBalance payload sets it from
     * body.countdown, and receiveCallTime lowers it by one per tick while it is above 0.
     */
    private var BalanceTime = -1
    /**
     * Set to 1 by zoomOpera2, 2 by zoomOpera, 100 by the hang-up button before answer and 3 by the
     * same button after answer.
     */
    private var state = 1
    private var callReportTime = 40
    private var isCloseVideoInit =
        -1 //用于标记自己是否进入过后台，前台时重置 -1 -未操作的视频流默认状态 0 打开视频 1 关闭视频

    /**
     * Size of the small video window, measured once in initView. zoomOpera and zoomOpera2 give it
     * to whichever view becomes the small one.
     */
    private var defaultLocalwidth = 0
    private var defaultLocalHeight = 0
    private val mGiftUtils by lazy { GiftUtils() }

    private var hasClickSmallVideoView = false
    /**
     * Set by the first finishPage call, so later exit paths from heartbeats, events or errors do
     * not run recycleRes a second time.
     */
    private var isBackOut = false
    /**
     * Set by the VideoStart end codes. Once it is true, updateUnreadNum ignores every later event
     * and uploadHeartSuccess skips its own hang-up.
     */
    private var isFinish = false
    private var firstPressedTime: Long = 0
    /**
     * Time of the last accepted run of gotoVideoEndAt. Another run within 2000 ms does nothing.
     */
    private var toEndAtTime: Long = 0
    /**
     * Taken from roomConfig.j in getRoomIdSuccess. It names the room in the call, the heartbeats
     * and the end page.
     */
    private var str_roomId = ""
    private var istanchuan = true

    // 小视频拖动时的位置
    private var l = 0
    private var t = 0
    private var r = 0
    private var b = 0
    private var callLevel = 0
    private var blockCount = 0
    /**
     * Hides the keyboard for etInput. Most button handlers call it first, so the keyboard does not
     * stay over the next dialog or page.
     */
    private fun hideSoftInput() = callPresenter.mSoftManager!!.hideKeyboard(findViewById<EditText>(R.id.etInput))

    /** Recharge before the callee answers: nothing is billed yet, only the coin list opens. */
    private fun showJBPayView(fromTip: Boolean) =
        DialogUtil.showRechargeDialog(if (fromTip) "拨打方：未接通余额提示" else "拨打方：未接通充值图标")

    /**
     * Used after the peer has answered. The flag only changes the source label passed to the
     * recharge dialog.
     */
    private fun showPayView(fromTip: Boolean) =
        DialogUtil.showRechargeDialog(if (fromTip) "拨打方：余额提示" else "拨打方：充值图标")
    private fun rtcDestroy() = App.sCall().destroy()

    /**
     * Resizes the message list around the keyboard: 80 while it is shown and 160 after it hides.
     * Hiding also removes the input bar and its tap-to-dismiss overlay.
     */
    private val onSoftKeyBoardChangeListener = object :
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        override fun keyBoardShow(height: Int) {
            //软件盘弹起后,将列表推上去
            callPresenter.mSoftManager.dynamicChangeListViewH(
                80,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message)
            )
        }

        override fun keyBoardHide(height: Int) {
            //软件盘隐藏后
            findViewById<View>(R.id.v_hide).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_send_msg).visibility = View.GONE
            callPresenter.mSoftManager.dynamicChangeListViewH(
                160,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message)
            )
        }
    }

    /**
     * 初始化
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Marks the app as being on a call through isOnCalling, hasOpenCallActivity and
        // callingType 2, so other pages can see it; recycleRes clears these same flags on the way
        // out. Zeroing KEY_START_VIDEO_TIME means receiverHeart cannot match a start time stored
        // during an earlier call.
        super.onCreate(savedInstanceState)
        ZyBaseAgent.cacheVideoPage(this)
        Constants.isVideoIng = false
        SpUtils2.putLong(SpKey.KEY_START_VIDEO_TIME, 0)//清除视频和房间呼叫时间
        isStopVideo = false
        payType = 0
        payMoney = 0

        Constants.isOnCalling = true //设置是否在通话为true
        Constants.hasOpenCallActivity = true //判断通话页面是否打开
        IMAgent.callingType = 2
        isCloseVideoInit = -1
        Constants.isCommunication = false
        //初始化通话时间
        callPresenter.initCallTime()
        App.sCall().resetExitFlag()
    }

    /**
     * 初始化数据
     */

    override fun initData() {
        // Reads the call target from the intent and starts setup. A missing "user_id" leaves
        // anchorId at 0, which is tracked as a hang-up and closes the page with finishPage(11)
        // without any request. Otherwise the room request goes out and the outgoing ring starts;
        // the call itself is placed later in getRoomIdSuccess.
        IMAgent.isCalling = true
        source = intent.getStringExtra("source")
        price = intent.getStringExtra("price")
        videoType = intent.getIntExtra("video_type", 1)
        anchorId = intent.getLongExtra("user_id", 0L)
        LogUtil.reportCallVideo(
            TAG,
            0,
            "",
            anchorId,
            0,
            "调起拨打电话界面"
        )
        callPresenter.userId = anchorId
        discountType = intent.getIntExtra("discountType", 0)
        Constants.answerUserId = AppUtil.toString(anchorId)
        val mAnchorAvatar = intent.getStringExtra("user_avatar")
        // The empty-string default is kept when the extra is null or empty, so anchorAvatar is
        // never null here. getImPageInfoSuccess later overwrites it from the server.
        if (!TextUtils.isEmpty(mAnchorAvatar) && mAnchorAvatar != null && mAnchorAvatar != "") {
            anchorAvatar = mAnchorAvatar
        }
        val mAnchorNick = intent.getStringExtra("user_nick")
        if (!TextUtils.isEmpty(mAnchorNick) && mAnchorNick != null && mAnchorNick != "") {
            anchorNick = mAnchorNick
        }
        LogUtil.reportLog(TAG, "拨打电话：$anchorId" + "_" + anchorNick)
        soundnum = intent.getLongExtra("soundnum", 0)
        logIfEnabled { LogUtil.d(TAG, "拨打的用户id支付金额：${soundnum}") }
        // chatsex 0 未开罩子，1 1女开罩子，2 1男开罩子，3 双开
        chatsex = intent.getIntExtra("chatsex", 0)
        // orderid keeps its empty default when the extra is absent; either way it is sent with the
        // room request.
        if (intent.getStringExtra("orderid") != null) {
            this.orderid = intent.getStringExtra("orderid")!!
        }
        // Example: video_type 3 gives type 1, and video_type 4 gives type 2.
        type = if (videoType == 1 || videoType == 3) {
            1
        } else {
            2
        }
        if (anchorId == 0L) {
            callPresenter.trackHangUp(
                anchorId,
                anchorNick,
                0,
                price,
                false,
                "拨打的对方用户id为空",
                source
            )
            finishPage(11)
        } else {
            mPresenter.getRoomId(
                VideoInfoRequest(
                    CacheData.mUserId,
                    anchorId,
                    type,
                    orderid,
                    discountType,
                    YiDunHelper.getVideoCall()
                )
            )
            RingToneHelper.getInstance().playCalling()
        }
    }

    /**
     * 处理大小视图方法
     *
     * @param localView 放大的视图
     * @param remoteView 缩小的视图
     */

    private fun zoomOpera(localView: MyTxCloudView, remoteView: MyTxCloudView) {
        // The views are restacked inside their shared RelativeLayout: both are removed, the local
        // one is re-added full screen first, and the remote one is added after it at the small
        // size, top-right with a 30 px top margin, so it draws on top. Any camera-off cover goes
        // with the swap, because it lives inside the remote view. Every control is then brought to
        // the front, since the re-added video views would otherwise cover them.
        logIfEnabled { LogUtil.d(TAG, "切换视频 call 自己大视频") }
        state = 2
        localView.setBigView(true)
        remoteView.setBigView(false)
        //确保小视频view显示出来
        remoteView.visibility = View.VISIBLE
        if (null != closeVideoBgView) {
            remoteView.removeView(closeVideoBgView!!)
            closeVideoBgView = null
        }
        val parent = localView.parent as RelativeLayout
        parent.removeView(remoteView)
        parent.removeView(localView)
        localView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        remoteView.layoutParams = RelativeLayout.LayoutParams(
            defaultLocalwidth, defaultLocalHeight
        ).apply {
            topMargin = 30
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        parent.addView(localView)
        parent.addView(remoteView)
        findViewById<LinearLayout>(R.id.btn_hang2).bringToFront()
        findViewById<ImageView>(R.id.btn_gift).bringToFront()
        findViewById<RelativeLayout>(R.id.layout_accept).bringToFront()
        findViewById<ImageView>(R.id.call_xfk_ic).bringToFront()
        findViewById<TextView>(R.id.call_tv_num).bringToFront()
        findViewById<TextView>(R.id.call_remind_pay).bringToFront()
        findViewById<RelativeLayout>(R.id.call_balance_lin).bringToFront()
        findViewById<LinearLayout>(R.id.llRightAction).bringToFront()
        findViewById<SVGAImageView>(R.id.animationView1).bringToFront()
        findViewById<AnimView>(R.id.video_animview).bringToFront()
    }

    /**
     * Counterpart of zoomOpera that builds the default layout: the first argument becomes full
     * screen and the second returns to the small top-right window, with state 1. It runs when the
     * peer answers a video call, when the preview button is tapped and when the peer's small view
     * is tapped.
     */
    private fun zoomOpera2(remoteView: MyTxCloudView, localView: MyTxCloudView) {
        logIfEnabled { LogUtil.d(TAG, "切换视频 call 自己小视频") }
        state = 1
        localView.setBigView(false)
        remoteView.setBigView(true)
        //确保大视频view显示出来
        remoteView.visibility = View.VISIBLE
        // The cover is dropped here and rebuilt by updateCloseViewBgView after the swap, if the
        // peer's camera is still off.
        if (null != closeVideoBgView) {
            remoteView.removeView(closeVideoBgView!!)
            closeVideoBgView = null
        }
        remoteView.visibility = View.VISIBLE
        val parent = remoteView.parent as RelativeLayout
        parent.removeView(localView)
        parent.removeView(remoteView)

        remoteView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

        localView.layoutParams = RelativeLayout.LayoutParams(
            defaultLocalwidth, defaultLocalHeight
        ).apply {
            topMargin = 30
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        parent.addView(remoteView)
        parent.addView(localView)

        findViewById<LinearLayout>(R.id.btn_hang2).bringToFront()
        findViewById<ImageView>(R.id.btn_gift).bringToFront()
        findViewById<RelativeLayout>(R.id.layout_accept).bringToFront()
        findViewById<ImageView>(R.id.call_xfk_ic).bringToFront()
        findViewById<TextView>(R.id.call_tv_num).bringToFront()
        findViewById<TextView>(R.id.call_remind_pay).bringToFront()
        findViewById<RelativeLayout>(R.id.call_balance_lin).bringToFront()
        findViewById<LinearLayout>(R.id.llRightAction).bringToFront()
        findViewById<SVGAImageView>(R.id.animationView1).bringToFront()
        findViewById<AnimView>(R.id.video_animview).bringToFront()
    }

    /**
     * 控件初始化设置，事件设置
     *
     *
     */

    override fun initView() {
        // Wires the page before the peer answers. The three presenters are attached, the info
        // request is sent, the ring dialog is chosen by mSex and call kind, the engine login runs
        // and each button gets its handler. The video-view handlers ignore taps until isAccept is
        // true.
        logIfEnabled { LogUtil.d(TAG, "通话页面") }
        Constants.isCall = 1

        Constants.callLength = 0
        Constants.isCloseVideo = false
        // Only the first run measures the small window; a later initView keeps the earlier size.
        if (defaultLocalwidth == 0) defaultLocalwidth = AppUtils.getSmallVideoWidth(this)
        if (defaultLocalHeight == 0) defaultLocalHeight = AppUtils.getSmallVideoHeight(this)

        // 拦截点击，防止穿透到下层视频
        findViewById<RelativeLayout>(R.id.call_balance_lin).setOnClickListener { }
        // The screen is turned on when the page appears and kept on while the window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPresenter.attachView(this)
        chatEndPresenter.attachView(this)
        chatPresenter.attachView(this)


        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener)
        //查看视频消費展示标签
        showUserInfo()
        val mCacheData = CacheData
        chatPresenter.getImPageInfo(
            QuickTipsRequest(
                a = mCacheData.mUserId,
                b = anchorId
            )
        )

        Log.i("HomeActivityAndCall", "videoType =  ${videoType}")
        if (mCacheData.mSex == 0) {
            findViewById<RelativeLayout>(R.id.layout_bottom1).visibility = View.VISIBLE
            if (videoType == 2 || videoType == 4) {
                callPresenter.mDialogHelper.showCallSound3(this)
            } else {
                callPresenter.mDialogHelper.showCallSound2(this)
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_bottom1).visibility = View.VISIBLE
            if (videoType == 2 || videoType == 4) {
                callPresenter.mDialogHelper.showCallSound(this)
            } else {
                callPresenter.mDialogHelper.showCallSound(this)
            }
        }
        // Hang-up. Before answer, the engine hangs up with 0 seconds, the ringtone stops and the
        // record is edited with status 4 and flag 0; after answer the record is edited with status
        // 3 and flag 1, using callRecordId. Both paths then clear the global call flags, destroy
        // the engine and track the hang-up. This handler does not call finishPage itself.
        findViewById<LinearLayout>(R.id.btn_hang).setOnClickListener {
            if (!isAccept) { //未接听
                state = 100
                second = 0
                if (App.sCall() != null)
                    App.sCall().hangup(anchorId.toString(), second, videoType, source)
                callPresenter.stopPlay(this)
                callPresenter.DelayEditCallRecord(
                    CacheData.mUserId, anchorId, 4,
                    callRecordId, 0, price,
                    anchorNick, anchorAvatar, 0L
                )
            } else {
                state = 3
                callPresenter.DelayEditCallRecord(
                    CacheData.mUserId, anchorId, 3,
                    callRecordId, 1, price, anchorNick, anchorAvatar, 0L
                )
            }
            Constants.isOnCalling = false
            rtcDestroy()
            IMAgent.isCalling = false
            Constants.hasOpenCallActivity = false
            Constants.isCall = 0
            hideSoftInput()
            callPresenter.trackHangUp(anchorId, anchorNick, 0, price, false, "", source)
        }

        // Logs the engine in with the cached user id and signature. Both results are only logged,
        // so a failed login does not stop the page.
        App.sCall()
            .login(
                0, // TRTC SDKAppID 占位
                mCacheData.mUserId.toString(),
                mCacheData.mSig,
                object : TRTCCalling.ActionCallBack {
                    override fun onSuccess() {
                        logIfEnabled { LogUtil.d(TAG, "login onSuccess") }
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        logIfEnabled { LogUtil.d(TAG, "login onError") }
                    }
                })
        // Before the peer answers nothing is billed yet, so showJBPayView is used; after answer it
        // is showPayView.
        findViewById<ImageView>(R.id.call_xfk_ic).setOnClickListener {
            hideSoftInput()
            if (!isShowAccept) showJBPayView(false)//打开充值界面(假充值)
            else showPayView(false)//打开充值界面
        }
        //预览画面开启
        findViewById<ImageView>(R.id.call_startPreview).setOnClickListener {
            hideSoftInput()
            // Opens the front camera into myvideo, then builds the default layout from the two
            // preview views.
            App.sCall().openCamera(true, findViewById(R.id.myvideo))
            zoomOpera2(
                findViewById(R.id.default_local_view),
                findViewById(R.id.other_default_local_view),
            )
        }
        CacheData.iscall = true
        GiftAnimation.onDestroy()

        //消费点击事件，不做处理
        findViewById<ImageView>(R.id.call_shrink).setOnClickListener { }
        // setViewClickableTime blocks the view for 1000 ms, so a quick double tap opens one
        // dialog.
        findViewById<TextView>(R.id.call_pay_icon).setOnClickListener {
            //防止重复点击充值
            AppUtils.setViewClickableTime(findViewById<TextView>(R.id.call_pay_icon), 1000)
            DialogUtil.showRechargeDialog("拨打方：余额不足倒计时弹窗缩略图")
            AppUtils.trackEvent(this, "click_qczxfy_InVedioCall")
        }
//              充值按钮
        findViewById<TextView>(R.id.call_balance_pay).setOnClickListener {
            // Setting isclosePay makes receiveCallTime show the small countdown icon instead of
            // the banner for the rest of the countdown.
            isclosePay = true
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            //防止重复点击充值
            AppUtils.setViewClickableTime(findViewById<TextView>(R.id.call_balance_pay), 1000)
            DialogUtil.showRechargeDialog("拨打方：余额不足倒计时弹窗按钮")
            AppUtils.trackEvent(this, "click_bzyfztk_qcz_InVedioCall")
        }
//            关闭按钮
        findViewById<TextView>(R.id.call_balance_close).setOnClickListener {
            // Same switch as the top-up button, but without a recharge dialog; the icon is shown
            // at once rather than on the next tick.
            isclosePay = true
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            findViewById<TextView>(R.id.call_pay_icon).visibility = View.VISIBLE
            AppUtils.trackEvent(this, "click_bzyfztk_close_InVedioCall")
            AppUtils.trackEvent(this, "pop_qczxfy_InVedioCall")
        }
        // Tap on the local preview. A tap that ends a drag (isMove) is swallowed and the flag
        // cleared, and updateViewTime allows one swap per 2000 ms. Only a small preview is
        // enlarged, after which the camera-off cover is rebuilt on the now small remote view.
        findViewById<MyTxCloudView>(R.id.myvideo).setOnClickListener {
            logIfEnabled {
                LogUtil.print(TAG, "clicked")
            }
            if (!isAccept) {
                return@setOnClickListener
            }
            if (findViewById<MyTxCloudView>(R.id.myvideo).isMove) {
                findViewById<MyTxCloudView>(R.id.myvideo).isMove = false
                return@setOnClickListener
            }
            //2秒内只允许放大或者缩小
            if (AppUtils.updateViewTime(2000)) {
                if (isSmall) {
                    isSmall = false
                    hasClickSmallVideoView = true
                    val myVideoView = findViewById<MyTxCloudView>(R.id.myvideo)
                    val friendVideoView = findViewById<MyTxCloudView>(R.id.default_other_view)
                    zoomOpera(myVideoView, friendVideoView)
                    AppUtil.trackEvent(this, "click_LittleWindow_VideoCall")

                    updateCloseViewBgView(1)
                }
            }
        }
        // Reverse of the handler above: a tap on the peer's view while it is small (isSmall false)
        // restores the default layout and rebuilds the cover.
        findViewById<MyTxCloudView>(R.id.default_other_view).setOnClickListener {
            logIfEnabled {
                LogUtil.print(TAG, "clicked")
            }
            if (!isAccept) {
                return@setOnClickListener
            }
            if (findViewById<MyTxCloudView>(R.id.default_other_view).isMove) {
                findViewById<MyTxCloudView>(R.id.default_other_view).isMove = false
                return@setOnClickListener
            }
            //2秒内只允许放大或者缩小
            if (AppUtils.updateViewTime(2000)) {
                if (!isSmall) {
                    isSmall = true
                    hasClickSmallVideoView = true
                    val friendsVideoView = findViewById<MyTxCloudView>(R.id.default_other_view)
                    val detView = findViewById<MyTxCloudView>(R.id.myvideo)
                    zoomOpera2(friendsVideoView, detView)
                    AppUtil.trackEvent(this, "click_LittleWindow_VideoCall")

                    updateCloseViewBgView(2)
                }
            }
        }
        //取消连接
        findViewById<ImageView>(R.id.btn_cancel).setOnClickListener {
            logIfEnabled {
                LogUtil.print(TAG, "clicked")
            }
            // Cancel while ringing. The cancel is marked in Constants, the server is told through
            // getcancelCall, the ringtone stops, the engine is told, and the page closes with
            // finishPage(2).
            callPresenter.clickCancelCall()
            Constants.isCancelCall = 1
            IMAgent.callingType = 0
            val thisVideoCall = VideoCall(CacheData.mUserId, anchorId, type, "")
            chatEndPresenter.getcancelCall(thisVideoCall)
            RingToneHelper.getInstance().stop("21")
            logIfEnabled {
                LogUtil.d(TAG, "视频通话流程_IM初始化流程_调用3")
            }

            App.sCall().onCallingCancel(anchorId.toString())
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(2)
        }

        //切换为悬浮窗并返回首页
        findViewById<ImageView>(R.id.call_back).setOnClickListener {
            // Moves the call into a float window and opens the home page, at most once per 1500
            // ms. The peer's cover is torn down first because the float window draws its own from
            // friendsCloseVideo. Without overlay permission only the settings page opens, and the
            // user must tap again after granting it.
            if (AppUtils.updateViewTime11(1500)) {
                if (closeVideoBgView != null && findViewById<MyTxCloudView>(R.id.default_other_view) != null) {
                    closeVideoBgView!!.removeAllViews()
                    findViewById<MyTxCloudView>(R.id.default_other_view).removeView(closeVideoBgView)
                    closeVideoBgView = null
                }

                //请求悬浮窗权限，如果没有权限则不跳转
                if (requestOverlayPermission()) {
                    return@setOnClickListener
                }
                AppUtil.trackEvent(this, "click_SmallWindow_InvideoCall")

                if (videoType == 2 || videoType == 4) {
                    showFloatView()
                    val info = ChatInfo()
                    info.type = 1
                    info.id = anchorId.toString()
                    info.chatName = anchorNick

                    MFGT.gotoHomeActivity(this)
                } else {
                    showFloatView()
                    MFGT.gotoHomeActivity(this)
                }
            }
        }

        //切换镜头
        findViewById<ImageView>(R.id.call_change).setOnClickListener {
            if (videoType == 1 || videoType == 3) { //开启或关闭扬声器
                // hftype starts true because getRoomIdSuccess turns hands-free on, so the first
                // tap on a voice call switches to the earpiece and the next one back to the
                // speaker.
                if (hftype) {
                    hftype = false

                    App.sCall().setHandsFree(hftype)
                    findViewById<ImageView>(R.id.call_startPreview).setImageResource(com.zysj.tcyda.R.mipmap.sound_hf2)
                    showToast(this@CallActivity, this@CallActivity, "声音将从听筒播放")
                } else {
                    hftype = true

                    App.sCall().setHandsFree(hftype)
                    findViewById<ImageView>(R.id.call_startPreview).setImageResource(com.zysj.tcyda.R.mipmap.sound_hf)
                    showToast(this@CallActivity, this@CallActivity, "声音将从扬声器播放")
                }

            } else {  //前置 后置摄像头切换
                if (hftype) {
                    hftype = false
                    App.sCall().switchCamera(hftype)
                } else {
                    hftype = true

                    App.sCall().switchCamera(hftype)
                }
            }

        }
    }

    /**
     * 添加对方关闭摄像头的背景
     */
    private fun addVideoCloseBgView(friendsVideoView: TXCloudVideoView) {
        logIfEnabled {
            LogUtil.print(TAG, "添加关闭摄像头背景2：" + friendsCloseVideo)
        }
        // The host view is made visible so the cover shows even if the remote view had been
        // hidden.
        friendsVideoView.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // A fresh overlay is made on each call, and any earlier one is detached first, so only
        // one overlay is ever attached.
        (closeVideoBgView?.parent as? android.view.ViewGroup)?.removeView(closeVideoBgView)
        closeVideoBgView = LinearLayout(this)
        closeVideoBgView!!.setBackgroundColor(Color.parseColor("#1B1B2E"))

        closeVideoBgView!!.orientation = LinearLayout.VERTICAL
        closeVideoBgView?.layoutParams = params
        closeVideoBgView!!.gravity = Gravity.CENTER
        val videoCloseViewBg = AppUtil.getVideoCloseViewBg(this, "对方已关闭摄像头")
        // If AppUtil returns no content view, the plain dark layer is still attached.
        if (videoCloseViewBg != null) {
            closeVideoBgView?.addView(videoCloseViewBg)
        }
        friendsVideoView.addView(closeVideoBgView)
    }

    /**
     * 点击关闭时提示的弹窗监听
     */
    override fun sureExitRoom(source: String) {
        // Called by the retention dialog and by receiverHeart. It removes the voice float window,
        // clears the window flags, hangs up with type 1 (which may open the end page), then closes
        // this page.
        logIfEnabled {
            LogUtil.d(TAG, "挂断电话哦")
        }
        //监听结束清除浮窗
        VoiceFloatManager.remove()

        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程 sureExitRoom")
        }
        CacheData.iscall = false
        CacheData.iswindow = false
        //退出并挂断电话
        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程_IM初始化流程_callActivity hangup 1")
        }
        hangup(1, source)
        finishPage(1)
    }


    /**
     * tag is only logged; it tells which path closed the page, for example 11 for a missing user
     * id, 2 for cancel and 5 to 9 for VideoStart codes. The isBackOut check turns repeat calls
     * into no-ops.
     */
    private fun finishPage(tag: Int) {
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut enter:$tag")
        }
        if (isBackOut) {
            logIfEnabled {
                LogUtil.print(TAG, "video activity call backOut already executed finish page")
            }
            return
        }
        isBackOut = true
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut start")
        }
        recycleRes(6)
    }

    /**
     * 主动发起挂断
     */
    private fun hangup(hangUpType: Int, source: String) {
        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程_挂断5")
            LogUtil.d(TAG, "视频通话流程_IM初始化流程_callActivity,hangUpType: $hangUpType")
        }
        // The call is ended in three steps: the engine hangs up with consumeTime seconds, the
        // server is told through disconnectCall, and gotoVideoEndAt decides whether the end page
        // opens. hangUpType reaches only that last step.
        App.sCall().hangup(anchorId.toString(), consumeTime, videoType, source)
        val thisVideoCall = VideoCall(CacheData.mUserId, anchorId, type, "")
        chatEndPresenter.disconnectCall(thisVideoCall)
        gotoVideoEndAt(hangUpType)
    }


    /**
     * 展示主播的信速信息
     */
    private fun showUserInfo() {
        // Chooses the pre-answer header, lin_call for voice (1, 3) and lin_call2 for video, then
        // wires the close and gift buttons.
        if (videoType == 1 || videoType == 3) {
            findViewById<LinearLayout>(R.id.lin_call).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.lin_call).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_close_live).setOnClickListener {
            val sinceFirstPress = System.currentTimeMillis() - firstPressedTime
            if (sinceFirstPress > 2000) {
                callPresenter.retentionVideoDialog(
                    this,
                    "缘分不易，确定要挂断吗？",
                    "留下",
                    "去意已决",
                    this@CallActivity
                )
            }
        }
        findViewById<ImageView>(R.id.btn_gift).setOnClickListener {
            // When the server set isPayWarn (stored as forbidSendGift in getImPageInfoSuccess) and
            // the cached flag is not set, a warning dialog comes first; its action loads the gift
            // list, which getGiftListSuccess shows as the classic gift dialog. Otherwise the IM
            // gift panel opens directly.
            if (forbidSendGift && !CacheData.forbidSendGift) {
                MyDialogManager.forbidGift {
                    val giftlistReq = giftlistReq(CacheData.mUserId, 1)
                    mPresenter.getGiftList(giftlistReq)
                }
                return@setOnClickListener
            }
            // A new agent is made on every tap. Its callback sends a non-null gold to the gold
            // handler and otherwise uses price; both handlers end in dealGiftMsg2.
            val imGiftAgent = IMGiftAgent()
            imGiftAgent.setGiftCallBack { gold, gift, price ->
                logIfEnabled {
                    LogUtil.print(TAG, "sendGift")
                }
                // The callback gives either gold or price; a null gold means the gift was paid by
                // price and goes to sendGiftSuccessWithPrice.
                if (gold != null) {
                    sendGiftSuccessWithGold(gold, gift)
                } else {
                    sendGiftSuccessWithPrice(price, gift)
                }
            }
            imGiftAgent.setCertificateView(
                findViewById<TextView>(R.id.certificate_text1),
                findViewById<TextView>(R.id.certificate_text2),
                findViewById<TextView>(R.id.certificate_text3),
                findViewById<TextView>(R.id.certificate_text4),
                findViewById<ImageView>(R.id.certificate_img1),
                findViewById<RelativeLayout>(R.id.chat_certificate)
            )
            AppUtil.showGiftOnVideoPage(
                this,
                imGiftAgent,
                findViewById<SVGAImageView>(R.id.animationView1),
                AppUtils.longToStr(anchorId),
                anchorNick,
                findViewById<AnimView>(R.id.video_animview),
                callPresenter.giftPlayHelper
            )
        }
    }

    /**
     * 对方关闭摄像头时显示背景
     */
    private fun updateCloseViewBgView(type: Int) {

        // The float window gets the peer's camera state on every call, but the in-page cover is
        // added only while it is off. type is only logged and tells which caller ran this (1 to
        // 6).
        VideoFloatManager.updateCloseBg(friendsCloseVideo)
        logIfEnabled {
            LogUtil.print(TAG, "添加关闭摄像头背景：" + friendsCloseVideo + " 标签：" + type)
        }

        if (friendsCloseVideo) {
            addVideoCloseBgView(findViewById<MyTxCloudView>(R.id.default_other_view))
        }

    }

    /**
     * Re-applies the in-call visibility on ticks 0, 3, 6 and 9 and does nothing once second passes
     * 10. Example: second 4 changes nothing, while second 6 hides the calling headers and hang
     * button again. Voice calls hide the camera controls, and video calls show both video views.
     */
    private fun acceptView() {
        val second = this.second
        if (second > 10) {
            return
        }
        if (second % 3 == 0) {
            findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_call).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_hang).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_hang2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btn_gift).visibility = View.VISIBLE
            if (videoType != 2 && videoType != 4) {
                findViewById<TextView>(R.id.tv_anchor_nick).visibility = View.GONE
                findViewById<ImageView>(R.id.call_xfk_ic).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.layout_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.btn_change_camera).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.layout_time).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.call_xfk_ic).visibility = View.VISIBLE
                findViewById<TXCloudVideoView>(R.id.default_mine_view).visibility = View.VISIBLE
                findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.layout_accept).visibility = View.VISIBLE
        }
    }

    /**
     * 对方接听后切换通话界面
     */
    private fun showAcceptUserInfo() {
        // Every VideoStart with code 0 and a user id reaches this method, so isShowAccept makes
        // the layout build run once.
        if (isShowAccept) {
            return
        }
        isShowAccept = true
        logIfEnabled {
            Log.i("initData", "showAcceptUserInfo" + anchorAvatar)
            LogUtil.d(TAG, "对方接听视频 哈哈哈:" + friendsCloseVideo)
        }
        Constants.videoCalling = true

        var btn_free: TextView = findViewById(R.id.call_startPreview_text)
        findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lin_call).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_hang).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_hang2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btn_gift).visibility = View.VISIBLE


        // The quick-gift config is requested only after the peer answers.
        quicklyGiftHelper.requestQuicklyGiftConfig()
        if (videoType == 2 || videoType == 4) {
            findViewById<ImageView>(R.id.call_startPreview)
                .setImageResource(com.zysj.tcyda.R.mipmap.video_hf)

            btn_free.text = "摄像头"

            findViewById<MyTxCloudView>(R.id.myvideo).visibility = View.VISIBLE
            findViewById<TXCloudVideoView>(R.id.default_mine_view).visibility = View.VISIBLE
            findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE

            //拉取画面
            App.sCall().startRemoteView(anchorId.toString(), findViewById<MyTxCloudView>(R.id.default_other_view))
            Log.i("HomeActivity", "拉取画面")
            //视频中显示时间控件
            findViewById<RelativeLayout>(R.id.layout_time).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.call_xfk_ic).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(anchorAvatar)) {
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_anchor_avatar), anchorAvatar)
                findViewById<TextView>(R.id.tv_anchor_nick).text = anchorNick
            }
        } else {
            btn_free.text = "免提"
            findViewById<TextView>(R.id.tv_anchor_nick).visibility = View.GONE
            findViewById<ImageView>(R.id.call_xfk_ic).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.call_startPreview).setImageResource(com.zysj.tcyda.R.mipmap.sound_hf)
            //语音通话隐藏时间控件
            findViewById<RelativeLayout>(R.id.layout_time).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.btn_change_camera).visibility = View.GONE
            // On voice calls this hang-up icon asks for confirmation through the retention dialog
            // instead of hanging up at once.
            findViewById<ImageView>(R.id.iv_hang_sound).setOnClickListener {

                callPresenter.retentionVideoDialog(
                    this, "缘分不易，确定要挂断吗？", "留下",
                    "去意已决", this
                );
            }
        }

        // setAcceptState receives the isAccept value that updateUnreadNum set just before calling
        // this method. startHeart uses str_roomId, which getRoomIdSuccess set before the call was
        // placed.
        callPresenter.startTimer()
        callPresenter.setAcceptState(isAccept)
        callPresenter.startHeart(this, anchorId, videoType, str_roomId)

        findViewById<RelativeLayout>(R.id.layout_accept).visibility = View.VISIBLE

        //消息框点击
        findViewById<LinearLayout>(R.id.layout_msg_area).setOnClickListener { }

        val info = ChatInfo()
        info.chatName = CacheData.mNick
        info.id = anchorId.toString()

        // When mSex is 1, the text price is checked against the cached balance. Too little opens
        // the recharge dialog and nothing is sent; otherwise the price is taken off the cached
        // balance first, for example a balance of 100 with price 20 leaves 80. The message is sent
        // by posting chat_send, which chatsend handles.
        findViewById<TextView>(R.id.sendInput).setOnClickListener {
            val myMoney = AppUtils.getMyMoney(this)
            val textPri = AppUtils.getTextPri(this)
            logIfEnabled {
                LogUtil.d(TAG, "myMoney:" + myMoney + " textPri:" + textPri)
            }

            if (CacheData.mSex == 1) {
                //男性判断金币是否足够
                if (myMoney < textPri) {
                    DialogUtil.showRechargeDialog("拨打方：发送消息")
                    return@setOnClickListener
                }
                val money = myMoney - textPri
                AppUtils.cacheMyMoney(this, money)//减去对应价格
            }
            EventBus.getDefault().post(chat_send())
        }
        findViewById<ImageView>(R.id.iv_follow).setOnClickListener { followOther(anchorId) }

        // The adapter wraps messageData itself, so entries added earlier, such as the notice and
        // risk tip from getImPageInfoSuccess, show as soon as it is set, and later adds show after
        // notifyDataSetChanged.
        messageAdapter = MsgAdapter(messageData)
        findViewById<MaxHeightRecyclerView>(R.id.lv_message).let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = messageAdapter
            //让Item的高度是固定的
            it.setHasFixedSize(true)
        }

        mGiftUtils.initGiftListener(
            findViewById<RewardLayout>(R.id.gift_content), this
        )

        findViewById<View>(R.id.v_hide).setOnClickListener {
            callPresenter.mSoftManager!!.hideKeyboard(
                findViewById<EditText>(
                    R.id.etInput
                )
            )

        }

        findViewById<ImageView>(R.id.iv_anchor_avatar).setOnClickListener {

        }

        if (videoType == 1 || videoType == 3) {
            //左上角头像信息
            GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_left_avatar), anchorAvatar)
            findViewById<TextView>(R.id.tv_left_nick).text = anchorNick
        }

        // Only plain video calls (2) get the game panel.
        if (videoType == 2) {
            CallGame.init(
                findViewById<LinearLayout>(R.id.gameCallParent002), messageAdapter, messageData,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message), anchorId
            )
        }
        // For video calls the default layout is built right after answer, and the cover is applied
        // if the peer's camera is already off.
        if (videoType == 2 || videoType == 4) {
            var del_view: MyTxCloudView = findViewById(R.id.default_other_view)
            var enlarge_view: MyTxCloudView = findViewById(R.id.myvideo)
            zoomOpera2(del_view, enlarge_view);
            updateCloseViewBgView(3)
        }

    }

    /**
     * Teardown reached through finishPage, eventCalling and receiveCallTime. It clears the global
     * call flags, stops the remote view, beauty, float windows and ringtone, releases the end-call
     * player, detaches the video views and dismisses dialogs. Each try block catches its own
     * exceptions, so one failing step does not keep finish() at the end from running.
     */
    fun recycleRes(flag: Int) {
        logIfEnabled {
            LogUtil.d(TAG, "CallHeartHelper_recycleRes:" + flag)
        }
        YiDunHelper.resetVideoCall()
        AppUtils.updateHangUpInfo(null)
        callPresenter.onDestroy()
        ZyBaseAgent.clearVideoPage()

        callPresenter.videoRemindHelper.onDestroy(this)
        // 礼物队列清空
        callPresenter.giftPlayHelper.quit()

        Constants.isVideoIng = false
        isStopVideo = true
        CacheData.videoIng = false

        IMAgent.callingType = 0
        Constants.callType = 0
        Constants.isCommunication = false
        // isVideoIng is cleared now and again 1200 ms later, so it is false after that delay even
        // if it was set in between.
        postDelay(1200L) {
            Constants.isVideoIng = false
        }
        Constants.isOnCalling = false
        Constants.mPayUserId = 0

        IMAgent.callingType = 0
        IMAgent.isCalling = false
        Constants.videoCalling = false
        Constants.answerUserId = ""
        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程 onDestroy")
        }
        isAccept = false
        Constants.isCall = 0
        try {
            App.sCall().stopRemoteView(anchorId.toString())
            App.sCall().clearBeauty()
            forbidSendGift = false
            VideoFloatManager.remove()
            VoiceFloatManager.remove()
            VideoFloatManager.recycle()
            RingToneHelper.getInstance().stop("22")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        CacheData.iswindow = false
        CacheData.iscall = false


        try {
            // The player is stopped only if playing, then reset and released; after this it cannot
            // be started again.
            if (callPresenter.mEndPlayer != null) {
                if (callPresenter.mEndPlayer!!.isPlaying) {
                    callPresenter.mEndPlayer!!.stop()
                }
                callPresenter.mEndPlayer!!.reset()
                callPresenter.mEndPlayer!!.release()
            }

            if (mGiftUtils != null) {
                mGiftUtils!!.clearContext()
            }
            findViewById<TXCloudVideoView>(R.id.default_mine_view).removeVideoView()
            findViewById<MyTxCloudView>(R.id.default_other_view).removeVideoView()
            if (callPresenter.mSoftManager != null) {

                callPresenter.mSoftManager!!.hideKeyboard(findViewById<EditText>(
                    R.id.etInput
                ))

            }
            if (findViewById<RewardLayout>(R.id.gift_content) != null) {
                findViewById<RewardLayout>(R.id.gift_content).onDestroy()
            }
            callPresenter.mDialogHelper.dismiss()
            if (callPresenter.mDialogHelper.dialog != null) {
                callPresenter.mDialogHelper.dialog!!.hide()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut recycle finish")

        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut onDestroy")
        }
        // This runs after recycleRes has already called finish().
        quicklyGiftHelper.onViewDestroy()
        LogUtil.reportCallVideo(TAG, 0, anchorNick, anchorId, second.toLong(), "页面销毁onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Log.i("tagcall", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("tagcall", "onStop")
        // callType 1 marks the page as being in the background; onResume and recycleRes set it
        // back to 0.
        Constants.callType = 1
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatsend(event: chat_send) {
        // Each message gets a fresh random UUID as its id; the text is read from etInput when
        // the event arrives, not when it was posted.
        chatPresenter.sendImMessageV2(
            sendImMessageRequest(
                CacheData.mUserId,
                anchorId,
                UUID.randomUUID().toString(),
                findViewById<EditText>(R.id.etInput).getText().toString(),
                1,
                ""

            )
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterroom(event: EnterRoom) {
        logIfEnabled {
            LogUtil.d(TAG, "进入房间开启视频")
        }
        // isFrontCamera is only read here, so the camera opened after entering the room is the
        // front one.
        App.sCall().openCamera(isFrontCamera, findViewById<TXCloudVideoView>(R.id.default_mine_view))
    }

    /**
     * followSuccess hides the follow button once this request succeeds.
     */
    override fun followOther(userId: Long) {
        mPresenter.followUser(
            Follow(CacheData.mUserId, mutableListOf(anchorId))
        )
    }


    override fun getcheckVideoCallSuccess(userInfo: callvideoJP) {


        if (userInfo.a > 0) {
            JPvideo_time = 1000 * userInfo.a
        }

        logIfEnabled {

            LogUtil.d(TAG, "截屏成功" + userInfo.b)
        }
    }

    override fun onResume() {
        super.onResume()
        VideoFloatManager.hideFloat()
        Constants.videoPageOnFront = true
        IMAgent.isCalling = true
        IMAgent.callingType = 2
        Constants.callType = 0
        // When returning from the float window on a video call, the remote view is hidden, and its
        // stream is stopped and started again into the page view.
        if (showFloat) {
            CacheData.iswindow = false
            showFloat = false

            if (videoType == 2 || videoType == 4) {
                findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.GONE
                App.sCall().stopRemoteView(anchorId.toString())
                App.sCall().startRemoteView(anchorId.toString(), findViewById<MyTxCloudView>(R.id.default_other_view)
                )
                // The view stays hidden while the restarted remote stream binds. The 500 ms delay
                // lets it attach before it is shown again. Only then is sexRemindView brought back on
                // top, so it stays above the newly drawn video.
                ZyBaseAgent.HANDLER.postDelayed({
                    findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE
                    updateCloseViewBgView(4)
                    if (isOpenSex)
                        sexRemindView?.bringToFront()
                }, 500L)
            }
        }
        logIfEnabled { LogUtil.d(TAG, "onResume") }

        Constants.isShowFloatVideo = false
    }

    override fun followSuccess() {
        isFollow = true
        findViewById<ImageView>(R.id.iv_follow).visibility = View.GONE
    }

    /**
     * 更新本地礼物聊天提示
     */
    private fun dealGiftMsg(giftData: String?, tag: Int) {
        // Turns a gift JSON into a chat line and a banner. Gifts from anyone other than this user
        // or the peer are dropped. The file name is giftUrl plus giftId with an extension chosen
        // by giftType: 2 gives .svga, 3 gives .mp4 and anything else .png, so type 3 with id 57
        // gives giftUrl + "57.mp4". A giftNum of 0 is shown as 1.
        var giftUrl = ""
        val userGiftInfo = AppUtil.parseGift(giftData)
        if (userGiftInfo != null) {
            val senderId = AppUtils.toLong(userGiftInfo.senderId)
            if (senderId == anchorId || senderId == CacheData.mUserId) {
                giftUrl = userGiftInfo.giftUrl
                giftUrl = if (userGiftInfo.giftType == 2) {
                    "$giftUrl${userGiftInfo.giftId}.svga"
                } else if (userGiftInfo.giftType == 3) {
                    "$giftUrl${userGiftInfo.giftId}.mp4"
                } else {
                    "$giftUrl${userGiftInfo.giftId}.png"
                }
                if (userGiftInfo.giftNum == 0) {
                    userGiftInfo.giftNum = 1
                }
                Log.i("收到礼物", "拨打方收到礼物giftImg = $tag")
                updateLocalGiftMessage(
                    userGiftInfo.senderLog, userGiftInfo.senderName,
                    userGiftInfo.senderId.toLong(), userGiftInfo.userLv, userGiftInfo.userAvatarLv,
                    userGiftInfo.userInLiveType, userGiftInfo.giftName, giftUrl, userGiftInfo.giftId, userGiftInfo.giftNum, userGiftInfo.key
                )
            }
        }
    }

    override fun start() {
        logIfEnabled { LogUtil.d(TAG, "start") }
    }

    /**
     * Server reply to the room request; this is where the call is placed. msgCode 29 only adds a
     * toast. Voice type 1 first prepares its background. Then the engine gets the beauty settings,
     * the call goes out to anchorId with roomConfig.j and roomConfig.b, and hands-free is turned
     * on. Last, payType and the price line are chosen by whether this user matches roomConfig.l or
     * roomConfig.i.
     */
    override fun getRoomIdSuccess(
        roomConfig: RoomConfig,
        msgCode: Int
    ) {
        logIfEnabled { LogUtil.d(TAG, "当前接听电话信息" + roomConfig) }
        if (msgCode == 29) {
            showToast(this, this, "抢听成功,开始通话")
        }
        Constants.userVersion = AppUtil.toInt(roomConfig.s)
        callPresenter.userVersion = roomConfig.s

        //视频背景地址
        if (videoType == 1) {
            if (roomConfig.k == null || roomConfig.k == "") {
                LogUtil.d(
                    TAG,
                    "屏幕尺寸宽 xxx" + Thread.currentThread().name + " 头像：" + anchorAvatar
                )
                // With an empty k, the view shows the peer's avatar blurred when mSex is 1. The
                // download and blur run on a new thread because getBitmap does blocking network
                // I/O, and only setImageBitmap goes back to the UI thread.
                if (CacheData.mSex == 1 && anchorAvatar != null)
                    Thread {
                        val bitmap = getBitmap(anchorAvatar!!)
                        if (bitmap != null) {
                            runOnUiThread {

                                findViewById<ImageView>(R.id.sound_bg).setImageBitmap(bitmap)
                            }
                        }
                    }.start()
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).visibility = View.GONE
            } else {
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).visibility = View.VISIBLE

                val proxy = MyVideoManager.getProxy(this)
                // Without a video proxy, only the background video setup is skipped; the call is
                // still placed below.
                if (proxy != null) {
                val proxyUrl: String = proxy.getProxyUrl(
                    DataUtil.getSourceDomain(ZyBaseAgent.getApplication())
                            + roomConfig.k
                )

                // getRealSize gives the full display size including system bars, and the video is
                // fixed to it; once prepared it loops muted.
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)

                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setVideoPath(proxyUrl)
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setFixedSize(
                    point.x,
                    point.y
                )
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setOnPreparedListener {
                    it.isLooping = true
                    it.start()
                    it.setVolume(0F, 0F)
                }
                }
            }
        }
        //开始拨打视频
        App.sCall().setLocalVideoProcessListener(
            CacheData.beauty1, CacheData.beauty2, CacheData.beauty3,
            CacheData.beauty4, CacheData.beauty5, CacheData.beauty6, CacheData.beauty7, CacheData.beauty8,
            CacheData.beauty9, CacheData.beauty10, CacheData.beauty11, CacheData.beauty12
        )
        roomId = roomConfig.a
        str_roomId = roomConfig.j
        val list = mutableListOf(anchorId.toString())
        // The call is placed only here, after the room reply, so nothing rings on the peer's side
        // if the room request fails.
        App.sCall().call(
            list,
            videoType, roomConfig.j,
            roomConfig.b, this, CacheData.mSex
        )
        App.sCall().setHandsFree(true)
        mLv = roomConfig.c
        mAvatarLv = roomConfig.d
        otherLv = roomConfig.e
        otherAvatarLv = roomConfig.f
        isFollow = roomConfig.g
        logIfEnabled {
            LogUtil.d(TAG, "打电话付费方价格--付费方 ID= " + roomConfig.i + "--当前用户 ID= " + CacheData.mUserId)
        }

        // Example: when this user is roomConfig.l the line shows earnings of m per minute; when it
        // is roomConfig.i, the server text r is used if present, or else soundnum from the intent.
        if (CacheData.mUserId == roomConfig.l) {
            payType = 1
            payMoney = roomConfig.m
            logIfEnabled { LogUtil.d(TAG, "当前接听电话信息 收益方:") }
            findViewById<TextView>(R.id.call_tv_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.call_remind_pay).visibility = View.GONE
            findViewById<TextView>(R.id.call_tv_num).text = "接通后将收益${payMoney}钻石/分钟"
        } else if (CacheData.mUserId == roomConfig.i) {
            payType = 2
            logIfEnabled { LogUtil.d(TAG, "当前接听电话信息 付费方") }
            findViewById<TextView>(R.id.call_tv_num).visibility = View.VISIBLE

            if (findViewById<TextView>(com.zysj.tcyda.R.id.call_remind_pay) != null) {
                findViewById<TextView>(R.id.call_remind_pay).visibility = View.GONE
            }
            Constants.mPayUserId = roomConfig.i
            if (!TextUtils.isEmpty(roomConfig.r)) {
                findViewById<TextView>(R.id.call_tv_num).text = roomConfig.r
            } else {
                findViewById<TextView>(R.id.call_tv_num).text =
                    "接通后将消耗${soundnum}金币/分钟"
            }
        } else {
            payType = 0
            logIfEnabled { LogUtil.d(TAG, "当前接听电话信息 默认模式") }
            findViewById<TextView>(R.id.call_tv_num).visibility = View.GONE
            findViewById<TextView>(R.id.call_remind_pay).visibility = View.GONE
        }
    }

    /**
     * Fills in the peer's details and the pre-answer location lines, stores the pay warning and
     * the global payer id, and seeds the chat list with the p notice and, if present, the risk
     * tip. These entries are not announced to any adapter here; the adapter that
     * showAcceptUserInfo creates reads this same list.
     */
    override fun getImPageInfoSuccess(
        userVideoInfo: impageinfo
    ) {
        logIfEnabled { LogUtil.d(TAG, "getImPageInfoSuccess -- callaa 数据= ${userVideoInfo.p} ： ${userVideoInfo.e}") }

        com.callenia.baselibrary.utils.CacheData.isMixVideo = userVideoInfo.mixedFlow
        callReportTime = userVideoInfo.callReportTime
        anchorNick = userVideoInfo.tName
        anchorAvatar = userVideoInfo.z
        GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.certificate_img2), CacheData.mAvatar)
        GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.certificate_img3), anchorAvatar)
        forbidSendGift = userVideoInfo.isPayWarn
        Constants.mPayUserId = userVideoInfo.payUserId
        logIfEnabled { LogUtil.d(TAG, "getImPageInfoSuccess -- callaa 数据= ${userVideoInfo.p} ： ${userVideoInfo.e}") }

        messageData.add(
            MessageBean(
                CacheData.mUserId.toString(),
                "",
                userVideoInfo.p,
                CacheData.mUserLv,
                CacheData.mUserAvatarLv,
                false,
                0,
                false,
                1,
                System.currentTimeMillis()
            )
        )
        if (CacheData.mSex == 0) {
            if (videoType == 1 || videoType == 3) {
                findViewById<LinearLayout>(R.id.call_dinwei_lin2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.call_dinwei_lin3).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.call_dinwei_lin2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.call_dinwei_lin3).visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.call_dinwei_lin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.call_dinwei_text).text = userVideoInfo.l
            findViewById<TextView>(R.id.call_dinwei_text2).text = userVideoInfo.l
            findViewById<TextView>(R.id.call_dinwei_text3).text = userVideoInfo.l
            findViewById<TextView>(R.id.sound_dinwei2).text = userVideoInfo.l
        } else {
            findViewById<LinearLayout>(R.id.call_dinwei_lin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.call_dinwei_lin2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.call_dinwei_lin3).visibility = View.GONE
        }
        logIfEnabled { LogUtil.d(TAG, "getImPageInfoSuccess -- callaa 数据= ${userVideoInfo.d} ： ${userVideoInfo.e}") }

        // gold takes d on voice calls and e on video calls.
        if (videoType == 1 || videoType == 3) {
            gold = userVideoInfo.d
            findViewById<TextView>(R.id.sound_dinwei2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.sound_dinwei2).visibility = View.GONE
            gold = userVideoInfo.e.toLong()
        }
        if (!TextUtils.isEmpty(anchorAvatar)) {
            if (videoType == 1 || videoType == 3) {
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_avatar), anchorAvatar)
            } else {
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_avatar2), anchorAvatar)
            }
            findViewById<TextView>(R.id.tv_nick).text = anchorNick
            findViewById<TextView>(R.id.tv_nick2).text = anchorNick
        }
        if (userVideoInfo.riskTip != null && userVideoInfo.riskTip != "")
            messageData.add(
                MessageBean(
                    CacheData.mUserId.toString(),
                    "",
                    userVideoInfo.riskTip,
                    CacheData.mUserLv,
                    CacheData.mUserAvatarLv,
                    false,
                    0,
                    false,
                    1,
                    System.currentTimeMillis()
                )
            )
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    // 接收错误信息
    override fun showError(
        code: Int,
        msgCode: Int,
        msg: String
    ) {
        logIfEnabled {
            // 调试日志输出：记录错误码
            LogUtil.d(TAG, "" + code)
        }
        // Code 6 shows a one-button dialog that only dismisses itself; code 99 is dropped
        // silently; any other code goes to SettingUtil.dealWithError.
        when (code) {
            6 -> {
                // 处理特定错误码 6 的情况（礼物金额相关）
                if (msg.contains("单个")) {
                    // 创建带颜色标记的文本（用于强调关键数字）
                    val spannableString = SpannableString(msg)
                    // 定义红色文本样式
                    val redSpan = ForegroundColorSpan(0xFF0000)
                    // 设置红色显示的文本范围
                    spannableString.setSpan(
                        redSpan,
                        0,
                        2,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableString.setSpan(
                        redSpan,
                        3,
                        5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    // 显示礼物金额不足弹窗
                    callPresenter.mDialogHelper.showgiftgoldDialog(
                        this,  // 当前上下文
                        spannableString.toString(),  // 提示文本
                        "好的",  // 按钮文字
                        object : LiveRoomListener {
                            override fun openLiveRed() {
                                // 用户点击按钮后关闭弹窗
                                callPresenter.mDialogHelper.dialog?.dismiss()
                            }

                            override fun exitLiveRoom() {
                                // 退出直播间逻辑（当前为空）
                            }
                        })
                } else {
                    // 显示通用错误弹窗
                    callPresenter.mDialogHelper.showgiftgoldDialog(
                        this,
                        msg,  // 直接显示错误消息
                        "好的",
                        object : LiveRoomListener {
                            override fun openLiveRed() {
                                callPresenter.mDialogHelper.dialog?.dismiss()
                            }

                            override fun exitLiveRoom() {
                            }
                        })
                }
            }

            99 -> {
                // 特殊错误码 99 不显示错误，直接跳过
            }

            else -> SettingUtil.dealWithError(code, msgCode, this, msg) //其他错误码
        }
    }

    // 接收错误信息
    override fun showError2(
        code: Int,
        msg: String
    ) {
        logIfEnabled { LogUtil.d(TAG, "" + msg + "  " + code) }
        // Every error here closes the page. Code 3 shows the refuse dialog 500 ms later on the
        // activity that ZyBaseAgent reports as current, since this page is finishing; other codes
        // show a toast first.
        if (code == 3) {
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(3)
            ZyBaseAgent.HANDLER.postDelayed(Runnable {
                AppUtil.showRefuseDialog(
                    ZyBaseAgent.getActivity(),
                    msg,
                    4
                )
            }, 500)
        } else {
            showToast(this, this, msg)
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(3)
        }


    }

    // 获取礼物列表
    override fun getGiftListSuccess(giftList: GiftList) {
        callPresenter.mDialogHelper.showGiftDialog(
            this,
            giftList,
            this,
            CacheData.mSex,
            "拨打方：礼物面板"
        )
    }

    //点击礼物回调
    override fun clickGift(position: Int, giftItem: GiftItem, giftCount: Int) {
        // Stores the chosen gift and count for sendGiftSuccess, which needs them, then sends one
        // entry built as a, a colon and the count; item a 12 with count 3 gives "12:3".
        this.giftCount = giftCount
        this.giftItem = giftItem

        // 调接口发送礼物
        var list = ArrayList<String>()

        var giftData: String = "" + giftItem.a + ":" + giftCount
        list.add(giftData)
        mPresenter.sendGift(SendGift(CacheData.mUserId, list, anchorId, 1))
    }

    private fun receiveGiftMsgSuccess(sendGiftBean: SendGiftBean) {
        logIfEnabled {
            LogUtil.d(TAG, "展示礼物" + sendGiftBean.giftImg)
        }
        val giftImg = sendGiftBean.giftImg
        // A .png gift is static, so it goes straight into the banner and no animation is queued.
        if (giftImg.indexOf(".png") != -1) {
            // 静态图直接展示
            findViewById<RewardLayout>(R.id.gift_content).put(sendGiftBean)
        } else {
            // 动态图(mp4 svga) name.mp4   ==>   name.png
            callPresenter.giftPlayHelper.addTask(
                sendGiftBean.giftImg,
                10,
                AppUtils.getPageName(this),
                false
            )
            // The animation keeps the original URL; the banner gets the same name with the mp4 or
            // svga text replaced by png, so ".../9.svga" becomes ".../9.png".
            if (sendGiftBean.giftImg.contains(".mp4")) {
                sendGiftBean.giftImg = sendGiftBean.giftImg.replace("mp4", "png")
            } else {
                sendGiftBean.giftImg = sendGiftBean.giftImg.replace("svga", "png")
            }

            findViewById<RewardLayout>(R.id.gift_content).put(sendGiftBean)
        }
    }

    // 底部消息UI上屏
    private fun updateLocalGiftMessage(
        senderAvatar: String?,
        senderName: String?,
        senderUId: Long,
        userLv: Int,
        userAvatarLv: Int,
        userInLiveType: Int,
        giftName: String?,
        giftImg: String?,
        giftId: Int,
        giftNum: Int,
        giftKey: String?
    ) {
        // Builds both outputs for one gift: a chat line "sent gift name xN" through
        // receiveMsgSuccess, and a banner entry whose count is giftNum through
        // receiveGiftMsgSuccess.
        var sendGiftBean = SendGiftBean(
            senderAvatar,
            senderUId,
            giftId,
            senderName,
            giftName,
            giftImg,
            3000,
            giftKey,
            userInLiveType,
            senderName
        )
        val popupMessage = MessageBean(
            senderUId.toString(),
            senderName,
            AppUtils.getString(com.zysj.tcyda.R.string.tv_sended_gift) + giftName + " x" + giftNum,
            userLv,
            userAvatarLv, true, userInLiveType, false, 2,
            System.currentTimeMillis()
        )
        sendGiftBean.theSendGiftSize = giftNum
        receiveMsgSuccess(popupMessage)
        receiveGiftMsgSuccess(sendGiftBean)
    }

    // 新消息加入列表并滚动到底部
    private fun receiveMsgSuccess(msg: MessageBean) {
        // Before answer messageAdapter is still null, so only the list grows; the entries show
        // once showAcceptUserInfo sets the adapter.
        messageData.add(msg)
        messageAdapter?.notifyDataSetChanged()
        findViewById<MaxHeightRecyclerView>(R.id.lv_message).scrollToPosition(messageData.size - 1)
    }

    // 送礼成功：更新等级，通过通话通道发送礼物消息
    override fun sendGiftSuccess(gold: Gold) {
        // Reply to the classic gift path started in clickGift, and it relies on giftItem from that
        // call. The cached levels are updated, the gift JSON goes to the peer over the call
        // channel, and the gift is shown locally through dealGiftMsg; when giftItem.e is 2 the
        // gift dialog is closed. A non-empty g is added as a notice.
        CacheData.mUserLv = gold.b
        CacheData.mUserAvatarLv = gold.c
        mAvatarLv = gold.c
        mLv = gold.b
        val giftMsg = GiftMsg(
            giftItem!!.a,
            giftItem!!.c,
            giftCount,
            CacheData.mUserId.toString(),
            CacheData.mAvatar,
            anchorId.toString(),
            "0",
            CacheData.mNick,
            giftItem!!.e,
            giftItem!!.f,
            CacheData.mUserLv,
            CacheData.mUserAvatarLv,
            giftItem!!.g,
            0,
            1,
            gold.e.toString(),
            anchorNick,
            0,
            "",
            "",
            "",
            "",
            false,
            "",
            giftItem!!.i
        )
        val giftData = Gson().toJson(Msg(3, giftMsg))
        App.sCall().sendGift(anchorId.toString(), giftData)
        dealGiftMsg(giftData, 3)
        if (giftItem!!.e == 2) {
            callPresenter.mDialogHelper.dialog?.dismiss()
        }
        if (gold.g != null && gold.g != "") {
            messageData.add(
                MessageBean(
                    CacheData.mUserId.toString(),
                    "",
                    gold.g,
                    CacheData.mUserLv,
                    CacheData.mUserAvatarLv,
                    false,
                    0,
                    false,
                    1,
                    System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Heartbeat result. Code 1 means the server ended the call: unless a VideoStart end code came
     * first, the float window for the call kind is removed, the engine hangs up, a message is
     * shown and the page closes with finishPage(4). With msgCode 5 the payer is sent to recharge,
     * while the other side sees the server message. Any other code is a normal beat.
     */
    fun uploadHeartSuccess(code: Int, idT: IdT?, msgCode: Int, msg: String) {
        if (code == 1) {
            if (!isFinish) {
                // 按通话类型移除悬浮窗
                if (videoType == 2 || videoType == 4) VideoFloatManager.remove()
                else {
                    if (CacheData.iswindow) VoiceFloatManager.remove()
                }
                logIfEnabled {
                    LogUtil.d(
                        TAG,
                        "视频通话流程_挂断6"
                    )
                    LogUtil.d(
                        TAG,
                        "视频通话流程_IM初始化流程_callActivity 2"
                    )
                }
                App.sCall()
                    .hangup(
                        anchorId.toString(), consumeTime, videoType,
                        "uploadHeartSuccess"
                    )
                if (msgCode == 5) { //通话余额不足,去充值
                    if (CacheData.mUserId == Constants.mPayUserId) {
                        logIfEnabled {
                            LogUtil.d(
                                TAG,
                                "付费方ID= " + Constants.mPayUserId + "--code= " + code + "--心跳数据= " + idT
                            )
                        }
                        MFGT.gotoEtcActivity("拨打方：通话中余额不足")
                        showToast(this, this, "余额不足，请充值后再续缘分")
                    } else {
                        showToast(this, this, msg)
                    }
                } else {
                    showToast(this, this, msg)
                }
                CacheData.iscall = false
                CacheData.iswindow = false
                finishPage(4)
            }

        } else {
            logIfEnabled {
                LogUtil.d(TAG, "heartbeat" + idT?.c)
            }
            // A non-zero a becomes callRecordId; otherwise b becomes the cached balance.
            idT?.let {
                if (idT.a != 0L) {
                    callRecordId = idT.a
                } else {
                    CacheData.mUserBalance = idT.b
                }
            }
        }
    }


    // 监听返回按钮，挽留视频通话
    override fun onBackPressed() {
        // super is not called, so Back never closes the page: video calls ask for confirmation and
        // voice calls ignore the key.
        if (videoType == 2 || videoType == 4) {
            callPresenter.retentionVideoDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
        }
    }

    /**
     * Sets the window flags and shows the float window for the call kind. Video passes
     * friendsCloseVideo so the window shows the same cover; voice passes second so its clock
     * continues from the current count.
     */
    private fun showFloatView() {
        if (videoType == 2 || videoType == 4) {
            CacheData.iswindow = true
            showFloat = true
            VideoFloatManager.show(this, this, videoType, anchorId, friendsCloseVideo, true)
            // A new float window holds no cover yet; the one the peer asked for is put back.
            if (isOpenSex) VideoFloatManager.updateSex(this, true)
        } else {
            CacheData.iswindow = true
            showFloat = true
            VoiceFloatManager.show(this, second, true)
        }


    }

    /**
     * Returns true when overlay permission is missing and its settings screen has been opened with
     * request code 122; callers treat true as "stop here". Returns false when drawing over other
     * apps is already allowed.
     */
    fun requestOverlayPermission(): Boolean {
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent, 122)
            return true
        }
        return false

    }

    /**
     * Blurs with RenderScript's intrinsic blur at radius 15. The image is scaled to width by
     * height first (getBitmap passes the original size, so the size stays the same), and a copy of
     * it receives the blurred pixels. Any exception gives null.
     */
    fun gaussianBlurBitmap(image: Bitmap, width: Int, height: Int): Bitmap? {
        var mBitmap: Bitmap? = null
        try {
            /**
             * 需要对其进行缩放后再进行模糊
             */
            Log.d("inputimg", image.byteCount.toString() + "")
            val input = Bitmap.createScaledBitmap(image, width, height, false)
            /**
             * 由于使用GPU处理，所以需要将位图作为输入和输出
             */
            val output = Bitmap.createBitmap(input)

            /**
             * 创建Renderscript
             */
            val rs = RenderScript.create(applicationContext)

            /**
             * 创建模糊脚本
             */
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            /**
             * 包装好的分配
             */
            val tmpIn = Allocation.createFromBitmap(rs, input)
            val tmpOut = Allocation.createFromBitmap(rs, output)

            /**
             *定义脚本内在位图模糊
             */
            theIntrinsic.setRadius(15f)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)

            /**
             * 将结果像素复制回输出位图
             */
            tmpOut.copyTo(output)
            /**
             * 销毁RenderScript
             */
            rs.destroy()
            Log.d("outimg", output.byteCount.toString() + "")
            mBitmap = output

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mBitmap
    }

    /**
     * Blocking download of url followed by the blur, so it has to run off the main thread, as it
     * does in getRoomIdSuccess. Any failure returns null, including a stream that does not decode,
     * because a null from decodeStream fails the non-null Bitmap declaration and is caught.
     */
    fun getBitmap(url: String): Bitmap? {
        var conn: HttpURLConnection? = null
        var inputStream: java.io.InputStream? = null
        try {
            val aURL = URL(url)
            conn = aURL.openConnection() as HttpURLConnection
            // getContentLength connects on its own if needed, so the connect() after it has no
            // further effect.
            val lenghtOfFile = conn.contentLength
            conn.connect()
            inputStream = conn.inputStream
            // The buffer size comes from Content-Length when the server sends it; otherwise the
            // default buffer size is used.
            val bis = if (lenghtOfFile > 0) BufferedInputStream(inputStream, lenghtOfFile) else BufferedInputStream(inputStream)
            val input: Bitmap = BitmapFactory.decodeStream(bis)
            bis.close()
            inputStream?.close()
            Log.d("outimg", input.width.toString() + "")
            return gaussianBlurBitmap(input, input.width, input.height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            conn?.disconnect()
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnreadNum(event: VideoStart) {
        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程_" + event.userId + "_" + event.isFinish)
            LogUtil.d(TAG, "新消息接收 接收到对方消息动态:isDestroyed= "+ isFinish + " " + event.isFinish)
        }
        Log.i(TAG,"isDestroyed= "+ isFinish + " " + event.isFinish)
        // Once isFinish is set, every later event is ignored. Codes: 0 answer or peer camera back
        // on, 1 peer hung up, 2 this user hung up, 3 peer already on a phone call, 4 timeout, 5
        // close without a message, 6 peer camera off, 100 gift JSON in userId, 101 game message
        // whose type is in userId.
        if (isFinish) {
            return
        }
        if (event.isFinish === 5) {
            isFinish = true
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(5)
            return
        }
        // The first code-0 event sets isAccept and, before that, shows the pre-answer price line
        // chosen by payType. On later code-0 events the peer's camera is marked on.
        if (event.isFinish === 0) {  //视频接听  以及对方打开摄像头
            if (isAccept) {
                friendsCloseVideo = false
                Constants.isCloseVideo = false
            }
            VideoFloatManager.updateCloseBg(false)
            findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE
            if (closeVideoBgView != null) {
                acceptView()
                closeVideoBgView?.visibility = View.GONE
            }
            findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE
            App.sCall().startRemoteView(
                anchorId.toString(),
                findViewById<MyTxCloudView>(R.id.default_other_view)
            )
            // On a repeat code-0 event while no camera state has been recorded (isCloseVideoInit
            // -1), the peer is marked camera-off and the cover added; isCloseVideoInit becomes 1,
            // so this happens once.
            if (isAccept && isCloseVideoInit == -1) { //如果已经接听并且关闭了摄像头，初始化关闭摄像状态 为自动关闭
                isCloseVideoInit = 1
                friendsCloseVideo = true
                updateCloseViewBgView(5)
            }

            if (!isAccept) {
                if (payType == 0) {
                    findViewById<TextView>(R.id.call_tv_num).visibility = View.GONE
                    findViewById<TextView>(R.id.call_remind_pay).visibility = View.GONE
                } else if (payType == 1) { // 收益
                    findViewById<TextView>(R.id.call_tv_num).visibility = View.GONE
                    findViewById<TextView>(R.id.call_remind_pay).visibility = View.VISIBLE
                    if (videoType == 1 || videoType == 3) {
                        findViewById<TextView>(R.id.call_remind_pay).text =
                            "语音通话收益" + payMoney + "钻石/分钟"
                    } else {
                        findViewById<TextView>(R.id.call_remind_pay).text =
                            "视频通话收益" + payMoney + "钻石/分钟"
                    }
                } else if (payType == 2) { //消耗
                    findViewById<TextView>(R.id.call_tv_num).visibility = View.GONE
                    findViewById<TextView>(R.id.call_remind_pay).visibility = View.VISIBLE
                    if (videoType == 1 || videoType == 3) {
                        findViewById<TextView>(R.id.call_remind_pay).text =
                            "语音通话消耗" + soundnum + "金币/分钟"
                    } else {
                        findViewById<TextView>(R.id.call_remind_pay).text =
                            "视频通话消耗" + soundnum + "金币/分钟"
                    }
                }
            }
            isAccept = true
        }

        // The ringtone stops for every event that gets past the isFinish check, including gift and
        // game messages.
        RingToneHelper.getInstance().stop("23")
        if (!TextUtils.isEmpty(event.userId) && event.isFinish === 0) {
            showAcceptUserInfo()  //加载用户详情信息
        } else if (event.isFinish === 1) { //对方挂断电话
            callPresenter.mEndPlayer.start()
            isFinish = true
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(6)
        } else if (event.isFinish === 2) {
            VideoFloatManager.remove()
            VoiceFloatManager.remove()
            callPresenter.mEndPlayer.start()
            logIfEnabled { LogUtil.d(TAG, "你自己挂断了电话") }
            showToast(this, this, "通话结束")
            isFinish = true
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(7)
            // Among the end codes, only code 2 also asks gotoVideoEndAt whether to open the end
            // page.
            gotoVideoEndAt(1)
        } else if (event.isFinish === 3) {
            isFinish = true
            callPresenter.mEndPlayer.start()
            showToast(this, this, "对方正在手机电话中，请稍后再试")
            CacheData.iscall = false
            CacheData.iswindow = false

            finishPage(8)
        } else if (event.isFinish === 4) {
            isFinish = true
            showToast(this, this, "请求通话超时")
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(9)
        } else if (event.isFinish === 100) { //礼物消息
            dealGiftMsg(event.userId, 1)
        } else if (event.isFinish === 6) {
            friendsCloseVideo = true
            Constants.isCloseVideo = true
            isCloseVideoInit = 1
            updateCloseViewBgView(6)
        } else if (event.isFinish == 101) {
            CallGame.receivedGameMsg(
                messageAdapter,
                messageData,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message),
                AppUtil.toInt(event.userId),
                anchorId
            )
        }
    }

    /**
     * 是否开启包间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSexEvent(event: EventSex) {
        // isOpenSex is stored from every event, but only an event whose fromUserId is the peer
        // changes the float window and the page view. A non-empty violationTips adds a notice to
        // the chat.
        val toOpen = event.isOpen
        val userId = event.fromUserId
        isOpenSex = toOpen

        logIfEnabled { LogUtil.d(TAG, "获取设置的消息信息 接收：" + userId + "_" + anchorId + " isOpen:" + toOpen) }
        if (userId !== anchorId) {
            return
        }
        logIfEnabled { LogUtil.d(TAG, "获取设置的消息信息 接收Girl：" + userId + "_" + anchorId + " isOpen:" + toOpen) }
        VideoFloatManager.updateSex(this, toOpen)
        if (isOpenSex) {
            if (null == sexRemindView) {
                sexRemindView =
                    LayoutInflater.from(this).inflate(com.zysj.tcyda.R.layout.sex_remind_layout, null)
            }
            // Removing before adding keeps a repeated open event from adding a view that already
            // has a parent, which would throw.
            findViewById<MyTxCloudView>(R.id.default_other_view).removeView(sexRemindView)
            findViewById<MyTxCloudView>(R.id.default_other_view).addView(sexRemindView)

        } else {
            if (sexRemindView != null) {
                findViewById<MyTxCloudView>(R.id.default_other_view).removeView(sexRemindView)
            }
        }

        //发送违规提示
        if (event.violationTips != null && event.violationTips != "") {
            messageData.add(
                MessageBean(
                    CacheData.mUserId.toString(),
                    "", event.violationTips,
                    CacheData.mUserLv,
                    CacheData.mUserAvatarLv,
                    false, 0, false, 1, System.currentTimeMillis()
                )
            )
            messageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 更新对方视频状态
     */
    fun updatePeerVideoState(isCloseVideo: Boolean) {
        // Applies a peer camera on/off message. A cover is made only when none exists. The remote
        // view is then hidden, restarted only when this page is on top, and shown again, and
        // updateCloseViewBgView adds a cover while the camera is off.
        Constants.isCloseVideo = isCloseVideo
        logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + isCloseVideo) }
        if (closeVideoBgView == null) {
            logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + null) }
            if (isCloseVideo) {
                addVideoCloseBgView(findViewById<MyTxCloudView>(R.id.default_other_view))
            }
        }
        logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + isCloseVideo) }
        isCloseVideoInit = 1
        friendsCloseVideo = isCloseVideo
        findViewById<MyTxCloudView>(R.id.default_other_view).visibility =
            View.GONE
        if (PageManager.isPageOnFront(CallActivity::class.java.simpleName)) {
            App.sCall().stopRemoteView(
                anchorId.toString()
            )
            App.sCall().startRemoteView(
                anchorId.toString(),
                findViewById<MyTxCloudView>(R.id.default_other_view)
            )
        }

        findViewById<MyTxCloudView>(R.id.default_other_view).visibility =
            View.VISIBLE

        logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 update") }
        updateCloseViewBgView(4)
    }

    //====消息类=====
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventCalling(event: EventCalling) {
        logIfEnabled { LogUtil.d(TAG, "来电消息处理 电话操作类型 接收通话消息002" + event.actionType) }
        // Action 13 (no answer) and action 14 (call ended while the page stayed open) track the
        // reason and tear down through recycleRes; other action types are ignored.
        when (event.actionType) {
            13 -> { //无人接听---挂断
                callPresenter.sendTrackEvent("无人接听", true)
                recycleRes(10)
            }

            14 -> { //通话结束，但是通话页面没有结束，强制挂断
                callPresenter.sendTrackEvent("通话结束，但是通话页面没有结束，强制挂断", true)
                recycleRes(11)
            }
        }
    }
    fun gotoVideoEndAt(hangUpType:Int){
            LogUtil.d(TAG,"挂断类型= "+ hangUpType + "--性别= " + CacheData.mSex +"--通话时长= " +Constants.callLength+ "--房间ID= " + str_roomId)
            // The end page is considered only for hangUpType 1, mSex 0 and video calls.
            if (hangUpType == 1 && CacheData.mSex == 0 && (videoType == 2 ||videoType == 4)) {
                // The call must have lasted more than 0 seconds, and a run is accepted at most
                // once per 2000 ms. When isHangUp is set, activelyHangUp decides; otherwise the
                // end page opens at once and the flag is cleared.
                if(Constants.callLength > 0 && System.currentTimeMillis() - toEndAtTime > 2000){
                    toEndAtTime = System.currentTimeMillis()
                    logIfEnabled { LogUtil.d(TAG,"挂断--当前时间--" + toEndAtTime) }
                    if (Constants.isHangUp){ //主动点击挂断
                        activelyHangUp()
                        return
                    }
                    logIfEnabled { LogUtil.d(TAG,"挂断--女的不主动挂断--") }
                    MFGT.gotoVideoEndAt(this, str_roomId)// 不主动
                    Constants.isHangUp = false

                }
            }
    }
    fun activelyHangUp(){
        // videoTime 0 or less means it is not cached yet, so it is fetched once from the user's
        // page info (limitSecond) and cached, then jumpToVideoEnd runs. A failed or empty fetch
        // skips the end page and leaves isHangUp as it was.
        if(CacheData.videoTime <=0 ){
             RequestManager.requestMinePageInfo(
                null,
                0,
                object : RequestBack() {
                    override fun onSuccess(result: Any?, msg: String?, code: Int, flag: Int) {
                        logIfEnabled { LogUtil.d(TAG,"挂断--主播信息--"+result) }
                        if (result == null) {
                            return
                        }
                        val userInfo: UserInfo = result as UserInfo
                        CacheData.videoTime = userInfo.limitSecond
                        jumpToVideoEnd()
                    }

                    override fun onFail(msg: String?, code: Int, flag: Int) {
                        logIfEnabled { LogUtil.d(TAG,"挂断--失败--"+msg+"--code--"+code) }
                    }
                })
        }else{
            jumpToVideoEnd()
        }
    }
    fun jumpToVideoEnd(){
        logIfEnabled { LogUtil.d(TAG,"挂断--女的主动挂断--"+Constants.isHangUp) }
        // The end page opens only when the call lasted at least videoTime; with videoTime 60 and
        // callLength 45 it is skipped. isHangUp is cleared either way.
        if(Constants.callLength>=CacheData.videoTime){
            logIfEnabled { LogUtil.d(TAG,"挂断--满足条件跳转结束页--videoTime= "+CacheData.videoTime) }
            MFGT.gotoVideoEndAt(this, str_roomId)//主动
        }
        Constants.isHangUp = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVideoState(event: EventCallVideoState) {
        logIfEnabled {
            LogUtil.d(
                TAG,
                "更新视频开关状态：" + Constants.isCloseVideo
            )
        }

        // The global camera flag is copied and the float window updated; the in-page cover is
        // added only while the camera is off.
        friendsCloseVideo = Constants.isCloseVideo
        // 更新封面图背景显示状态
        VideoFloatManager.updateCloseBg(friendsCloseVideo)
        if (friendsCloseVideo) {
            // 对方关闭摄像头时显示背景
            addVideoCloseBgView(findViewById<MyTxCloudView>(R.id.default_other_view))
        }
    }

    /**
     * 赠送礼物返回成功
     *
     * @param gold
     */
    @SuppressLint("SetTextI18n")
    fun sendGiftSuccessWithGold(gold: Gold, gift: Gift) {
        // Used by the IM gift panel's callback. The levels from the reply are cached, and the gift
        // is shown locally through dealGiftMsg2 with a count of 1; this method sends nothing over
        // the call channel. A non-empty g is added as a notice.
        CacheData.mUserLv = gold.b
        CacheData.mUserAvatarLv = gold.c
        mAvatarLv = gold.c
        mLv = gold.b

        val giftMsg = GiftMsg(
            gift.a,
            gift.c,
            1,
            CacheData.mUserId.toString(),
            CacheData.mAvatar,
            anchorId.toString(),
            "0",
            CacheData.mNick,
            gift.e,
            gift.f,
            CacheData.mUserLv,
            CacheData.mUserAvatarLv,
            gift.g,
            0,
            1,
            gold.e.toString(),
            anchorNick,
            0,
            "",
            "",
            "",
            "",
            false,
            "",
            gift.l1
        )
        dealGiftMsg2(Gson().toJson(Msg(3, giftMsg)), 3)

        if (gold.g != null && gold.g != "") {
            val list = MessageBean(
                CacheData.mUserId.toString(), "", gold.g,
                CacheData.mUserLv, CacheData.mUserAvatarLv, false, 0, false, 1,
                System.currentTimeMillis()
            )
            messageData.add(list)
        }
    }

    /**
     * 赠送礼物返回成功
     *
     * @param price 价格
     * @param gift  礼物实体类
     */
    @SuppressLint("SetTextI18n")
    fun sendGiftSuccessWithPrice(price: String, gift: Gift) {
        // Same local display as the gold path, but the cached levels are left alone and price
        // takes the place of gold.e.
        val giftMsg = GiftMsg(
            gift.a,
            gift.c,
            1,
            CacheData.mUserId.toString(),
            CacheData.mAvatar,
            anchorId.toString(),
            "0",
            CacheData.mNick,
            gift.e,
            gift.f,
            CacheData.mUserLv,
            CacheData.mUserAvatarLv,
            gift.g,
            0,
            1,
            price,
            anchorNick,
            0,
            "",
            "",
            "",
            "",
            false,
            "",
            gift.l1
        )
        dealGiftMsg2(Gson().toJson(Msg(3, giftMsg)), 3)

    }

    @SuppressLint("SetTextI18n")
    private fun dealGiftMsg2(giftData: String?, tag: Int) {
        // Display for gifts this user sent from the panel. The sender filter and file naming match
        // dealGiftMsg, but the banner is filled directly without queuing an animation, and the
        // chat line carries this user's id with the sender's name.
        val gift = AppUtil.parseGift(giftData)
        if (gift != null) {
            //代表传送的礼物
            val senderId = AppUtils.toLong(gift.senderId)
            //主播ID或者主动送礼物的用户ID
            if (senderId != anchorId && senderId != CacheData.mUserId) {
                return
            }
            val headurl = gift.giftUrl

            var giftImg = ""
            if (gift.giftType == 2) { //礼物类型礼物动画类型
                giftImg = "$headurl${gift.giftId}.svga"
            } else if (gift.giftType == 3) {
                giftImg = headurl + gift.giftId + ".mp4"
            } else {
                giftImg = headurl + gift.giftId + ".png"
            }
            Log.i("收到礼物", "拨打方收到礼物giftImg = $tag")

            val sendGift = SendGiftBean(
                gift.senderLog, gift.senderId.toLong(),
                gift.giftId, gift.senderName,
                gift.giftName, giftImg, 3000, gift.key, gift.userInLiveType, anchorNick
            )
            // 当礼物个数为0时，则设置为1
            if (gift.giftNum == 0) {
                gift.giftNum = 1
            }
            val list = MessageBean(
                CacheData.mUserId.toString(),
                gift.senderName,
                AppUtils.getString(com.zysj.tcyda.R.string.tv_sended_gift) + gift.giftName + " x" + gift.giftNum,
                gift.userLv,
                gift.userAvatarLv,
                true,
                0,
                false,
                2,
                System.currentTimeMillis()
            )
            sendGift.theSendGiftSize = gift.giftNum
            findViewById<RewardLayout>(R.id.gift_content).put(sendGift)
            receiveMsgSuccess(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoWarringEvent(event: EventVideoWarring) {
        // 检测到视频相关的风险事件
        if (pageHelper != null) {
            // The warning text is passed on to the page helper as it is.
            pageHelper.remindWarringOnVideo(event.warring)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callHeartbeatEvent(event: CallHeartbeatEvent) {
        // Keeps the per-minute line in step with heartbeats and ignores events without idT. When
        // earning, a positive e replaces payMoney. When paying, a non-empty d is shown as is;
        // otherwise a positive e replaces soundnum, so an empty d with e 30 shows a cost of 30 per
        // minute. payType 0 changes nothing.
        val idT = event.idT
            ?: return
        logIfEnabled {
            LogUtil.print(
                TAG,
                "拨打心跳数据= ${idT}_付费类型= $payType"
            )
        }
        when (payType) {
            1 -> {
                if (idT.e > 0) {
                    payMoney = idT.e.toLong()
                }
                findViewById<TextView>(R.id.call_remind_pay).text = "视频通话收益" + payMoney + "钻石/分钟"
            }
            2 -> {
                if (TextUtils.isEmpty(idT.d)) {
                    if (idT.e > 0) {
                        soundnum = idT.e.toLong()
                    }
                    findViewById<TextView>(R.id.call_remind_pay).text =
                        "视频通话消耗" + soundnum + "金币/分钟"
                } else {
                    findViewById<TextView>(R.id.call_remind_pay).text = idT.d
                }
            }
        }
    }

    /**
     * 收到视频提醒，加入消息列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoRemind(event: EventVideoRemind) {
        // A type-5 item named after the user is added. While the adapter does not exist yet the
        // item is only stored, and it shows once the adapter is set.
        callPresenter.videoRemindHelper.receive(event.userName)

        val item =
            MessageBean()
        item.msgtype = 5
        item.nick = event.userName
        messageData.add(item)

        if (messageAdapter == null) {
            return
        }
        messageAdapter?.notifyDataSetChanged()
        findViewById<MaxHeightRecyclerView>(R.id.lv_message).scrollToPosition(messageData.size - 1)
    }

    /**
     * 重新打开通话页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restartPage(event: EventRestartVideoPage) {
        startActivity(Intent(this, CallActivity::class.java))
    }

    /**
     * 添加礼物动画
     *
     * @param effectUrl
     * @param type
     */
    private fun addGiftAnimTask(effectUrl: String?, type: Int) {
        // Only animated types 2 and 3 are queued; static gifts get no animation from this method.
        if (type == 2 || type == 3) { //礼物类型礼物动画类型
            callPresenter.giftPlayHelper?.addTask(
                effectUrl, 1,
                AppUtils.getPageName(this), false
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCallTime(event: EventCallTime) {
        logIfEnabled {
            LogUtil.d(TAG, "receiveCallTime xxxx")
        }
        // A tick that arrives after the page is finishing tears down and hangs up instead of
        // updating the views.
        if (AppUtils.isPageFinish(this)) {
            logIfEnabled {
                LogUtil.d(TAG, "CallHeartHelper_mTimerTask recycle activity")
            }
            recycleRes(7)
            VoiceFloatManager.remove()
            logIfEnabled {
                LogUtil.d(
                    TAG,
                    "视频通话流程 sureExitRoom"
                )
            }
            CacheData.iscall = false
            CacheData.iswindow = false
            logIfEnabled {
                LogUtil.d(
                    TAG,
                    "视频通话流程_IM初始化流程_callActivity hangup 2"
                )
            }
            hangup(1, "拨打页面检测到拨打页面已消失挂断电话 【心跳通知结束通话】")
            return
        }
        acceptView()
        VideoFloatManager.checkBgToFront(this, 1)
        // Example: a countdown of 30 shows 29s on the first tick and 0s when it reaches zero; the
        // tick after that hides both the banner and the icon.
        if (BalanceTime > 0) {
            BalanceTime--
            if (isclosePay) {
                findViewById<TextView>(R.id.call_pay_icon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
                findViewById<TextView>(R.id.call_pay_icon).text = BalanceTime.toString() + "s"
            } else {
                findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.VISIBLE
                findViewById<TextView>(R.id.call_pay_icon).visibility = View.GONE
                findViewById<TextView>(R.id.call_balance_time).text = BalanceTime.toString() + "s"
//                                    打点
                AppUtils.trackEvent(
                    this@CallActivity, "pop_bzyfztk_InVedioCall"
                )
            }
        } else {
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            findViewById<TextView>(R.id.call_pay_icon).visibility = View.GONE
        }
        // Each tick adds one to second, and the same value goes to Constants.callLength, which
        // gotoVideoEndAt and jumpToVideoEnd compare against.
        second++
        Constants.callLength = second // 最新通话时长保存


        // After recycleRes sets isStopVideo, ticks keep the communication flags off. Otherwise
        // videoIng is set only on the first tick after isCommunication was false.
        if(isStopVideo){
            logIfEnabled {
                LogUtil.print(
                    TAG,
                    "校验重启通话界面 停止通话"
                )
            }
            CacheData.videoIng = false
            Constants.isCommunication = false
        }else{
            if (!Constants.isCommunication){
                CacheData.videoIng = true
                logIfEnabled {
                    LogUtil.print(
                        TAG,
                        "校验重启通话界面 通话中 daltavia002"
                    )
                }
            }
            Constants.isCommunication = true
        }
        consumeTime = second
        if (videoType == 1 || videoType == 3) {
            if (showFloat) {
                VoiceFloatManager.updateTime(consumeTime)
            }
            findViewById<TextView>(R.id.tv_sound_time).text =
                mGiftUtils.formatTime(second)
        } else {
            findViewById<TextView>(R.id.tv_time).text = mGiftUtils.formatTime(second)
        }
    }

    /** 接收接听方【开启】通话心跳 */
    private fun receiverHeart(msg: V2TIMMessage) {
        // Handles the answerer's heartbeat. Its custom data can carry the peer's hang-up: when the
        // hang-up user is the peer and its startVideoTime equals the value stored from an earlier
        // heartbeat, this side exits through sureExitRoom. Otherwise the start time is stored, and
        // the accept state, answer countdown stop and outgoing heartbeat run; a parse error is
        // printed and still leads there.
        val cloudCustomData = msg.cloudCustomData
        try {
            if (TextUtils.isEmpty(cloudCustomData)) {
            } else {
                var customInfoBean = Gson().fromJson(
                    cloudCustomData,
                    MsgCustomInfoBean::class.java
                )
                val hangupVideoUserId = customInfoBean.hangupVideoUserId
                val hangupVideoTimeStamp = customInfoBean.hangupVideoTimeStamp
                val startVideoTime = customInfoBean.startVideoTime

                //取出上次接收方通话时间
                if (hangupVideoUserId != 0L && hangupVideoTimeStamp != 0L) {
                    if (TextUtils.equals(
                            AppUtils.longToStr(hangupVideoUserId),
                            AppUtils.longToStr(anchorId)
                        )
                    ) {
                        //判断接听方上一次拨打的通话时间戳
                        val lastStartVideoTime =
                            SpUtils2.getLong(SpKey.KEY_START_VIDEO_TIME, 0L)
                        // onCreate stores 0, so the first heartbeat of a call cannot match; a
                        // hang-up marker counts only when an earlier heartbeat in this call stored
                        // the same start time.
                        if (lastStartVideoTime != 0L) {
                            //判断接听方上一次拨打和这一次拨打时了是否一样
                            if (lastStartVideoTime == startVideoTime) {
                                val intervalTime = SpUtils2.getLong(
                                    SpKey.KEY_SERVER_TIME_INTERVAL,
                                    0L
                                )

                                //本地时间 + 时间间隔 - 接听方上一次拨打挂断信息的时间戳 = 通话间隔
                                val milliSec =
                                    Math.abs(System.currentTimeMillis() + intervalTime - hangupVideoTimeStamp)
                                // Example: local time 1,000,000 plus an offset of 500 minus a
                                // stamp of 990,000 gives 10,500 ms; the value is only logged.
                                logIfEnabled {
                                    LogUtil.d(TAG, "通话间隔= $milliSec")
                                }

                                if (!TextUtils.isEmpty(customInfoBean.hangupReason)) {
                                    callPresenter.sendTrackEvent(
                                        "接听心跳 " + customInfoBean.hangupReason,
                                        true
                                    )
                                }

                                sureExitRoom("拨打方接收到接听方心跳告知结束通话，【心跳通知结束通话】")
                                finishPage(12)
                                return
                            }
                        }
                    }
                }

                if (startVideoTime != 0L) {
                    SpUtils2.putLong(
                        SpKey.KEY_START_VIDEO_TIME,
                        startVideoTime
                    )
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        logIfEnabled {
            LogUtil.d(TAG, "收到接听方心跳= $cloudCustomData")
        }

        callPresenter.setAcceptState(true)
        callPresenter.receiveAnswerHeart() //接听倒计时停止
        callPresenter.startHeart(
            this,
            anchorId,
            videoType,
            str_roomId
        ) //开始心跳通知
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverVideoEvent(event: EventVideoInfo) {
        // Routes custom IM payloads by substring, and the first match wins in this order:
        // answerHeart, chatGift, a GIFT businessID (case-insensitive), the gbsxt/dksxt markers,
        // spbrl, voiceYes, voiceNo, gameGifType and InsufficientBalance. Because contains() is
        // used, a payload matching several markers goes to the earliest branch.
        if (TextUtils.isEmpty(event.info) || event.info == null) {
            return
        }
        if (event.msg == null) {
            return
        }
        val info = event.info.orEmpty()
        logIfEnabled { LogUtil.print(TAG, "当前接受到的信息：$info") }
        if (info.contains("answerHeart")) {
            logIfEnabled { LogUtil.d("CallActivity", "心动消息") }
            event.msg?.let {
                receiverHeart(it)
            }
        } else if (info.contains("chatGift")) {
            dealGiftMsg(AppUtils.getJsonValue(info, "videoGift"), 2)
        } else if (info.contains("businessID\":\"GIFT", true)) {
            try {
                val gson = Gson()
                val typeOf = object : TypeToken<CommonNewCustomImMsgBean<GiftMsg>>() {}.type
                // A GIFT payload queues its animation from showUrl, then adds the chat line and
                // banner with the IM sender's avatar, nick and id; counts below 1 become 1 and a
                // missing key becomes an empty string.
                val giftImMsg: CommonNewCustomImMsgBean<GiftMsg> = gson.fromJson(info, typeOf)
                giftImMsg.let { imMsg ->
                    val giftMsg = imMsg.body
                    giftMsg?.let { g ->
                        addGiftAnimTask(g.showUrl, g.giftType)
                        event.msg?.let { msg ->
                            updateLocalGiftMessage(
                                msg.faceUrl,
                                msg.nickName,
                                msg.userID.toLong(),
                                g.userLv,
                                g.userAvatarLv,
                                g.userInLiveType,
                                g.giftName,
                                g.giftUrl,
                                g.giftId,
                                if (g.giftNum < 1) 1 else g.giftNum,
                                g.key ?: ""
                            )
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (info.contains("gbsxt") || info.contains("dksxt")) {
            // gbsxt marks the peer's camera off and dksxt marks it on; both set the global flag
            // and the engine flag before updatePeerVideoState redraws the remote view.
            if (info.contains("gbsxt")) {
                logIfEnabled { LogUtil.d(TAG, "当前是否是关闭摄像头 xxx1") }
                Constants.isCloseVideo = true
                App.sCall().setisclosevideo(true)
                updatePeerVideoState(true)
            } else {
                logIfEnabled { LogUtil.d(TAG, "当前是否是关闭摄像头 xxx2") }
                Constants.isCloseVideo = false
                App.sCall().setisclosevideo(false)
                updatePeerVideoState(false)
            }
        } else if (info.contains("spbrl")) { //对方关闭摄像头
            // Only the flags change here; no cover is added until something calls
            // updateCloseViewBgView.
            friendsCloseVideo = true
            Constants.isCloseVideo = true
            logIfEnabled {
                LogUtil.d(
                    TAG, "对方接听视频 关闭摄像头:" + friendsCloseVideo
                            + " ${Thread.currentThread().name}"
                )
            }
            App.sCall().setisclosevideo(true)
        } else if (info.contains("voiceYes")) {
            App.sCall().setiscloseisvoice(true)
        } else if (info.contains("voiceNo")) {
            App.sCall().setiscloseisvoice(false)
        } else if (info.contains("gameGifType")) {  //收到游戏消息
            val jsonObject = JSONObject(info) // 创建JSON对象
            val type = jsonObject.optInt("gameType")
            //这里添加显示游戏的消息

            CallGame.receivedGameMsg(
                messageAdapter,
                messageData,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message),
                type,
                anchorId
            )
        } else if (info.contains("InsufficientBalance")) { //金款不足
            val jsonObject = JSONObject(info) // 创建JSON对象
            val body = jsonObject.optJSONObject("body")

            // body.countdown becomes BalanceTime for receiveCallTime. When the user is on the chat
            // page with the float window open, the countdown is forwarded as NoGoldEve and
            // isclosePay keeps this page on the small icon.
            BalanceTime = body.getInt("countdown")
            logIfEnabled { LogUtil.d(TAG, "" + BalanceTime) }
            if (Constants.isOnChatActivity && CacheData.iswindow) {
                logIfEnabled { LogUtil.d(TAG, "我在聊天页面") }
                isclosePay = true
                EventBus.getDefault().post(NoGoldEve(BalanceTime))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shenCeTrackEvent(event: ShenCeTrackEvent) {
        // Only tracking events aimed at this page are handled; the duration sent is consumeTime,
        // turned into text and back into a Long.
        if (event.type != ShenCeTrackType.CALL_ACTIVITY) {
            return
        }
        //挂断
        callPresenter.trackHangUp(
            anchorId, anchorNick, AppUtils.toLong(
                consumeTime.toString()
            ), "" + price, event.isConnect, event.reason, source
        )
    }

    // Runs the given logging block only when logging is enabled
    fun logIfEnabled(block: () -> Unit) {
        if (ConfigValue.openLog()) {
            block()
        }
    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_call
    }

    override fun sendImMessageV2Success(userVideoInfo: LiveAct) {

    }
}
