/*
 * Presenter for a video call page that owns the call's per-second timer, heartbeat delegation,
 * server-time offset, hang-up dialog and final teardown. startTimer runs a HandlerThread whose
 * handler re-posts itself every second and broadcasts one shared EventCallTime on EventBus. When
 * it finds the video page finished, recycleRes tears everything down and resets the global call
 * flags in Constants, CacheData and IMAgent. initCallTime and sendHangupMessage meet only through
 * the interval saved in SpUtils2, so the hang-up timestamp is server-based only after initCallTime
 * has succeeded. onDestroy and recycleRes share the thread and handler fields with startTimer and
 * null them, so a later startTimer builds fresh ones.
 */
package zyxd.fish.live.presenter

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.callenia.baselibrary.bean.EditCallRecordReq
import com.callenia.baselibrary.bean.ServerTimeRes
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.event.EventCallTime
import com.callenia.baselibrary.event.ShenCeTrackEvent
import com.callenia.baselibrary.event.ShenCeTrackType
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.RequestDataBackNew
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.tencent.imsdk.conversation.IMAgent
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.App
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.AnswerPageManager
import zyxd.fish.live.manager.CallHeartHelper
import zyxd.fish.live.manager.CallVideoRemindHelper
import zyxd.fish.live.manager.VideoFloatManager
import zyxd.fish.live.manager.VoiceFloatManager
import zyxd.fish.live.pagemodel.CallModel
import zyxd.fish.live.pageview.CallPageView
import zyxd.fish.live.ui.activity.CallActivity
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.ExitRoomListener
import zyxd.fish.live.utils.ImUtils
import zyxd.fish.live.utils.SoftManager
import zyxd.fish.live.utils.ToastUtil

class CallPagePresenter(private val view: CallPageView) {

    /**
     * Nullable but starts at 0; sendHangupMessage and recycleRes skip their per-user steps only
     * when it is null, not when it is 0.
     */
    var userId: Long? = 0L
    var userVersion = ""

    // 通话时间
    private val timeMsg = 1
    private var isAccept = false
    /**
     * One event object is posted on every tick, so subscribers see the same instance each second
     * rather than a new one.
     */
    private val timeEvent = EventCallTime(timeMsg)
    private var threadTask: HandlerThread? = null
    private var handler: Handler? = null

    val videoRemindHelper by lazy {
        CallVideoRemindHelper()
    }

    private val model by lazy {
        CallModel()
    }

    private val callHeartHelper by lazy {
        // Built with a reference to this presenter; it holds its own accept flag, which
        // setAcceptState keeps in step with isAccept.
        CallHeartHelper(this)
    }

    val giftPlayHelper by lazy {
        GiftPlayHelper()
    }

    val mEndPlayer by lazy {
        MediaPlayer.create(KBaseAgent.application, R.raw.end)
    }

    val mSoftManager by lazy {
        SoftManager(KBaseAgent.context).init()
    }

    val mDialogHelper by lazy {
        DialogHelper2()
    }

    private var retentionDialog: CustomDialog? = null

    fun setAcceptState(isAccept: Boolean) {
        this.isAccept = isAccept
        callHeartHelper.isAccept = isAccept
    }

