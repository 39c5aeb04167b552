package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.Gift
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.MsgCustomInfoBean
import com.callenia.baselibrary.event.CallHeartbeatEvent
import com.callenia.baselibrary.event.EventCallTime
import com.callenia.baselibrary.event.EventRestartVideoPage
import com.callenia.baselibrary.eventbus.EventCallVideoState
import com.callenia.baselibrary.eventbus.EventVideoRemind
import com.callenia.baselibrary.eventbus.EventVideoWarring
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.GiftClickCallBack

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View,
    ChatContract.View, GiftClickCallBack, CallPageView {

    internal val TAG = "CallActivity"
    private var videoType = 0 // 1.语音通话，2.视频通话 3.接听语音通话
    private var anchorNick // 昵称
            : String? = null
    private var soundnum = 0L // 视频通话每分钟消耗金币
    private var consumeTime // 通话时长
            = 0
    private var second // 计时时间
            = 0
    private var anchorId // 会员id
            : Long = 0
    private var payType // 1 收益钻石，2 消耗金币
            = 0

    private var payMoney: Long = 0
    private var callLevel = 0
    private var mAvatarLv = 0
    private var mLv = 0
    private var isStopVideo //取消
            = false
    private var isclosePay
            = false
    private var hangup = false

    private var friendsCloseVideo = false //是否关闭摄像头
    private var BalanceTime = 0 //余额提示倒计时（秒）
    private var blockCount = 0
    private var messageAdapter: MsgAdapter? = null
    private val messageData: MutableList<MessageBean> =
        ArrayList() //消息集合
    private var showFloat = false
    private var str_roomId = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVideoState(event: EventCallVideoState) {
        logIfEnabled {
            LogUtil.d(
                TAG,
                "更新视频开关状态：" + Constants.isCloseVideo
            )
        }

        // The state is read from the global Constants.isCloseVideo, not from the event. The
        // background view is only added when the camera turns off; turning it on only updates the
        // floating window.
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
    fun sendGiftSuccess2(gold: Gold, gift: Gift) {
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
        // The gift goes through the same JSON parse path as received gifts. Msg type 3 marks it as
        // a gift, so the sender's own gift is shown the same way.
        dealGiftMsg2(Gson().toJson(Msg(3, giftMsg)), 3)

        // A chat line is added only when gold.g is non-null and non-empty. It is added to the list
        // without notifying the adapter.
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
    fun sendGiftSuccess3(price: String, gift: Gift) {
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
            // The giftType picks the file suffix: 2 gives svga, 3 gives mp4, and any other value
            // gives png. For example, a url base plus gift 12 of type 3 gives base12.mp4.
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
            pageHelper.remindWarringOnVideo(event.warring)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callHeartbeatEvent(event: CallHeartbeatEvent) {
        val idT = event.idT
            ?: return
        logIfEnabled {
            LogUtil.print(
                TAG,
                "拨打心跳数据= ${idT}_付费类型= $payType"
            )
        }
        // payType 1 shows diamonds earned and payType 2 shows gold spent. A rate of 0 or less from
        // the heartbeat keeps the previous per-minute value.
        when (payType) {
            1 -> {
                if (idT.e > 0) {
                    payMoney = idT.e.toLong()
                }
                findViewById<TextView>(R.id.call_remind_pay).text = "视频通话收益" + payMoney + "钻石/分钟"
            }
            2 -> {
                // When the heartbeat carries its own text in d, that text replaces the built
                // gold-per-minute line.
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
        callPresenter.videoRemindHelper.receive(event.userName)

        val item =
            MessageBean()
        item.msgtype = 5
        item.nick = event.userName
        messageData.add(item)

        // The reminder is kept in messageData even when there is no adapter yet, so it appears
        // when the list is later bound.
        if (messageAdapter == null) {
            return
        }
        messageAdapter?.notifyDataSetChanged()
        // This scrolls to the last item, which is the reminder just added.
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
        // Only animated gift types (2 = svga, 3 = mp4) are queued for playback; static images are
        // skipped.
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
        // If this page is already finishing when a timer tick arrives, the call is torn down and
        // hung up instead of updating the UI. The return stops the counter from advancing on a
        // dead page.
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
        // BalanceTime counts down once per tick and stops at 0. When isclosePay is set, the short
        // icon shows the seconds left; otherwise the full balance banner shows them and a tracking
        // event is sent on every tick.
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
        // second counts ticks and is also published to Constants.callLength. consumeTime then
        // copies it for the floating voice window.
        second++
        Constants.callLength = second // 最新通话时长保存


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
            // videoIng is set only on the first tick that changes isCommunication from false to
            // true. Later ticks only keep the flag true.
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
        // Types 1 and 3 are voice calls, which use the sound timer view; every other type uses the
        // video timer.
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
                        val startVideoTime2 =
                            SpUtils2.getLong(SpKey.KEY_START_VIDEO_TIME, 0L)
                        if (startVideoTime2 != 0L) {
                            //判断接听方上一次拨打和这一次拨打时了是否一样
                            if (startVideoTime2 == startVideoTime) {
                                val intervalTime = SpUtils2.getLong(
                                    SpKey.KEY_SERVER_TIME_INTERVAL,
                                    0L
                                )

                                //本地时间 + 时间间隔 - 接听方上一次拨打挂断信息的时间戳 = 通话间隔
                                val milliSec =
                                    Math.abs(System.currentTimeMillis() + intervalTime - hangupVideoTimeStamp)
                                logIfEnabled {
                                    LogUtil.d(TAG, "通话间隔= $milliSec")
                                }

                                if (!TextUtils.isEmpty(customInfoBean.hangupReason)) {
                                    callPresenter.sendTrackEvent(
                                        "接听心跳 " + customInfoBean.hangupReason,
                                        true
                                    )
                                }

                                // Exiting the room returns early, so the accept state is never set
                                // and the heartbeat is never started for a call the other side has
                                // already hung up.
                                sureExitRoom("拨打方接收到接听方心跳告知结束通话，【心跳通知结束通话】")
                                recycleRes(12)
                                return
                            }
                        }
                    }
                }

                // The start time is saved only when it is non-zero, so a heartbeat without one
                // keeps the earlier value for the next comparison.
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

        // Marking the call accepted and stopping the answer countdown come before startHeart, so
        // the countdown cannot end the call once the heartbeat runs.
        callPresenter.setAcceptState(true)
        callPresenter.receiveAnswerHeart() //接听倒计时停止
        callPresenter.startHeart(
            this,
            anchorId,
            videoType,
            str_roomId
        ) //开始心跳通知
    }
}
