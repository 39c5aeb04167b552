package zyxd.fish.live.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.eventbus.EventCalling
import com.callenia.baselibrary.eventbus.EventSex
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.VideoStart
import zyxd.fish.live.manager.CallGame
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View
        , ChatContract.View, GiftClickCallBack, CallPageView {

    private var isFinish = false

    private var payMoney: Long = 0
    private var payType: Int = 0

    private var videoType: Int = 0
    private var isAccept = false            //是否接受电话
    private var isOpenSex = false           //是否开启的包间活动
    private var soundnum: Long = 0          //扣费

    private var friendsCloseVideo = false   //是否给关闭了

    private var sexBgView1: View? = null
    private var anchorId: Long = 0
    private var messageData: MutableList<MessageBean> = mutableListOf()

    private var closeVideoBgView: LinearLayout? = null

    private var messageAdapter: MsgAdapter? = null
    var toEndAtTime: Long = 0 //挂断进入视频结束页时间戳
    private var str_roomId = ""  //房间号

    private var isCloseVideoInit = 0  //-1:未初始化，0，未关闭视频（且已接听），1 关闭摄像头

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnreadNum(event: VideoStart) {
        logIfEnabled {
            LogUtil.d(TAG, "视频通话流程_" + event.userId + "_" + event.isFinish)
            LogUtil.d(TAG, "新消息接收 接收到对方消息动态:isDestroyed= "+ isFinish + " " + event.isFinish)
        }
        Log.i(TAG,"isDestroyed= "+ isFinish + " " + event.isFinish)
        if (isFinish) {
            return
        }
        // Event codes drive the call lifecycle: 5, 1, 2, 3 and 4 end the page, 0 means answered or
        // remote camera on, 6 remote camera off, 100 a gift, 101 a game message. The isFinish
        // guard above drops every event once any end code has been handled, so a late duplicate
        // cannot finish the page twice.
        if (event.isFinish === 5) {
            isFinish = true
            CacheData.iscall = false
            CacheData.iswindow = false
            finishPage(5)
            return
        }
        // Code 0 arrives both on answer and on every later camera reopen. The pay banner below is
        // therefore shown only on the first one, before isAccept flips to true at the end of this
        // block.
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
            // A code 0 arriving after acceptance while isCloseVideoInit is still -1 is treated as
            // the remote camera being off by default. The close background is shown and the state
            // moves to 1, so this runs at most once.
            if (isAccept && isCloseVideoInit == -1) { //如果已经接听并且关闭了摄像头，初始化关闭摄像状态 为自动关闭
                isCloseVideoInit = 1
                friendsCloseVideo = true
                updateCloseViewBgView(5)
            }

            // payType 0 hides both labels, 1 shows income in diamonds per minute and 2 shows cost
            // in coins per minute. videoType 1 or 3 selects the voice wording, anything else the
            // video wording.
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

        // The ring stops for every event, including gift and game messages, not only for answer or
        // hang-up.
        RingToneHelper.getInstance().stop("23")
        // Code 0 with an empty userId still runs the accept handling above but skips loading the
        // peer's details.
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
            // Only this own-hang-up path (code 2) may open the end page. gotoVideoEndAt is called
            // with 1, and it ignores every other value.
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
            // For code 101 the event's userId field carries a number that is passed as an int, not
            // a user id.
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
        val toOpen = event.isOpen
        val userId = event.fromUserId
        // isOpenSex is written before the sender check, so an event from another user still
        // changes the flag even though the overlay is left as it was.
        isOpenSex = toOpen

        logIfEnabled { LogUtil.d(TAG, "获取设置的消息信息 接收：" + userId + "_" + anchorId + " isOpen:" + toOpen) }
        // Both sides are Long, so this is a boxed identity comparison; values that are equal but
        // not cached as the same instance are taken as different.
        if (userId !== anchorId) {
            return
        }
        logIfEnabled { LogUtil.d(TAG, "获取设置的消息信息 接收Girl：" + userId + "_" + anchorId + " isOpen:" + toOpen) }
        VideoFloatManager.updateSex(this, toOpen)
        if (isOpenSex) {
            if (null == sexBgView1) {
                sexBgView1 =
                    LayoutInflater.from(this).inflate(com.zysj.tcyda.R.layout.sex_remind_layout, null)
            }
            // The overlay is removed before it is added again so that a repeated open event never
            // attaches the same view twice, which would throw since it would already have a
            // parent.
            findViewById<MyTxCloudView>(R.id.default_other_view).removeView(sexBgView1)
            findViewById<MyTxCloudView>(R.id.default_other_view).addView(sexBgView1)

        } else {
            if (sexBgView1 != null) {
                findViewById<MyTxCloudView>(R.id.default_other_view).removeView(sexBgView1)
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
    fun updateVideoState2(isCloseVideo: Boolean) {
        Constants.isCloseVideo = isCloseVideo
        logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + isCloseVideo) }
        if (closeVideoBgView == null) {
            logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + null) }
            if (isCloseVideo) {
                val view1 = findViewById<MyTxCloudView>(R.id.default_other_view)
                addVideoCloseBgView(view1)
            }
        }
        logIfEnabled { LogUtil.print(TAG, "当前是否是关闭摄像头 2：" + isCloseVideo) }
        isCloseVideoInit = 1
        friendsCloseVideo = isCloseVideo
        // The remote view is hidden while rendering restarts, and rendering is rebound only when
        // this page is in front. The view is made visible again either way.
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
    // The end page is only for a female user (mSex 0) hanging up a video call (videoType 2 or 4)
    // that lasted some time. The 2000 ms window since toEndAtTime keeps a double trigger from
    // opening it twice.
    fun gotoVideoEndAt(hangUpType:Int){
            LogUtil.d(TAG,"挂断类型= "+ hangUpType + "--性别= " + CacheData.mSex +"--通话时长= " +Constants.callLength+ "--房间ID= " + str_roomId)
            if (hangUpType == 1 && CacheData.mSex == 0 && (videoType == 2 ||videoType == 4)) {
                if(Constants.callLength > 0 && System.currentTimeMillis() - toEndAtTime > 2000){
                    toEndAtTime = System.currentTimeMillis()
                    logIfEnabled { LogUtil.d(TAG,"挂断--当前时间--" + toEndAtTime) }
                    // A user's own hang-up goes through the time-limit check in activelyHangUp.
                    // Otherwise the end page opens at once and the flag is cleared.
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
        // When no limit is cached (videoTime <= 0), it is fetched first. On failure or a null
        // result no end page is shown, and isHangUp stays set.
        if(CacheData.videoTime <=0 ){
             RequestManager.requestMinePageInfo(
                null,
                0,
                object : RequestBack {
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
        // The end page opens only once callLength reaches the limit; for example, with a limit of
        // 60 a 45-long call just clears the flag. Both values are compared as stored, in the same
        // unit.
        if(Constants.callLength>=CacheData.videoTime){
            logIfEnabled { LogUtil.d(TAG,"挂断--满足条件跳转结束页--videoTime= "+CacheData.videoTime) }
            MFGT.gotoVideoEndAt(this, str_roomId)//主动
        }
        Constants.isHangUp = false
    }
}
