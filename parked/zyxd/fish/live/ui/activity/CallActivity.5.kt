package zyxd.fish.live.ui.activity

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
import android.util.Log
import com.callenia.baselibrary.bean.GiftItem
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.GiftMsg
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.IdT
import com.callenia.baselibrary.bean.Msg
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import zyxd.fish.live.App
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
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.GiftClickCallBack
import zyxd.fish.live.utils.LiveRoomListener
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.showToast

class CallActivity : BaseActivity(), CallContract.View, ChatEndContract.View, ChatContract.View,
    GiftClickCallBack, CallPageView {

    val TAG = "CallActivity"

    private var mLv: Int = 0
    private var mAvatarLv: Int = 0
    private var messageAdapter: MsgAdapter? = null
    private var isFinish: Boolean = false
    private var showFloat: Boolean = false
    private var l = 0
    private var t = 0
    private var second = 0
    private var hangup: Boolean = false
    private var consumeTime = 0
    private var callRecordId: Long = 0
    private var anchorId: Long = 0 //主播用户Id
    private var messageData: MutableList<MessageBean> = mutableListOf()
    private var videoType = 2
    private var anchorNick: String? = null
    private var friendsCloseVideo: Boolean = false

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
        // Code 6 is shown as a gift-gold dialog, 99 is silently ignored, and every other code goes
        // to SettingUtil.dealWithError.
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
        // Code 3 finishes this page first and shows the refusal dialog 500 ms later on whatever
        // activity ZyBaseAgent reports as current then. Both branches clear iscall and iswindow
        // before finishPage(3).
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
    var giftCount: Int = 0
    var giftItem: GiftItem? = null
    /**
     * The chosen item and count are kept in fields because sendGiftSuccess reads them again,
     * through giftItem!!, once the server replies.
     */
    override fun clickGift(position: Int, giftItem: GiftItem, giftCount: Int) {
        this.giftCount = giftCount
        this.giftItem = giftItem

        // 调接口发送礼物
        var list = ArrayList<String>()

        // Each entry has the form "<giftItem.a>:<count>", for example "12:3" for three of item 12.
        // Only one entry is ever sent per click.
        var giftData: String = "" + giftItem.a + ":" + giftCount
        list.add(giftData)
        mPresenter.sendGift(SendGift(CacheData.mUserId, list, anchorId, 1))
    }

    private fun receiveGiftMsgSuccess(sendGiftBean: SendGiftBean) {
        logIfEnabled {
            LogUtil.d(TAG, "展示礼物" + sendGiftBean.giftImg)
        }
        val giftImg = sendGiftBean.giftImg
        // Any name containing ".png" is shown directly. Everything else is treated as an
        // animation, queued in the play helper, and then given a png name for the reward row.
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
            // String.replace swaps every occurrence, so "a.mp4" becomes "a.png". A name without
            // "mp4" falls through to the svga replacement.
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
        // The count is set after construction because the SendGiftBean constructor takes no size.
        sendGiftBean.theSendGiftSize = giftNum
        // The text message is posted before the reward row is updated.
        receiveMsgSuccess(popupMessage)
        receiveGiftMsgSuccess(sendGiftBean)
    }

    // 新消息加入列表并滚动到底部
    private fun receiveMsgSuccess(msg: MessageBean) {
        // Adding the message, refreshing the adapter and scrolling to the last index keeps the
        // newest message visible. The list is never trimmed.
        messageData.add(msg)
        messageAdapter?.notifyDataSetChanged()
        findViewById<MaxHeightRecyclerView>(R.id.lv_message).scrollToPosition(messageData.size - 1)
    }

    // 送礼成功：更新等级，通过通话通道发送礼物消息
    override fun sendGiftSuccess(gold: Gold) {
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
        // Message type 3 wraps the gift. The same JSON goes to the anchor over the call channel
        // and is rendered locally through dealGiftMsg, so both sides show the same payload.
        val giftData = Gson().toJson(Msg(3, giftMsg))
        App.sCall().sendGift(anchorId.toString(), giftData)
        dealGiftMsg(giftData, 3)
        // The gift panel is dismissed only when giftItem.e is 2. For other values it stays open
        // for repeat sends.
        if (giftItem!!.e == 2) {
            callPresenter.mDialogHelper.dialog?.dismiss()
        }
        // gold.g is added to the message list only when it is neither null nor empty.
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

    fun uploadHeartSuccess(code: Int, idT: IdT?, msgCode: Int, msg: String) {
        if (code == 1) {
            // isFinish guards this block so a success heartbeat with code 1 hangs up and finishes
            // the page at most once while it is false.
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
                // msgCode 5 means the call balance ran out. Only the paying user, matched against
                // Constants.mPayUserId, is sent to recharge; the other side just sees the server
                // message.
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
                // The global call and window flags are cleared before finishing, so nothing
                // reading CacheData treats the call as still active.
                CacheData.iscall = false
                CacheData.iswindow = false
                finishPage(4)
            }

        } else {
            logIfEnabled {
                LogUtil.d(TAG, "heartbeat" + idT?.c)
            }
            idT?.let {
                // A non-zero idT.a is taken as the call record id. Only when it is 0 is idT.b
                // taken as the new balance.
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
        // For video types 2 and 4, back opens a retention dialog instead of closing. For any other
        // type back does nothing, because super is never called.
        if (videoType == 2 || videoType == 4) {
            callPresenter.retentionVideoDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
        }
    }

    private fun showFloatView() {
        // Both branches set iswindow and showFloat. Video floats get the type, anchor and
        // camera-off state, while the voice float gets the elapsed seconds.
        if (videoType == 2 || videoType == 4) {
            CacheData.iswindow = true
            showFloat = true
            VideoFloatManager.show(this, this, videoType, anchorId, friendsCloseVideo, true)
        } else {
            CacheData.iswindow = true
            showFloat = true
            VoiceFloatManager.show(this, second, true)
        }


    }

    /**
     * This returns true when the overlay permission is missing and the settings screen was opened
     * with request code 122. It returns false when the permission is already granted.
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

    fun gaussianBlurBitmap(image: Bitmap, width: Int, height: Int): Bitmap? {
        var mBitmap: Bitmap? = null
        try {
            /**
             * 需要对其进行缩放后再进行模糊
             */
            Log.d("inputimg", image.byteCount.toString() + "")
            // getBitmap passes the source's own width and height, so in that path this copy is the
            // same size and nothing is downscaled.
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
            // The blur radius of 15 is within the 0 to 25 range ScriptIntrinsicBlur accepts. The
            // output allocation is written and then copied back into output.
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
        // This returns null whenever any step throws, and the RenderScript context is not
        // destroyed on that path.
        return mBitmap
    }

    fun getBitmap(url: String): Bitmap? {
        try {
            val aURL = URL(url)
            val conn = aURL.openConnection() as HttpURLConnection
            val lenghtOfFile = conn.contentLength
            conn.connect()
            val `is` = conn.inputStream
            // The buffer size comes from Content-Length. When the server omits it, the length is
            // -1, the BufferedInputStream constructor throws, and the method returns null.
            val bis = BufferedInputStream(`is`, lenghtOfFile)
            // decodeStream returns null for data it cannot decode. Assigning that to a non-null
            // Bitmap throws, which is caught, so the result is null.
            val input: Bitmap = BitmapFactory.decodeStream(bis)
            bis.close()
            `is`.close()
            Log.d("outimg", input.width.toString() + "")
            // The full-size downloaded bitmap is blurred, and this runs the network read on the
            // calling thread.
            return gaussianBlurBitmap(input, input.width, input.height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
