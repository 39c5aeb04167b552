/*
 * Drives the answering side of a call. It forwards heartbeat and server-time requests to
 * AnswerModel, lets AnswerHeartHelper schedule heartbeats, and runs a one-second timer on its own
 * HandlerThread that posts EventAnswerTime through EventBus. Each tick first checks the video page
 * held by ZyBaseAgent. Once that page is finished, the timer stops and recycleRes resets the
 * global call flags, stops ringtones and floating windows and calls destroy on App.sCall(). The
 * hang-up path shows a confirmation dialog, sends a hang-up IM message stamped with local time
 * plus the offset that initCallTime stores, and posts tracking events.
 */
package zyxd.fish.live.presenter

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.event.EventAnswerTime
import com.callenia.baselibrary.event.RingAndDialEvent
import com.callenia.baselibrary.event.ShenCeTrackEvent
import com.callenia.baselibrary.event.ShenCeTrackType
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogTag
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.RequestDataBackNew
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.ZyLog
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.tencent.imsdk.conversation.IMAgent
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.App
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.imlib.call.ReceiveHeart
import zyxd.fish.live.manager.AnswerHeartHelper
import zyxd.fish.live.manager.AnswerPageManager
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.pagemodel.AnswerModel
import zyxd.fish.live.pageview.AnswerPageView
import zyxd.fish.live.ui.activity.AnswerActivity
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.ExitRoomListener
import zyxd.fish.live.utils.ImUtils
import zyxd.fish.live.utils.ToastUtil

class AnswerPresenter(private var view: AnswerPageView?) {

    //计时消息对象id
    private val timeMsg = 1

    //计时事件
    private val timeEvent = EventAnswerTime(timeMsg)

    /**
     * Defaults to 0, not null, so the userId?.let blocks below still run while it is 0.
     */
    var userId: Long? = 0

    //获取当前的接听方版本
    var userVersion: String? = ""

    val mDialogHelper: DialogHelper2 by lazy {
        DialogHelper2()
    }

    private val model: AnswerModel by lazy {
        AnswerModel()
    }

    private var handler: Handler? = null

    private var threadTask: HandlerThread? = null

    var soundBitmap: Bitmap? = null

    private val answerHeartHelper by lazy {
        AnswerHeartHelper(this)
    }

    private var isAccept = false

    fun setAcceptState(isAccept: Boolean) {
        this.isAccept = isAccept
        answerHeartHelper.isAccept = isAccept
    }

    /**
     * Also reached from recycleRes on the timer thread itself. quitSafely lets the running message
     * finish, and nulling handler stops the tick from re-posting, because the tick re-sends
     * through this field.
     */
    fun onDestroy() {
        model.onDestroy()
        answerHeartHelper.quick()
        threadTask?.quitSafely()
        threadTask = null
        handler?.removeMessages(timeMsg)
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun receiveCallHeart() {
        answerHeartHelper.receiveCallHeart()
    }

    fun startHeart(activity: AnswerActivity, roomId: Long, state: Int, code: String?) {
        answerHeartHelper.report(activity, roomId, state, code)
    }

    fun reportHeart(
        roomId: Long, state: Int, code: String?, resultBack: RequestDataBack
    ) {
        model.reportHeart(roomId, state, code, resultBack)
    }

    /**
     * Repairs a half-built state first: a thread without a handler is quit, and a handler without
     * a thread is dropped. If both then exist, the timer is already running and this returns, so
     * repeated calls never start a second loop. Otherwise a new thread and handler are made and
     * the first tick is queued 1000 ms out.
     */
    fun startTimer() {
        if (handler == null) {
            threadTask?.quitSafely()
            threadTask = null
        } else if (threadTask == null) {
            handler?.removeMessages(timeMsg)
            handler = null
        }

        if (handler != null && threadTask != null) {
            return
        }

        threadTask = HandlerThread("answerVideoTask").also {
            it.start()

            /* 启动线程 */
            handler = object : Handler(it.looper) {
                /* 定义处理消息的方法 */
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val page = ZyBaseAgent.getVideoPage()
                    // When the page is finished no new tick is queued, so the loop ends after this
                    // one cleanup.
                    if (AppUtils.isPageFinish(page)) {
                        recycleRes()
                    } else {
                        when (msg.what) {
                            timeMsg -> {
                                // The next tick is queued before the event is posted, and through
                                // the handler field, so once onDestroy nulls it the chain stops.
                                handler?.sendEmptyMessageDelayed(timeMsg, 1000)
                                EventBus.getDefault().post(timeEvent)
                            }
                        }
                    }
                }
            }.also {
                it.sendEmptyMessageDelayed(timeMsg, 1000)
            }
        }

    }

