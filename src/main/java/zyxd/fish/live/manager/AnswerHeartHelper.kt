/*
 * Runs the answering side's call heartbeat on its own HandlerThread. report starts the loop once
 * the call is accepted: it fills the shared request, rebuilds the thread and posts message 1. The
 * handler for message 1 calls startReportTask, which schedules itself again every 5000 ms and
 * sends a heartbeat through the presenter. quick posts message 0 to tear the thread down, and so
 * do the checks for a finished page, a missing peer id or a logged-out user. The response callback
 * hangs up on an ended call, on a non-zero code, or when too few heartbeats arrive from the peer;
 * otherwise it posts the reply on EventBus.
 */
package zyxd.fish.live.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils

import com.callenia.baselibrary.bean.AnswerHeartRsp
import com.callenia.baselibrary.bean.VideoHeartReq
import com.callenia.baselibrary.event.AnswerHeartbeatEvent
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.VersionUtil
import com.callenia.baselibrary.utils.ZyBaseAgent

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.presenter.AnswerPresenter
import zyxd.fish.live.ui.activity.AnswerActivity
import zyxd.fish.live.utils.ImUtils

/**
 * 接听方通话心跳
 */
class AnswerHeartHelper(private var presenter: AnswerPresenter) {

    /**
     * 是否已经接通？只有接通后，才需要心跳
     */
    var isAccept = false
    /**
     * initTask creates a new one and cancelTask clears it, so it is non-null only while a
     * heartbeat loop exists.
     */
    private var threadTask: HandlerThread? = null
    private val tag = "AnswerHeartHelper_"
    private var handler: Handler? = null
    private var callActivity: AnswerActivity? = null //为了获取页面是否结束

    //防止发送消息的时候，多线程安全
    private val isStartTask = AtomicBoolean(false)
    /**
     * One event instance is reused, and each accepted reply overwrites its data before it is
     * posted.
     */
    private val event = AnswerHeartbeatEvent(null)

    //最后一次活的request暂存
    private var request = VideoHeartReq(0, 0, 0, "")

    //心跳计数，用来与本地计数对比，相差过多则挂断
    private var receiveCount = 1

    /**
     * 接听端收到心跳包，计数+1
     */
    fun receiveCallHeart() {
        // The hang-up comparison against localCount only applies once this count exceeds 2.
        receiveCount++
    }

    /**
     * 快速结束线程任务
     */
    fun quick() {
        // This only asks the heartbeat thread to run cancelTask, and it does nothing when no
        // handler exists.
        handler?.sendEmptyMessage(0)
    }

    private var count = 0
    /**
     * Incremented once per heartbeat response, and only on the version-gated path.
     */
    private var localCount = 0 //与接收心跳计数对比

    /**
     * 在接通的时候，开启通话心跳，每5000ms进行心跳
     */
    fun report(activity: AnswerActivity, otherId: Long, chatType: Int, liveId: String?) {
        // Not accepted yet, page finished, a zero peer id, or a loop already running: each of
        // these makes the call a no-op.
        if (!isAccept) return
        if (AppUtils.isPageFinish(activity)) return
        //如果对方id为0，是一个异常请求
        if (otherId == 0L) return
        //如果正在开启心跳，则不处理
        if (isStartTask.get()) return
        callActivity = activity

        val message = Message().apply {
            what = 1
        }
        // The same request object is mutated on every report, so the queued messages and the
        // stored hang-up info all point to it.
        request.a = AppUtils.getUserId()
        request.b = otherId
        request.c = chatType
        request.d = liveId
        message.obj = request
        initTask()
        // Set after initTask, because initTask calls cancelTask, and cancelTask resets this flag
        // to false.
        isStartTask.set(true)
        AppUtils.updateHangUpInfo(null)
        AppUtils.updateHangUpInfo(request)
        handler?.sendMessage(message)
    }

    //取消任务
    private fun cancelTask() {
        // Clearing the flag lets a later report start a fresh loop; pending messages are then
        // removed so no further heartbeat fires.
        isStartTask.set(false)
        if (threadTask != null) {
            threadTask?.quitSafely()
            threadTask = null
        }
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    //初始化线程相关
    private fun initTask() {
        //如果已经创建，则取消
        cancelTask()
        threadTask = HandlerThread("AnswerHeartHelperTask")
        threadTask!!.start()
        handler = object : Handler(threadTask!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                //通话页面已结束，取消任务
                if (AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                    cancelTask()
                    return
                }
                when (msg.what) {
                    0 -> cancelTask()
                    // A message whose obj is not a VideoHeartReq is ignored.
                    1 -> (msg.obj as? VideoHeartReq)?.apply {
                        startReportTask(this)
                    }
                }
            }
        }
    }

