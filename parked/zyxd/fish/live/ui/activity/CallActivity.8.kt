package zyxd.fish.live.ui.activity

import android.text.TextUtils
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.event.EventVideoInfo
import com.callenia.baselibrary.event.NoGoldEve
import com.callenia.baselibrary.event.ShenCeTrackEvent
import com.callenia.baselibrary.event.ShenCeTrackType
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.CallGame
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.utils.GiftClickCallBack

// This excerpt holds the event handlers and logging helper of the call screen.
// The members it uses from other parts of the class are:
//   val callPresenter: CallPagePresenter
//   fun getBalanceTime(): Int
//   fun dealGiftMsg(giftData: String, tag: Int)
//   fun updateLocalGiftMessage(senderAvatar: String, senderName: String, senderUId: Long, userLv: Int, userAvatarLv: Int, userInLiveType: Int, giftName: String, giftImg: String, giftId: Int, giftNum: Int, giftKey: String)
//   fun updateVideoState2(isCloseVideo: Boolean)
//   fun addGiftAnimTask(effectUrl: String, type: Int)
//   fun receiverHeart(msg: V2TIMMessage)
class CallActivity : BaseActivity(), CallContract.View, ChatContract.View,
    ChatEndContract.View, GiftClickCallBack, CallPageView {
    private var messageData: MutableList<MessageBean>? = null
    private var messageAdapter: MsgAdapter? = null
    val TAG = "CallActivity"
    private var anchorId: Long = 0
    private var anchorNick: String? = null
    private var source: String? = null

    var friendsCloseVideo: Boolean = false //好友是否关闭视频

    private var consumeTime = 0
    private var BalanceTime = 0
    private var isclosePay // 是否需要更新UI 本地金额不足
            = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverVideoEvent(event: EventVideoInfo) {
        if (TextUtils.isEmpty(event.info) || event.info == null) {
            return
        }
        if (event.msg == null) {
            return
        }
        val info = event.info.orEmpty()
        logIfEnabled { LogUtil.print(TAG, "当前接受到的信息：$info") }
        // Branches are tested in order and only the first match runs, so a message holding several
        // of these markers is handled by the earliest one.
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
                val typeOf = object : TypeToken<CommonNewCustomImMsgBean>() {}.type
                val temp: CommonNewCustomImMsgBean = gson.fromJson(info, typeOf)
                // The same name shadows the outer info string here; it is the parsed bean, so the
                // raw text is no longer reachable inside this block.
                temp.let { info ->
                    val giftMsg = info.body as GiftMsg?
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
            // The gbsxt marker wins if both markers appear in the same message.
            if (info.contains("gbsxt")) {
                logIfEnabled { LogUtil.d(TAG, "当前是否是关闭摄像头 xxx1") }
                Constants.isCloseVideo = true
                App.sCall().setisclosevideo(true)
                updateVideoState2(true)
            } else {
                logIfEnabled { LogUtil.d(TAG, "当前是否是关闭摄像头 xxx2") }
                Constants.isCloseVideo = false
                App.sCall().setisclosevideo(false)
                updateVideoState2(false)
            }
        } else if (info.contains("spbrl")) { //对方关闭摄像头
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
            // JSONObject throws on text that is not a JSON object, and this branch has no try
            // block.
            val jsonObject = JSONObject(info) // 创建JSON对象
            // optInt returns 0 when gameType is missing.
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

            // getInt throws if countdown is absent, and body is null when the message has no body
            // object; neither case is caught here, unlike the gift branch.
            BalanceTime = body.getInt("countdown")
            logIfEnabled { LogUtil.d(TAG, "" + getBalanceTime()) }
            // The no-gold event is posted only while the chat page is open and the window flag is
            // set; otherwise only BalanceTime is stored.
            if (Constants.isOnChatActivity && CacheData.iswindow) {
                logIfEnabled { LogUtil.d(TAG, "我在聊天页面") }
                isclosePay = true
                EventBus.getDefault().post(NoGoldEve(BalanceTime))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shenCeTrackEvent(event: ShenCeTrackEvent) {
        // The event bus delivers every ShenCeTrackEvent to this subscriber, so events aimed at
        // other screens are dropped here.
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
        // The block is a lambda so the log text, including string building, is only evaluated when
        // logging is on.
        if (ConfigValue.openLog()) {
            block()
        }
    }

    private var price: String? = null
    override fun attachLayoutRes(): Int {
        // The layout comes from the R class of another package, not from the imported
        // zyxd.fish.live.R.
        return com.zysj.tcyda.R.layout.activity_call
    }

    override fun sendImMessageV2Success(userVideoInfo: LiveAct) {

    }
}
