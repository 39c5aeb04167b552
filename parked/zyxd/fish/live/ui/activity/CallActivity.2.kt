package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.qgame.animplayer.AnimView
import com.tencent.rtmp.ui.TXCloudVideoView
import zyxd.fish.imnewlib.gift.IMGiftAgent
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.base.ChatInfo
import zyxd.fish.live.manager.MyDialogManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View, ChatContract.View,
    GiftClickCallBack, CallPageView {
    private var anchorId: Long = 0
    private var anchorNick: String = ""

    private var type: Int = 0
    private var videoType: Int = 0

    private var isAccept: Boolean = false
    private var isSmall: Boolean = false
    private var isBackOut: Boolean = false
    private var hasClickSmallVideoView: Boolean = false //是否点击过小窗口

    private var consumeTime: Int = 0
    private var firstPressedTime: Long = 0
    var hangup: Boolean = false//是否已经挂断过电话

    //语音扬声器切换判断
    var hftype: Boolean = false
    private var isclosePay: Boolean = false
    private var closeVideoBgView: LinearLayout? = null  //关闭摄像头后的背景样式
    var forbidSendGift: Boolean = false
    val TAG = javaClass.simpleName

    override fun initView() {
        //消费点击事件，不做处理
        findViewById<ImageView>(R.id.call_shrink).setOnClickListener { }
        findViewById<TextView>(R.id.call_pay_icon).setOnClickListener {
            //防止重复点击充值
            AppUtils.setViewClickableTime(findViewById<TextView>(R.id.call_pay_icon), 1000)
            DialogUtil.showRechargeDialog("拨打方：余额不足倒计时弹窗缩略图")
            AppUtils.trackEvent(this, "click_qczxfy_InVedioCall")
        }
//              充值按钮
        findViewById<TextView>(R.id.call_balance_pay).setOnClickListener {
            // Either balance button sets isclosePay, which records that the low-balance panel has
            // been dismissed by the user.
            isclosePay = true
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            //防止重复点击充值
            AppUtils.setViewClickableTime(findViewById<TextView>(R.id.call_balance_pay), 1000)
            DialogUtil.showRechargeDialog("拨打方：余额不足倒计时弹窗按钮")
            AppUtils.trackEvent(this, "click_bzyfztk_qcz_InVedioCall")
        }
//            关闭按钮
        findViewById<TextView>(R.id.call_balance_close).setOnClickListener {
            isclosePay = true
            findViewById<RelativeLayout>(R.id.call_balance_lin).visibility = View.GONE
            // Closing the panel leaves the small recharge icon showing, so recharge can still be
            // reached.
            findViewById<TextView>(R.id.call_pay_icon).visibility = View.VISIBLE
            AppUtils.trackEvent(this, "click_bzyfztk_close_InVedioCall")
            AppUtils.trackEvent(this, "pop_qczxfy_InVedioCall")
        }
        findViewById<MyTxCloudView>(R.id.myvideo).setOnClickListener {
            logIfEnabled {
                LogUtil.print(TAG, "clicked")
            }
            // Swapping windows has no meaning until the call is accepted, so taps before that are
            // dropped.
            if (!isAccept) {
                return@setOnClickListener
            }
            // A press that ended a drag sets isMove; clearing it here and returning keeps a drag
            // from also swapping the windows, and lets the next plain tap through.
            if (findViewById<MyTxCloudView>(R.id.myvideo).isMove) {
                findViewById<MyTxCloudView>(R.id.myvideo).isMove = false
                return@setOnClickListener
            }
            //2秒内只允许放大或者缩小
            if (AppUtils.updateViewTime(2000)) {
                // This view only restores the layout when it is currently small; the other view's
                // handler does the opposite, so isSmall decides which of the two taps acts.
                if (isSmall) {
                    isSmall = false
                    hasClickSmallVideoView = true
                    val myVideoView = findViewById<MyTxCloudView>(R.id.myvideo)
                    val friendVideoView = findViewById<MyTxCloudView>(R.id.default_other_view)
                    zoomOpera(myVideoView, friendVideoView)
                    AppUtil.trackEvent(this, "click_LittleWindow_VideoCall")

                    // The argument tells updateCloseViewBgView which arrangement is now showing: 1
                    // after restoring here, 2 after shrinking in the other handler.
                    updateCloseViewBgView(1)
                }
            }
        }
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
            // The order matters: the presenter and server are told of the cancel and the ringtone
            // is stopped before the IM side is told and the page is closed.
            callPresenter.clickCancelCall()
            Constants.isCancelCall = 1
            IMAgent.callingType = 0
            val thisVideoCall = VideoCall(CacheData.mUserId, anchorId, type, "")
            mPresenter2.getcancelCall(thisVideoCall)
            RingToneHelper.getInstance().stop("21")
            logIfEnabled {
                LogUtil.d(TAG, "视频通话流程_IM初始化流程_调用3")
            }

            App.sCall().onCallingCancel(anchorId.toString())
            CacheData.iscall = false
            CacheData.iswindow = false
            // Tag 2 marks a cancel before the call connected; sureExitRoom passes 1.
            finishPage(2)
        }

        //切换为悬浮窗并返回首页
        findViewById<ImageView>(R.id.call_back).setOnClickListener {
            if (AppUtils.updateViewTime11(1500)) {
                // The "camera closed" overlay is taken out of the friend's view before the float
                // window is shown, so it is not carried into the floating window.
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

                // Both branches show the float window and go home; for types 2 and 4 a ChatInfo is
                // also filled in but not passed on.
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
            // Video types 1 and 3 are voice calls, where this button switches the speaker; other
            // types switch the camera. hftype holds the state of whichever one applies.
            if (videoType == 1 || videoType == 3) { //开启或关闭扬声器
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
                    // hftype is shared with the speaker state, so here true and false only
                    // alternate between the two cameras on each press.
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
        friendsVideoView.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // A fresh overlay is made on each call, and closeVideoBgView is later used to remove it,
        // so only the most recent one can be taken out.
        closeVideoBgView = LinearLayout(this)
        closeVideoBgView!!.setBackgroundColor(Color.parseColor("#1B1B2E"))

        closeVideoBgView!!.orientation = LinearLayout.VERTICAL
        closeVideoBgView?.layoutParams = params
        closeVideoBgView!!.gravity = Gravity.CENTER
        val videoCloseViewBg = AppUtil.getVideoCloseViewBg(this, "对方已关闭摄像头")
        // The overlay is still added without the text view when AppUtil returns null, leaving just
        // the plain background.
        if (videoCloseViewBg != null) {
            closeVideoBgView?.addView(videoCloseViewBg)
        }
        // The overlay fills the friend's view (MATCH_PARENT both ways) and hides their video
        // behind a flat background with the text.
        friendsVideoView.addView(closeVideoBgView)
    }

    /**
     * 点击关闭时提示的弹窗监听
     */
    override fun sureExitRoom(source: String) {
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
        // hangup runs before finishPage, so the SDK and server hear of the disconnect while the
        // page's resources still exist.
        hangup(1, source)
        finishPage(1)
    }


    private fun finishPage(tag: Int) {
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut enter:$tag")
        }
        // Cancel, hang-up and other exits can all reach this; isBackOut makes recycleRes run only
        // once, and later calls return without doing anything.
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
        // consumeTime is sent with the hang-up, so its value at this moment is what gets reported.
        App.sCall().hangup(anchorId.toString(), consumeTime, videoType, source)
        val thisVideoCall = VideoCall(CacheData.mUserId, anchorId, type, "")
        mPresenter2.disconnectCall(thisVideoCall)
        gotoVideoEndAt(hangUpType)
    }


    /**
     * 展示主播的信速信息
     */
    private fun showUserInfo() {
        if (videoType == 1 || videoType == 3) {
            findViewById<LinearLayout>(R.id.lin_call).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.lin_call).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_close_live).setOnClickListener {
            // iv_close_live only brings up the retention dialog when more than 2000 ms have passed
            // since firstPressedTime; with firstPressedTime at 0 the first press always shows it.
            val l = System.currentTimeMillis() - firstPressedTime
            if (l > 2000) {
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
            // While gifting is blocked on this page but not in CacheData, pressing the gift button
            // shows the block dialog, refreshes the gift list and opens no panel.
            if (forbidSendGift && !CacheData.forbidSendGift) {
                MyDialogManager.forbidGift {
                    val giftlistReq = giftlistReq(CacheData.mUserId, 1)
                    mPresenter.getGiftList(giftlistReq)
                }
                return@setOnClickListener
            }
            val imGiftAgent = IMGiftAgent()
            imGiftAgent.setGiftCallBack { gold, gift, price ->
                logIfEnabled {
                    LogUtil.print(TAG, "sendGift")
                }
                // The callback gives either gold or price; a null gold means the gift was paid by
                // price and goes to sendGiftSuccess3.
                if (gold != null) {
                    sendGiftSuccess2(gold, gift)
                } else {
                    sendGiftSuccess3(price, gift)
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

}