    /**
     * 任务执行，默认一次，之后延迟执行
     */
    private fun startReportTask(heartReq: VideoHeartReq) {
        //页面结束，则停止任务
        if (AppUtils.isPageFinish(callActivity)) {
            quick()
            return
        }
        //未获取到对方id，未接听
        val otherId = presenter.userId
        if (otherId == null || otherId == 0L) {
            quick()
            return
        }
        //如果用户不登录，也要主动取消线程
        if (AppUtils.getUserId() == 0L) {
            quick()
            return
        }

        //无论结果如何，都先安排下一次任务
        val message = Message()
        message.what = 1
        message.obj = heartReq
        // Queued before the request is sent, so the 5000 ms cadence continues even when the
        // callback does nothing.
        handler?.sendMessageDelayed(message, 5000)

        presenter.reportHeart(heartReq.b, heartReq.c, heartReq.d, object : RequestDataBack {
            override fun onSuccess(
                success: Any?,
                msg: String?,
                detail: String?,
                code: Int,
                extraCode: Int?,
                extra: Any?,
                flag: Int,
            ) {
                if (ConfigValue.isOpenLog) LogUtil.d(tag, "接听心跳 result:$success")
                // A reply that arrives while the call is not accepted is dropped.
                if (!isAccept) return
                if (!TextUtils.isEmpty(msg) && TextUtils.equals(msg, "通话已结束")) {
                    ToastUtil.showToast(msg)
                    presenter.sendHangupMessage("")
                    presenter.sendTrackEvent("接听心跳 包含通话已结束 挂断电话", true)
                    callActivity?.sureExitRoom("接听心跳消息提示通话已结束：" + code + "_" + msg + "_" + detail)
                    callActivity?.recycleRes()
                    quick()
                    return
                }

                // Peer checks run only when the peer's version is at least 2.9.51; a blank version
                // skips them.
                if (!TextUtils.isEmpty(presenter.userVersion) &&
                    VersionUtil.isEqualOrHigh(presenter.userVersion, "2.9.51")) {
                    if (code == 0) {
                        // Only a zero code refreshes the hang-up info and notifies the peer by IM.
                        AppUtils.updateHangUpInfo(heartReq)
                        //通过IM通知对方接听心跳
                        val tmp = otherId
                        if (tmp != null && tmp != 0L) {
                            val otherIdStr = AppUtils.longToStr(otherId)
                            ImUtils.sendC2CMsg2("answerHeart", otherIdStr)
                        }
                    }

                    //本地计数比接收计数多出3个以上时，挂断
                    localCount++
                    if (localCount > receiveCount &&
                        localCount - receiveCount > 3 && receiveCount > 2) {
                        // Example: with receiveCount at 3, the call hangs up when localCount
                        // reaches 7, because 7 - 3 = 4 > 3. While receiveCount is 1 or 2, no
                        // hang-up happens here.
                        presenter.sendHangupMessage("")
                        presenter.sendTrackEvent("接听心跳 接收不到拨打方心跳 挂断电话", true)
                        callActivity?.sureExitRoom("接听心跳接收不到拨打心跳超时挂断")
                        callActivity?.recycleRes()
                        quick()
                        return
                    }
                }

                // A non-zero code hangs up on every peer version, after the version-gated checks
                // above.
                if (code != 0) {
                    ToastUtil.showToast(msg)
                    presenter.sendHangupMessage("")
                    presenter.sendTrackEvent("接听心跳 返回异常code:$code $msg 挂断电话", true)
                    callActivity?.sureExitRoom("接听心跳返回code!=0:" + code + "_" + msg + "_" + detail)
                    callActivity?.recycleRes()
                    quick()
                    return
                }
                if (AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                    quick()
                    return
                }

                // Only AnswerHeartRsp replies are published, and they are posted from the
                // heartbeat thread.
                if (success is AnswerHeartRsp) {
                    count++
                    event.setData(success)
                    EventBus.getDefault().post(event)
                }
            }

            // Failures are ignored, and the next heartbeat that is already queued goes out as
            // usual.
            override fun onFail(msg: String?, code: Int, obj: Any?, flag: Int) {}
        })
    }
}
