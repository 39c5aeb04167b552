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
import zyxd.fish.live.utils.SoftKeyBoardListener

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View,
    ChatContract.View, GiftClickCallBack, CallPageView {
    @JvmField
    val TAG = "CallActivity_flag_" //log开头标签
    var JPvideo_time = 5000
    private var forbidSendGift = false
    var soundnum: Long = 0 //支付费用--取标签金额
    var gold: Long = 0 //支付费用-标签后返回
    var payType = 0
    var payMoney: Long = 0
    var friendsCloseVideo = false //是否关闭视频中
    private var consumeTime = 0 //用于支付定时
    private var isOpenSex = false //是否打开通知牌，用于标记关闭时迭代
    private var giftItem: GiftItem? = null
    private var giftCount = 0 //礼物数量
    private var roomId = 0
    private var anchorId: Long = 0
    private var anchorAvatar: String = ""
    private var anchorNick: String = ""
    private var type = 0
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

    private val mPresenter: CallPresenter by lazy {
        CallPresenter()
    }
    private val mPresenter2: ChatEndPresenter by lazy {
        ChatEndPresenter()
    }
    var isclosePay = false
    private var isStopVideo = false
    private val mPresenter3: ChatPresenter by lazy {
        ChatPresenter()
    }
    private val pageHelper: CallPageHelper by lazy {
        CallPageHelper()
    }
    val callPresenter: CallPagePresenter by lazy {
        CallPagePresenter(this@CallActivity)
    }
    private var callRecordId: Long = 0
    private lateinit var sexBgView1: View
    private var showFloat = false
    private var mGiftDialog: AlertDialog? = null
    /**
     * The lazy helper captures anchorId the first time it is used, so it must not be touched
     * before initData sets the real id.
     */
    private val quicklyGiftHelper: QuicklyGiftHelper by lazy {
        QuicklyGiftHelper(
            findViewById<ViewStub>(R.id.viewStubQuicklyGift),
            anchorId, 2
        )
    }
    private var source: String? = ""
    private var price: String? = ""
    private var closeVideoBgView: LinearLayout? = null //屏幕黑屏view
    var isSmall = true
    private var isShowAccept = false
    private var isAccept = false
    private var isFollow = false
    private var hangup = false
    private var second = 0
    private var isFrontCamera = true
    private var hftype = true
    private var BalanceTime = -1
    private var state = 1
    private var callReportTime = 40
    /**
     * -1 means the video stream has not been changed yet. 0 means video is on and 1 means video is
     * off. The value is reset whenever the app comes back to the foreground.
     */
    private var isCloseVideoInit =
        -1 //用于标记自己是否进入过后台，前台时重置 -1 -未操作的视频流默认状态 0 打开视频 1 关闭视频

    private var defaultLocalwidth = 0
    private var defaultLocalHeight = 0
    private val mGiftUtils by lazy { GiftUtils() }

    private var hasClickSmallVideoView = false
    private var isBackOut = false
    private var isFinish = false
    private var firstPressedTime: Long = 0
    private var toEndAtTime: Long = 0
    private var str_roomId = ""
    private var istanchuan = true

    // 小视频拖动时的位置
    private var l = 0
    private var t = 0
    private var r = 0
    private var b = 0

    private val onSoftKeyBoardChangeListener = object :
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        // With the keyboard up, the message list height is set to 80. When the keyboard hides, it
        // goes back to 160 and the input row and the v_hide view are hidden.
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
        super.onCreate(savedInstanceState)
        // These global call flags are reset before initData and initView run, so a leftover value
        // from an earlier call cannot leak into this one.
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
        // This clears the exit flag on the shared call instance so that an exit from a previous
        // call does not affect this session.
        App.sCall().resetExitFlag()
    }

    /**
     * 初始化数据
     */

    override fun initData() {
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
        callPresenter.setUserId(anchorId)
        discountType = intent.getIntExtra("discountType", 0)
        Constants.answerUserId = AppUtil.toString(anchorId)
        val mAnchorAvatar = intent.getStringExtra("user_avatar")
        // TextUtils.isEmpty already rejects both null and "". The extra checks let Kotlin
        // smart-cast the value to a non-null String, and a missing avatar keeps the default "".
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
        // The extra is read a second time for the assignment. orderid keeps "" when no order id is
        // passed, and that value is then sent in the room request.
        if (intent.getStringExtra("orderid") != null) {
            this.orderid = intent.getStringExtra("orderid")!!
        }
        // video_type values 1 and 3 map to room type 1, and every other value, including the
        // default of 1 when the extra is missing, maps by the same rule, so an absent extra gives
        // type 1.
        type = if (videoType == 1 || videoType == 3) {
            1
        } else {
            2
        }
        // A missing user_id extra reads as 0L. The call is then recorded as a hang-up and the page
        // closes before any room is requested or a ringtone is played.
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
            // The ringtone starts only after the room request is sent, and only when there is a
            // valid callee id.
            mPresenter.getRoomId(
                VideoInfoRequest(
                    CacheData.mUserId,
                    anchorId,
                    type,
                    orderid,
                    discountType,
                    YiDunHelper.videoCall
                )
            )
            RingToneHelper.instance.playCalling()
        }
    }

    /**
     * 处理大小视图方法
     *
     * @param localView 放大的视图
     * @param remoteView 缩小的视图
     */

    private fun zoomOpera(localView: MyTxCloudView, remoteView: MyTxCloudView) {
        logIfEnabled { LogUtil.d(TAG, "切换视频 call 自己大视频") }
        // state records which layout is showing: 2 means the local video is full screen, 1 means
        // the remote video is full screen, 3 means an accepted call was hung up, and 100 means a
        // call was hung up before it was answered.
        state = 2
        localView.setBigView(true)
        remoteView.setBigView(false)
        //确保小视频view显示出来
        remoteView.visibility = View.VISIBLE
        // The black overlay shown while video is closed is attached to the view that becomes the
        // small window, and it is detached and cleared here so the next switch does not remove it
        // twice.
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

        // Re-adding after removal puts localView first (full screen, lowest in z-order) and
        // remoteView second, so the small window draws above the large one.
        parent.addView(localView)
        parent.addView(remoteView)
        // addView puts both videos on top of everything else in the parent, so every overlay
        // control must be raised again or it ends up hidden under the video.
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
     * The parameter order is the reverse of zoomOpera: the first argument becomes full screen and
     * the second becomes the small window in the top-right corner.
     */
    private fun zoomOpera2(remoteView: MyTxCloudView, localView: MyTxCloudView) {
        logIfEnabled { LogUtil.d(TAG, "切换视频 call 自己小视频") }
        state = 1
        localView.setBigView(false)
        remoteView.setBigView(true)
        //确保大视频view显示出来
        remoteView.visibility = View.VISIBLE
        if (null != closeVideoBgView) {
            remoteView.removeView(closeVideoBgView!!)
            closeVideoBgView = null
        }
        remoteView.visibility = View.VISIBLE
        // Both views are taken from remoteView's parent, so the two videos must share one
        // RelativeLayout or the removeView calls do nothing for the other view.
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
        // The order is the reverse of zoomOpera: the full-screen remote view goes in first and the
        // small local view goes on top of it.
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
        logIfEnabled { LogUtil.d(TAG, "通话页面") }
        Constants.isCall = 1

        Constants.callLength = 0
        Constants.isCloseVideo = false
        // The small window size is worked out only once. Later calls keep the first value, so both
        // zoom methods always use the same size.
        if (defaultLocalwidth == 0) defaultLocalwidth = AppUtils.getSmallVideoWidth(this)
        if (defaultLocalHeight == 0) defaultLocalHeight = AppUtils.getSmallVideoHeight(this)

        // 拦截点击，防止穿透到下层视频
        findViewById<RelativeLayout>(R.id.call_balance_lin).setOnClickListener { }
        //显示消费
        findViewById<TextView>(R.id.call_pay_icon).setOnClickListener {
            callPresenter.mDialogHelper.showPay(
                this
            )
        }
        //显示消费
        findViewById<TextView>(R.id.call_balance_pay).setOnClickListener {
            callPresenter.mDialogHelper.showPay(
                this
            )
        }
        findViewById<ImageView>(R.id.call_balance_close).setOnClickListener {
            showUserInfo()
        }
        findViewById<MyTxCloudView>(R.id.myvideo).setOnClickListener { zoomVideo5() }
        findViewById<MyTxCloudView>(R.id.default_other_view).setOnClickListener { zoomVideo6() }
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mPresenter.attachView(this)
        mPresenter2.attachView(this)
        mPresenter3.attachView(this)


        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener)
        //查看视频消費展示标签
        showUserInfo()
        val mCacheData = CacheData
        mPresenter3.getImPageInfo(
            QuickTipsRequest(
                a = mCacheData.mUserId,
                b = anchorId
            )
        )

        Log.i("HomeActivityAndCall", "videoType =  ${videoType}")
        // layout_bottom1 is shown in both branches. Only the dialog differs: when mSex is 0, voice
        // types (2 or 4) use showCallSound3 and other types use showCallSound2. In every other
        // case showCallSound is used whatever the type.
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
        findViewById<LinearLayout>(R.id.btn_hang).setOnClickListener {
            // When the call has not been answered, the local call is hung up, the ringtone stops,
            // and the record is edited with status 4 and a flag of 0. When it has been answered,
            // the record is edited with status 3 and a flag of 1.
            if (!isAccept) { //未接听
                state = 100
                second = 0
                if (App.sCall() != null)
                    App.sCall().hangup()
                callPresenter.stopPlay(this)
                callPresenter.DelayEditCallRecord(
                    CacheData.mUserId, anchorId, 4,
                    callRecordId, 0, getPrice(),
                    anchorNick, anchorAvatar, 0L
                )
            } else {
                state = 3
                callPresenter.DelayEditCallRecord(
                    CacheData.mUserId, anchorId, 3,
                    callRecordId, 1, getPrice(), anchorNick, anchorAvatar, 0L
                )
            }
            // The global in-call flags are cleared on both paths after the record edit is
            // scheduled, so other screens stop treating the user as in a call.
            Constants.isOnCalling = false
            rtcDestroy()
            IMAgent.isCalling = false
            Constants.hasOpenCallActivity = false
            Constants.isCall = 0
            hideSoftInput()
            callPresenter.trackHangUp(anchorId, anchorNick, 0, price, false, "", source)
        }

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
        findViewById<ImageView>(R.id.call_xfk_ic).setOnClickListener {
            hideSoftInput()
            // Before the callee accepts, the fake recharge view opens. After acceptance, the real
            // recharge view opens.
            if (!isShowAccept) showJBPayView(false)//打开充值界面(假充值)
            else showPayView(false)//打开充值界面
        }
        //预览画面开启
        findViewById<ImageView>(R.id.call_startPreview).setOnClickListener {
            hideSoftInput()
            // Opening the preview also makes the remote view full screen, with the local preview
            // in the small window.
            App.sCall().openCamera(true, findViewById(R.id.myvideo))
            zoomOpera2(
                findViewById(R.id.default_local_view),
                findViewById(R.id.other_default_local_view),
            )
        }
        // GiftAnimation.onDestroy is called during setup to clear any gift animation state left
        // over from another page.
        CacheData.iscall = true
        GiftAnimation.onDestroy()
    }
}
