package zyxd.fish.live.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.callvideoJP
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.rtmp.ui.TXCloudVideoView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MsgAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.EnterRoom
import zyxd.fish.live.event.chat_send
import zyxd.fish.live.imlib.base.ChatInfo
import zyxd.fish.live.manager.CallGame
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.utils.GiftClickCallBack
import java.util.UUID

class CallActivity : BaseActivity(), CallPageView, CallContract.View, ChatContract.View, ChatEndContract.View,
    GiftClickCallBack {
    val TAG = "CallActivity"
    private var anchorId: Long = 0
    private var anchorAvatar: String? = null
    private var anchorNick: String? = null
    private var videoType = 0
    private var str_roomId: String? = null
    private var isFrontCamera: Boolean = true
    private lateinit var messageAdapter: MsgAdapter
    private lateinit var messageData: MutableList<MessageBean>

    var l: Int = 0
    var r: Int = 0
    var t: Int = 0
    var b: Int = 0
    var BalanceTime: Int = 0
    private var second: Int = 0
    private var isAccept: Boolean = false
    private var isShowAccept: Boolean = false
    private var isStopVideo: Boolean = false
    private var forbidSendGift: Boolean = false
    private var JPvideo_time: Int = 0

    var friendsCloseVideo: Boolean = false

    var showFloat = false

    /**
     * 对方关闭摄像头时显示背景
     */
    private fun updateCloseViewBgView(type: Int) {

        VideoFloatManager.updateCloseBg(friendsCloseVideo)
        logIfEnabled {
            LogUtil.print(TAG, "添加关闭摄像头背景：" + friendsCloseVideo + " 标签：" + type)
        }

        if (friendsCloseVideo) {
            val videoController2: MyTxCloudView = findViewById(R.id.default_other_view)
            addVideoCloseBgView(videoController2)
        }

    }

    private fun acceptView() {
        val second = this.second
        // Once more than 10 seconds have passed this refresh never runs again; up to then it only
        // reapplies the layout on ticks divisible by 3 (0, 3, 6, 9), so four refreshes at most.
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
        // The guard makes the accepted-call setup run once per activity: timer, heartbeat,
        // listeners and adapter would otherwise be started or created again on a repeated accept
        // signal.
        if (isShowAccept) {
            return
        }
        isShowAccept = true
        logIfEnabled {
            Log.i("initData", "showAcceptUserInfo" + anchorAvatar)
            LogUtil.d(TAG, "对方接听视频 哈哈哈:" + friendsCloseVideo)
        }
        // Set before any view work so other screens already see an active call while this layout
        // is being switched.
        Constants.videoCalling = true

        var btn_free: TextView = findViewById(R.id.call_startPreview_text)
        findViewById<RelativeLayout>(R.id.lin_call2).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lin_call).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_hang).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_hang2).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btn_gift).visibility = View.VISIBLE


        quicklyGiftHelper.requestQuicklyGiftConfig()
        // Types 2 and 4 take the video branch with remote video and the call timer; every other
        // type is treated as voice, which hides the timer and the camera switch.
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
            findViewById<ImageView>(R.id.iv_hang_sound).setOnClickListener {

                callPresenter.retentionVideoDialog(
                    this, "缘分不易，确定要挂断吗？", "留下",
                    "去意已决", this
                );
            }
        }

        // The timer, accept state and heartbeat start only after the layout switch, so they are
        // tied to the moment the call is shown as accepted.
        callPresenter.startTimer()
        callPresenter.setAcceptState(isAccept)
        callPresenter.startHeart(this, anchorId, videoType, str_roomId)

        findViewById<RelativeLayout>(R.id.layout_accept).visibility = View.VISIBLE

        //消息框点击
        findViewById<LinearLayout>(R.id.layout_msg_area).setOnClickListener { }

        val info = ChatInfo()
        info.chatName = CacheData.mNick
        info.id = anchorId.toString()

        findViewById<TextView>(R.id.sendInput).setOnClickListener {
            val myMoney = AppUtils.getMyMoney(this)
            val textPri = AppUtils.getTextPri(this)
            logIfEnabled {
                LogUtil.d(TAG, "myMoney:" + myMoney + " textPri:" + textPri)
            }

            // The coin check applies only when mSex is 1; otherwise a message is sent without any
            // balance check or deduction.
            if (CacheData.mSex == 1) {
                //男性判断金币是否足够
                if (myMoney < textPri) {
                    DialogUtil.showRechargeDialog("拨打方：发送消息")
                    return@setOnClickListener
                }
                // The cached balance is lowered at once, e.g. 100 coins with a price of 10 leaves
                // 90 in the cache.
                val money = myMoney - textPri
                AppUtils.cacheMyMoney(this, money)//减去对应价格
            }

        }

        // messageData must be set before this point; it is lateinit and is not assigned here, so
        // reading it unset throws.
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

        // The game panel shares messageAdapter and messageData with the message list, so it must
        // be set up after the adapter is created.
        if (videoType == 2) {
            CallGame.init(
                findViewById<LinearLayout>(R.id.gameCallParent002), messageAdapter, messageData,
                findViewById<MaxHeightRecyclerView>(R.id.lv_message), anchorId
            )
        }
        if (videoType == 2 || videoType == 4) {
            var del_view: MyTxCloudView = findViewById(R.id.default_other_view)
            var enlarge_view: MyTxCloudView = findViewById(R.id.myvideo)
            // Runs after both video views were made visible above; updateCloseViewBgView(3) then
            // adds the closed-camera background if the peer has already switched its camera off.
            zoomOpera2(del_view, enlarge_view);
            updateCloseViewBgView(3)
        }

    }

    /**
     * Tears down the call and finishes the activity; flag is only logged.
     */
    fun recycleRes(flag: Int) {
        logIfEnabled {
            LogUtil.d(TAG, "CallHeartHelper_recycleRes:" + flag)
        }
        // Global call flags are reset before any view cleanup, so a failure in the try blocks
        // below never leaves them marking a call as active.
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
        // isVideoIng is cleared now and again 1.2 s later, so a write made during that short
        // window is reset as well.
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
        // Engine, float windows and ringtone are stopped in a separate try so an exception there
        // still lets the player, gift and dialog cleanup below run.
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


        // The end player is stopped only while playing, then reset and released; it stays non-null
        // after release, so a second recycleRes would call reset on a released player inside this
        // try.
        try {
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
        // finish() comes last so every release step runs while the views can still be found.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        logIfEnabled {
            LogUtil.print(TAG, "video activity call backOut onDestroy")
        }
        quicklyGiftHelper.onViewDestroy()
        // The reported duration is the last second count held by this activity.
        LogUtil.reportCallVideo(TAG, 0, anchorNick, anchorId, second.toLong(), "页面销毁onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Log.i("tagcall", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("tagcall", "onStop")
        // callType is set to 1 whenever the page stops, including when it goes to the background;
        // recycleRes sets it back to 0.
        Constants.callType = 1
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chatsend(event: chat_send) {
        // Each message gets a fresh random UUID as its id; the text is read from sendInput when
        // the event arrives, not when it was posted.
        mPresenter3.sendImMessageV2(
            sendImMessageRequest(
                CacheData.mUserId,
                anchorId,
                UUID.randomUUID().toString(),
                findViewById<TextView>(R.id.sendInput).getText().toString(),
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
        // The local camera starts only once the room-entered event arrives, and uses the current
        // isFrontCamera choice.
        App.sCall().openCamera(isFrontCamera, findViewById<TXCloudVideoView>(R.id.default_mine_view))
    }

    override fun followOther(userId: Long) {
        // The userId passed in is ignored; the follow request always targets anchorId.
        mPresenter.followUser(
            Follow(CacheData.mUserId, mutableListOf(anchorId))
        )
    }


    override fun getcheckVideoCallSuccess(userInfo: callvideoJP) {


        // Values of 0 or less leave JPvideo_time unchanged; a positive value is turned from
        // seconds to milliseconds, e.g. 5 becomes 5000.
        if (userInfo.a > 0) {
            JPvideo_time = 1000 * userInfo.a
        }

        logIfEnabled {

            LogUtil.d(TAG, "截屏成功" + userInfo.b)
        }
    }


}