    /**
     * 释放数据
     */
    private fun recycleRes() {
        // Runs on the timer thread once the page has finished, and its onDestroy call quits that
        // same thread.
        CallAgent.mInvitedId = ""
        CallAgent.mInvitedIdFromMsg = ""
        CallAgent.recycle()
        AppUtils.updateHangUpInfo(null)
        onDestroy()
        //清空当前视频页面
        ZyBaseAgent.clearVideoPage()
        ReceiveHeart.stop()
        CacheData.callInfo = ""
        Constants.isVideoIng = false
        Constants.videoCalling = false
        Constants.isOnCalling = false
        Constants.answerFinish = true
        Constants.isCommunication = false
        // isOnCalling is cleared now and again 1200 ms later, when RingAndDialEvent(true) is
        // posted.
        postDelay(1200) {
            Constants.isOnCalling = false
            EventBus.getDefault().post(RingAndDialEvent(true))
        }

        // Ringtone stop and bitmap recycle sit in their own try block, so a failure there does not
        // skip the flag resets that follow.
        try {
            RingToneHelper.getInstance().stop("40")
            soundBitmap?.recycle()
            soundBitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CacheData.videoIng = false
        CacheData.isanswer = false
        CacheData.iscall = false
        Constants.mPayUserId = 0L
        IMAgent.callingType = 0
        Constants.isCommunication = false
        IMAgent.isCalling = false
        Constants.answerFront = false
        Constants.answerUserId = ""
        Constants.isCall = 0

        // An exception at any step here skips the rest of this block, such as the destroy call and
        // the dialog dismiss.
        try {
            RingToneHelper.getInstance().stop("41")
            RingToneHelper.getInstance().stop("12")
            //移除当前小窗视频
            VideoFloatManager.remove()
            VoiceFloatManager.remove()
            VideoFloatManager.recycle()
            userId?.let {
                App.sCall().stopRemoteView(userId.toString())
            }
            App.sCall().clearBeauty()
            App.sCall().destroy()
            CacheData.iswindow = false
            CacheData.isanswer = false

            //释放界面引用
            mDialogHelper.dismiss()
            mDialogHelper.dialog?.hide()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var retentionDialog: CustomDialog? = null

    /**
     * 接听页面退出触发确认提示框
     * @param context Activity
     * @param title String
     * @param title2 String
     * @param title3 String
     * @param listener ExitRoomListener
     */
    fun retentionVideoDialog(
        context: Activity,
        title: String,
        title2: String,
        title3: String,
        listener: ExitRoomListener
    ) {
        // A dialog already on screen blocks a second one; a kept but hidden instance is simply
        // replaced.
        if (retentionDialog != null) {
            if (retentionDialog!!.isShowing) {
                return
            }
        }

        retentionDialog = CustomDialog(context, R.layout.dialog_close_live5)
        retentionDialog?.fromBottom()

        retentionDialog?.setText(R.id.tv_title, title)
        retentionDialog?.setText(R.id.btn_cancel, title2)
        retentionDialog?.setText(R.id.btn_sure, title3)
        // Cancel and any dismissal both drop the reference, so the next call builds a fresh
        // dialog.
        retentionDialog?.setOnClick(R.id.btn_cancel) {
            retentionDialog?.closeDialog()
            retentionDialog = null
        }
        retentionDialog?.setOnDismissListener {
            retentionDialog?.closeDialog()
            retentionDialog = null
        }
        retentionDialog?.setOnClick(R.id.btn_sure) {
            // Tracking and the hang-up message go out first, then flags are cleared and the dialog
            // is closed, and the communicate task is stopped before listener.sureExitRoom is told
            // to leave.
            sendTrackEvent("用户手动挂断结束视频通话", true)
            sendHangupMessage("接听方主动挂断")
            Constants.isHangUp = true
            IMAgent.isCalling = false
            Constants.callType = 0
            Constants.videoCalling = false
            Constants.isCommunication = false
            IMAgent.callingType = 0

            DialogManger.dismiss(retentionDialog)

            //此时已经挂断的话，则不能再重试接听
            retentionDialog = null
            AnswerPageManager.stopCommunicateTask()
            //关闭当前界面
            listener.sureExitRoom("接听页面用户手动挂断")

            //挂断后，重新开始美颜
            EventBus.getDefault().post("postBeautyOpenPreview")

            ToastUtil.showToast("通话结束")
        }

        BusinessHelper.addPageDialog(retentionDialog, context)

        retentionDialog?.show()
    }

    /**
     * 通知神策统计事件
     * @param reason String
     * @param isConnect Boolean
     */
    fun sendTrackEvent(reason: String, isConnect: Boolean) {
        // Nothing is recorded here directly; the event goes out on EventBus with the
        // ANSWER_ACTIVITY type for a subscriber to handle.
        val event = ShenCeTrackEvent()
        event.setConnect(isConnect)
        event.setReason(reason)
        event.setType(ShenCeTrackType.ANSWER_ACTIVITY)
        EventBus.getDefault().post(event)
    }

    /**
     * 触发神策记录日志
     * @param callId String?  相同呼叫id
     * @param userId String? 通话id
     * @param duration Long 通话时长
     * @param userVersion String? 版本id
     * @param isConnect Boolean
     * @param info String? 相关描述
     */
    fun trackHangUp(
        callId: String?,
        userId: String?,
        duration: Long,
        userVersion: String?,
        isConnect: Boolean,
        info: String?
    ) {
        // Gender 0 maps to male and any other value to female before receiveVideo logs the call as
        // a video call.
        val state: String = if (AppUtils.getMyGender() == 0) "男" else "女"
        //此时调用神策记录有效视频通话日志
        ShenCeTrackHelper.receiveVideo(
            callId, userId, state, duration, userVersion, isConnect, info,
            "视频"
        )
    }

    /**
     * 发送挂断信息
     */
    fun sendHangupMessage(content: String?) {
        //本地与服务器时间差值
        userId?.let {
            // The offset saved by initCallTime is added to local time, or 0 when none is stored;
            // with an offset of 250 and a local time of 1000, the message is stamped 1250. Nothing
            // is sent while userId is null.
            val newTime = SpUtils2.getLong(
                SpKey.KEY_SERVER_TIME_INTERVAL, 0L
            )
            ImUtils.sendHangupVideo(
                AppUtils.longToStr(it),
                System.currentTimeMillis() + newTime,
                content
            )
        }
    }

    fun initCallTime() {
        // Local time before the request; together with the time at the reply, its midpoint
        // estimates when the server read its clock.
        val time = System.currentTimeMillis()
        model.requestServerTime(object : RequestDataBackNew() {
            override fun successBack(tag: String?, data: Any?) {
                // Null data is ignored and a false reply only logs, leaving any stored offset
                // unchanged; the failure path does the same.
                if (data == null) return
                if (data as Boolean) {
                    // 本地与服务器时间差值
                    val newTime: Long =
                        AppUtils.getServerTimeNew() - (time + System.currentTimeMillis()) / 2
                    SpUtils2.put(
                        SpKey.KEY_SERVER_TIME_INTERVAL, newTime
                    )
                } else {
                    ZyLog.w(LogTag.LOG_TAG_HEART, " requestServerTime error")
                }
            }

            override fun failedBack(tag: String?) {
                ZyLog.w(LogTag.LOG_TAG_HEART, " requestServerTime error")
            }
        })
    }

}
