package zyxd.fish.live.ui.activity

import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.RoomConfig
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.imsdk.conversation.IMAgent
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.MyVideoManager
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.fragment.live.MessageBean
import zyxd.fish.live.ui.video.MyTxCloudView
import zyxd.fish.live.ui.view.FixedTextureVideoView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.showToast

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View, ChatContract.View,
    GiftClickCallBack, CallPageView {
    val TAG = ""
    private var isOpenSex: Boolean = false

    private var soundnum: Long = 0
    private var isFollow: Boolean = false
    private var payType: Int = 0
    private var payMoney: Long = 0
    private var mLv: Int = 0
    private var mAvatarLv: Int = 0
    private var otherLv: Int = 0
    private var otherAvatarLv: Int = 0
    private lateinit var messageData: MutableList<MessageBean>
    private var anchorNick: String? = null
    private var anchorAvatar: String? = null
    private var gold: Long = 0
    private lateinit var mGiftUtilsLazy: kotlin.Lazy<GiftUtils>
    private var roomId: Int = 0
    private var anchorId: Long = 0
    private var str_roomId: String? = null
    private var callReportTime: Int = 0
    private var forbidSendGift: Boolean = false
    private var videoType: Int = 0
    private var sexBgView1: View? = null
    var showFloat: Boolean = false

    override fun onResume() {
        super.onResume()
        VideoFloatManager.hideFloat()
        Constants.videoPageOnFront = true
        IMAgent.isCalling = true
        IMAgent.callingType = 2
        Constants.callType = 0
        // showFloat marks a return from the float window. It is cleared here so that a later
        // onResume without a float does not rebind the remote view again.
        if (showFloat) {
            CacheData.iswindow = false
            showFloat = false

            // Only video types 2 and 4 render the remote stream here. After returning from the
            // floating window, the remote view is stopped and started again against this page's
            // MyTxCloudView, so the stream is drawn here again and not on the float.
            if (videoType == 2 || videoType == 4) {
                findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.GONE
                App.sCall().stopRemoteView(anchorId.toString())
                App.sCall().startRemoteView(anchorId.toString(), findViewById<MyTxCloudView>(R.id.default_other_view)
                )
                // The view stays hidden while the restarted remote stream binds. The 500 ms delay
                // lets it attach before it is shown again. Only then is sexBgView1 brought back on
                // top, so it stays above the newly drawn video.
                ZyBaseAgent.HANDLER.postDelayed({
                    findViewById<MyTxCloudView>(R.id.default_other_view).visibility = View.VISIBLE
                    updateCloseViewBgView(4)
                    if (isOpenSex)
                        sexBgView1?.bringToFront()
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

    private fun getMGiftUtils(): GiftUtils {
        return mGiftUtilsLazy.value
    }

    /**
     * 更新本地礼物聊天提示
     */
    private fun dealGiftMsg(giftData: String?, tag: Int) {
        var giftUrl = ""
        val userGiftInfo = AppUtil.parseGift(giftData)
        if (userGiftInfo != null) {
            val senderId = AppUtils.toLong(userGiftInfo.senderId)
            // Only gifts sent by this call's peer or by the current user are shown; gifts from any
            // other sender are dropped.
            if (senderId == anchorId || senderId == CacheData.mUserId) {
                giftUrl = userGiftInfo.giftUrl
                // The file extension depends on giftType: 2 gives an svga animation, 3 an mp4, and
                // any other value a png. For example, base "u/" with giftId 7 and type 3 gives
                // "u/7.mp4".
                giftUrl = if (userGiftInfo.giftType == 2) {
                    "$giftUrl${userGiftInfo.giftId}.svga"
                } else if (userGiftInfo.giftType == 3) {
                    "$giftUrl${userGiftInfo.giftId}.mp4"
                } else {
                    "$giftUrl${userGiftInfo.giftId}.png"
                }
                // A gift count of zero is shown as a single gift.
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

    override fun getRoomIdSuccess(
        roomConfig: RoomConfig,
        msgCode: Int
    ) {
        logIfEnabled { LogUtil.d(TAG, "当前接听电话信息" + roomConfig) }
        if (msgCode == 29) {
            showToast(this, this, "抢听成功,开始通话")
        }
        Constants.userVersion = roomConfig.s
        callPresenter.setUserVersion(roomConfig.s)

        //视频背景地址
        if (videoType == 1) {
            // With no background video key, the screen falls back to the peer's avatar. The bitmap
            // is fetched off the main thread and only set on the UI thread. This happens only when
            // mSex is 1 and an avatar is known.
            if (roomConfig.k == null || roomConfig.k == "") {
                LogUtil.d(
                    TAG,
                    "屏幕尺寸宽 xxx" + Thread.currentThread().name + " 头像：" + anchorAvatar
                )
                if (CacheData.mSex == 1 && anchorAvatar != null)
                    Thread {
                        val bitmap = getBitmap(anchorAvatar)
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
                // Without a video proxy, the method returns here. Everything after this point is
                // then skipped, including starting the call, so the room and pay fields stay
                // unset.
                if (proxy == null) return
                // The background video is streamed through the proxy URL built from the source
                // domain plus the key.
                val proxyUrl: String = proxy.getProxyUrl(
                    DataUtil.getSourceDomain(ZyBaseAgent.getApplication())
                            + roomConfig.k
                )

                // The real display size includes the system bars, so the video is fixed to the
                // full physical screen.
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)

                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setVideoPath(proxyUrl)
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setFixedSize(
                    point.x,
                    point.y
                )
                // The background video loops muted, so it never competes with the call audio.
                findViewById<FixedTextureVideoView>(R.id.call_VideoView).setOnPreparedListener {
                    it.isLooping = true
                    it.start()
                    it.setVolume(0F, 0F)
                }
            }
        }
        //开始拨打视频
        App.sCall().setLocalVideoProcessListener(
            CacheData.beauty1, CacheData.beauty2, CacheData.beauty3,
            CacheData.beauty4, CacheData.beauty5, CacheData.beauty6, CacheData.beauty7, CacheData.beauty8,
            CacheData.beauty9, CacheData.beauty10, CacheData.beauty11, CacheData.beauty12
        )
        // roomId and str_roomId are stored before the call is placed, so they are already set for
        // callbacks that arrive during call().
        roomId = roomConfig.a
        str_roomId = roomConfig.j
        val list = mutableListOf(anchorId.toString())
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

        // Checking the earning side first means that if the user id matches both l and i, payType
        // becomes 1. payType 1 shows the diamonds earned per minute. payType 2 shows the coin
        // cost, using the server text r when present. Any other user gets payType 0, and both pay
        // labels are hidden.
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

    override fun getImPageInfoSuccess(
        userVideoInfo: impageinfo
    ) {
        logIfEnabled { LogUtil.d(TAG, "getImPageInfoSuccess -- callaa 数据= ${userVideoInfo.p} ： ${userVideoInfo.e}") }

        com.callenia.baselibrary.utils.CacheData.mixVideo = userVideoInfo.mixedFlow
        callReportTime = userVideoInfo.callReportTime
        anchorNick = userVideoInfo.tName
        anchorAvatar = userVideoInfo.z
        GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.certificate_img2), CacheData.mAvatar)
        GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.certificate_img3), anchorAvatar)
        forbidSendGift = userVideoInfo.isPayWarn
        // This overwrites any mPayUserId already set by getRoomIdSuccess, so whichever callback
        // runs last wins.
        Constants.mPayUserId = userVideoInfo.payUserId
        logIfEnabled { LogUtil.d(TAG, "getImPageInfoSuccess -- callaa 数据= ${userVideoInfo.p} ： ${userVideoInfo.e}") }

        // The first chat entry is the intro text p, attributed to the current user with the
        // current time.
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
        // The location rows are shown only when mSex is 0. Rows 2 and 3 are also hidden for video
        // types 1 and 3.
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

        // Video types 1 and 3 read the gold value from d; all other types read it from e.
        if (videoType == 1 || videoType == 3) {
            gold = userVideoInfo.d
            findViewById<TextView>(R.id.sound_dinwei2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.sound_dinwei2).visibility = View.GONE
            gold = userVideoInfo.e
        }
        // The nickname is filled in only when an avatar exists, so a peer with no avatar keeps the
        // layout's default name text.
        if (!TextUtils.isEmpty(anchorAvatar)) {
            if (videoType == 1 || videoType == 3) {
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_avatar), anchorAvatar)
            } else {
                GlideUtilNew.loadCircleIcon(findViewById<ImageView>(R.id.iv_avatar2), anchorAvatar)
            }
            findViewById<TextView>(R.id.tv_nick).text = anchorNick
            findViewById<TextView>(R.id.tv_nick2).text = anchorNick
        }
        // A risk tip is added as a second chat entry only when it is neither null nor empty.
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

}