    fun onDestroy() {
        model.onDestroy()
        callHeartHelper.quick()
        // Both fields are nulled so that a later startTimer sees neither and builds a new thread
        // and handler instead of returning early.
        if (threadTask != null) {
            threadTask?.quitSafely()
            threadTask = null
        }
        if (handler != null) {
            handler?.removeMessages(timeMsg)
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /** An unanswered hang-up silences the dialling tone. */
    fun stopPlay(activity: Activity) {
        RingToneHelper.getInstance().stop("14")
    }

    /** The call's record is finished once the hang-up has reached the server. */
    fun DelayEditCallRecord(
        userId: Long, otherId: Long, state: Int, recordId: Long, isConnect: Int,
        price: String?, nick: String?, avatar: String?, duration: Long
    ) {
        val req = EditCallRecordReq(userId, otherId, state, recordId, isConnect, price, nick, avatar, duration)
        // Runs one second later on the shared ZyBaseAgent handler; the empty callback means the
        // response, success or failure, is not acted on here.
        ZyBaseAgent.HANDLER.postDelayed({
            model.editCallRecord(req, object : RequestDataBackNew() {})
        }, 1000)
    }

    fun receiveAnswerHeart() {
        callHeartHelper.receiveAnswerHeart()
    }

    fun startHeart(activity: CallActivity, toUserId: Long, version: Int, roomId: String?) {
        callHeartHelper.report(activity, toUserId, version, roomId)
    }

    fun reportHeart(
        activity: CallActivity,
        toUserId: Long,
        version: Int,
        roomId: String?,
        dataBack: RequestDataBack
    ) {
        model.reportHeart(toUserId, version, roomId, dataBack)
    }

    fun startTimer() {
        // Repairs a half-built state: a thread without a handler is quit, and a handler without a
        // thread is dropped, so the check below returns early only when both exist and a timer is
        // already ticking.
        if (handler == null && threadTask != null) {
            threadTask?.quitSafely()
            threadTask = null
        } else {
            if (threadTask == null) {
                handler?.removeMessages(timeMsg)
                handler = null
            }
        }
        if (handler != null && threadTask != null) {
            return
        }
        // The thread is started before the Handler is built on its looper, because getLooper
        // returns null for a thread that has not been started.
        threadTask = HandlerThread("callVideoTask").apply {
            start()
        }
        handler = object : Handler(threadTask!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Checked on each tick: once the video page is finished, recycleRes runs on this
                // background thread and, by not re-posting, ends the loop.
                if (AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                    recycleRes()
                    return
                }
                if (msg.what == timeMsg) {
                    // Re-posting before broadcasting keeps a one-second cadence; the first tick
                    // arrives one second after startTimer, not immediately.
                    handler?.sendEmptyMessageDelayed(timeMsg, 1000)
                    EventBus.getDefault().post(timeEvent)
                }
            }
        }
        handler?.sendEmptyMessageDelayed(timeMsg, 1000)
    }

    private fun recycleRes() {
        // onDestroy quits this very thread with quitSafely, which lets the current message finish,
        // so the rest of this method still runs.
        onDestroy()
        YiDunHelper.resetVideoCall()
        AppUtils.updateHangUpInfo(null)
        ZyBaseAgent.clearVideoPage()
        giftPlayHelper.quit()
        Constants.isVideoIng = false
        CacheData.videoIng = false
        IMAgent.callingType = 0
        Constants.callType = 0
        Constants.isCommunication = false
        // isHangUp is cleared only after 1200 ms, so code checking it shortly after teardown still
        // sees a hang-up that was just flagged.
        postDelay(1200) {
            Constants.isHangUp = false
        }
        Constants.isOnCalling = false
        Constants.mPayUserId = 0
        IMAgent.callingType = 0
        IMAgent.isCalling = false
        Constants.videoCalling = false
        Constants.answerUserId = ""
        isAccept = false
        Constants.isCall = 0
        CacheData.isanswer = false
        CacheData.iscall = false
        // Call SDK and float-window cleanup may throw; the exception is printed and swallowed so
        // the CacheData flags after the block are still cleared.
        try {
            if (userId != null) {
                App.sCall().stopRemoteView(userId.toString())
            }
            App.sCall().clearBeauty()
            VideoFloatManager.remove()
            VoiceFloatManager.remove()
            VideoFloatManager.recycle()
            RingToneHelper.getInstance().stop("13")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CacheData.iswindow = false
        CacheData.iscall = false

        try {
            // stop is called only while playing, then the player is reset and released; the dialog
            // dismissal shares this try, so a player failure skips it.
            if (mEndPlayer.isPlaying) {
                mEndPlayer.stop()
            }
            mEndPlayer.reset()
            mEndPlayer.release()
            mDialogHelper.dismiss()
            mDialogHelper.dialog?.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun retentionVideoDialog(context: Activity, title: String, title2: String, title3: String, listener: ExitRoomListener) {
        // A new dialog is built only when none exists or the old one is no longer showing, so
        // repeated taps while it is visible do not stack dialogs.
        if (retentionDialog == null || !retentionDialog!!.isShowing) {
            retentionDialog = CustomDialog(context, R.layout.dialog_close_live5)
            retentionDialog?.fromBottom()
            retentionDialog?.setText(R.id.tv_title, title)
            retentionDialog?.setText(R.id.btn_cancel, title2)
            retentionDialog?.setText(R.id.btn_sure, title3)
            retentionDialog?.setOnClick(R.id.btn_cancel) {
                retentionDialog?.closeDialog()
                retentionDialog = null
            }
            // Cancel and any other dismissal both clear the field, so the next call rebuilds the
            // dialog.
            retentionDialog?.setOnDismissListener {
                retentionDialog?.closeDialog()
                retentionDialog = null
            }
            // Confirming hangs up: the track event and IM hang-up message go out first, then the
            // shared call flags are cleared, the communicate task is stopped and the listener is
            // told to leave the room.
            retentionDialog?.setOnClick(R.id.btn_sure) {
                sendTrackEvent("用户手动挂断结束视频通话", true)
                sendHangupMessage("拨打方主动挂断")
                // 标识主动挂断
                Constants.isHangUp = true
                IMAgent.isCalling = false
                Constants.callType = 0
                Constants.videoCalling = false
                Constants.isCommunication = false
                IMAgent.callingType = 0
                DialogManger.dismiss(retentionDialog)
                retentionDialog = null
                AnswerPageManager.stopCommunicateTask()
                listener.sureExitRoom("拨打页面用户手动挂断")
                EventBus.getDefault().post("postBeautyOpenPreview")
                ToastUtil.showToast("通话结束")
            }
            BusinessHelper.addPageDialog(retentionDialog, context)
            retentionDialog?.show()
        }
    }

    /**
     * The event is posted on EventBus rather than sent directly; isConnect tells subscribers
     * whether the call was connected when it ended.
     */
    fun sendTrackEvent(reason: String, isConnect: Boolean) {
        val event = ShenCeTrackEvent()
        event.isConnect = isConnect
        event.reason = reason
        event.type = ShenCeTrackType.CALL_ACTIVITY
        EventBus.getDefault().post(event)
    }

    // 取消拨打电话
    fun clickCancelCall() {
        sendTrackEvent("取消拨打电话", false)
    }

    fun trackHangUp(
        userId: Long,
        userVersion: String?,
        userDuration: Long,
        chatType: String?,
        isDefaultAvatar: Boolean,
        hangUpRule: String?,
        hangupReason: String?
    ) {
        // Gender 0 maps to 男 and any other value to 女; the call kind passed here is always 视频.
        ShenCeTrackHelper.callVideo(
            AppUtils.longToStr(userId),
            userVersion,
            if (AppUtils.getMyGender() == 0) "男" else "女",
            userDuration,
            chatType,
            isDefaultAvatar,
            hangUpRule,
            hangupReason,
            "视频"
        )
    }

    // 埋点需要 开始通话前拿时间做计算
    fun initCallTime() {
        // startTime is taken before the request so the round trip measured below covers the whole
        // network delay.
        val startTime = System.currentTimeMillis()
        model.requestServerTime(object : RequestDataBack {
            override fun onSuccess(
                any: Any?,
                msg: String?,
                json: String?,
                code: Int,
                requestTag: Int?,
                other: Any?,
                page: Int
            ) {
                if (any is ServerTimeRes) {
                    val endTime = System.currentTimeMillis()
                    val netTime = (endTime - startTime)
                    // intervalTime equals the server time minus endTime, so adding it to the local
                    // clock gives server time, as AnswerPresenter stores it under the same key.
                    // Example: start 10000, end 10300, server 9800 gives -500.
                    val intervalTime = any.a - (startTime + netTime)
                    // The server's value is stored as the video start time together with the
                    // offset; onFail or a response of another type leaves both keys as they were.
                    SpUtils2.putLong(SpKey.KEY_START_VIDEO_TIME, any.a)
                    SpUtils2.putLong(SpKey.KEY_SERVER_TIME_INTERVAL, intervalTime)
                }
            }

            override fun onFail(msg: String?, code: Int, other: Any?, page: Int) {}
        })
    }

    fun sendHangupMessage(message: String?) {
        // Nothing is sent when userId is null.
        userId?.let {
            // Defaults to 0 when initCallTime never succeeded, so the timestamp falls back to the
            // device clock. Example: a device time of 20000 with a stored interval of -500 sends
            // 19500.
            val interval: Long = SpUtils2.getLong(
                SpKey.KEY_SERVER_TIME_INTERVAL,
                0
            )
            ImUtils.sendHangupVideo(
                AppUtils.longToStr(it),
                System.currentTimeMillis() + interval, // 这里要使用服务器时间
                message
            )
        }
    }

}
