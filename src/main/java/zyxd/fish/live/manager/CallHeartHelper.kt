/*
 * Runs the caller's heartbeat for an accepted video call on its own HandlerThread. report() fills
 * the request, starts the thread and posts message 1; the handler then reports to the server and
 * posts message 1 again every 5 seconds. Each reply is checked. A normal reply refreshes the
 * balance and, for peers on version 2.9.51 or later, sends an IM probe and counts it against the
 * peer's receipts. Code 1, a "通话已结束" message, any other non-zero code, or too many missed receipts
 * ends the call. quick() posts message 0 so the worker thread calls cancelTask and tears down the
 * loop.
 */
package zyxd.fish.live.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.callenia.baselibrary.bean.IdT
import com.callenia.baselibrary.bean.VideoHeartReq
import com.callenia.baselibrary.event.CallHeartbeatEvent
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.VersionUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.App
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.presenter.CallPagePresenter
import zyxd.fish.live.ui.activity.CallActivity
import zyxd.fish.live.utils.ImUtils
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil

/**
 * 远端视频通话状态查询，每隔5秒查询一次
 */

class CallHeartHelper(private val presenter: CallPagePresenter) {
    /**
     * Set by report(). Checked to see whether the page has finished, and used to exit the room
     * when the call ends.
     */
    private var callActivity: CallActivity? = null
    private val tag = "CallHeartHelper_"
    /**
     * Both are rebuilt by each initTask and set to null by cancelTask, so later posts through
     * handler?. are dropped.
     */
    private var threadTask: HandlerThread? = null
    private var handler: Handler? = null

    //心跳任务是否已开启
    private var isStartTask = AtomicBoolean(false)

    //是否已接听
    var isAccept = false

    //是否已向接听方发送过心跳消息
    private var isSendMsg = AtomicBoolean(false)
    /**
     * The same event object is reused for every balance post. Its IdT is replaced just before each
     * post.
     */
    private val eventCallHeartBeat = CallHeartbeatEvent(null)

    //本地心跳次数与接听方心跳回执次数，用于校验通道是否异常
    private var localCount = 0
    /**
     * Only receiveAnswerHeart increments this; it is compared with localCount in the success
     * callback.
     */
    private var receiveCount = 0
    /**
     * Only counts one peer receipt. The channel check happens in the next successful heartbeat
     * reply.
     */
    fun receiveAnswerHeart() {
        receiveCount += 1
        log("咚咚咚咚video receive answerHeart:$receiveCount" + "_local:$localCount")
        log("接收接听方心跳")
    }

    /**
     * Posts message 0 so the worker thread runs cancelTask. If no task is running, the handler is
     * null and nothing happens.
     */
    fun quick() {
        log("quick")
        handler?.sendEmptyMessage(0)
    }

    /**
     * One request object is reused across calls. report() fills a with our own id, b with the peer
     * id, c with gender and d with desc.
     */
    private val request = VideoHeartReq(0L, 0L, 0, "")
    /**
     * The guards run in order: accepted, page alive, non-zero peer id, heartbeat not yet running.
     * Only a call that passes all four starts the loop; later calls return early.
     */
    fun report(activity: CallActivity, userId: Long, gender: Int, desc: String?) {
        log("start task:$userId" + "_${isStartTask.get()}" + "_isAccept:$isAccept")
        if (!isAccept) {
            return
        }
        if (AppUtils.isPageFinish(activity)) {
            log("video page is finish")
            return
        }
        if (userId == 0L) {
            log("userId=0")
            return
        }
        if (isStartTask.get()) {
            log("心跳已启动")
            return
        }
        // initTask calls cancelTask, which clears isStartTask. So the flag must be set after
        // initTask, or it would be reset to false.
        this.callActivity = activity
        initTask()
        isStartTask.set(true)
        log("report")
        val message = Message()
        message.what = 1
        request.a = AppUtils.getUserId()
        request.b = userId
        request.c = gender
        request.d = desc
        message.obj = request
        // Stored hang-up info is cleared first and then replaced with the current request.
        AppUtils.updateHangUpInfo(null)
        AppUtils.updateHangUpInfo(request)
        // Message 1 is handled on the worker thread and goes straight to startReportTask for the
        // first heartbeat.
        handler?.sendMessage(message)
    }

    /**
     * quitSafely still runs messages that are already due but drops delayed ones.
     * removeCallbacksAndMessages also clears the pending 5-second tick.
     */
    private fun cancelTask() {
        isStartTask.set(false)
        threadTask?.quitSafely()
        threadTask = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun initTask() {
        cancelTask()
        threadTask = HandlerThread("CallHeartHelperTask")
        threadTask?.start()
        val looper = threadTask?.looper
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
        // looper is not null here.
        handler = object : Handler(looper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                log("receive:${msg.what}_${msg.obj}")
                // Every message first checks the global video page. If that page has finished, the
                // loop stops whatever the message was.
                if (AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                    cancelTask()
                    return
                }
                when (msg.what) {
                    1 -> {
                        // If message 1 carries anything other than a VideoHeartReq, nothing is
                        // rescheduled, so the loop quietly ends.
                        msg.obj.run {
                            if (this is VideoHeartReq) {
                                startReportTask(this)
                            }
                        }
                    }

                    0 -> {
                        cancelTask()
                    }
                }
            }
        }
    }

    /**
     * Runs one heartbeat and schedules the next one. Stops the loop if the page has finished, the
     * presenter has no peer id, or the user is logged out (own id 0).
     */
    private fun startReportTask(videoReq: VideoHeartReq) {
        if (AppUtils.isPageFinish(callActivity)) {
            log("page finish")
            cancelTask()
            return
        }
        //页面不存在，或者另一方userId为null时，或当前用户已登出。停止执行
        val activity = callActivity ?: return
        // The report uses the presenter's userId, not videoReq.b.
        val userId = presenter.userId
        if (userId == null || userId == 0L) {
            log("page userId null")
            cancelTask()
            return
        }
        if (AppUtils.getUserId() == 0L) {
            cancelTask()
            return
        }

        // The next tick is queued before the request goes out. The 5-second cadence therefore does
        // not wait for the reply, and a failed request does not stop the loop.
        val message = Message()
        message.what = 1
        message.obj = videoReq
        handler?.sendMessageDelayed(message, 5000)

        presenter.reportHeart(
            activity,
            userId,
            videoReq.c,
            videoReq.d,
            object : RequestDataBack {
                // A failure is only logged; the tick queued earlier keeps the heartbeat going.
                override fun onFail(msg: String?, code: Int, obj: Any?, payStatus: Int) {
                    log("heart fail:$code")
                }

                override fun onSuccess(
                    answer: Any?,
                    msg: String?,
                    detail: String?,
                    code: Int,
                    count: Int?,
                    result: Any?,
                    payStatus: Int
                ) {
                    log("heart success:$code" + "_${msg}_$count" + "_${detail}")
                    log("IM初始化流程_answer:$answer" + "_version:${presenter.userVersion}")
                    // If the call is not accepted, the reply is ignored, but the loop keeps
                    // running.
                    if (!isAccept) {
                        log("当前用户未接听")
                        return
                    }
                    if (AppUtils.isPageFinish(ZyBaseAgent.getVideoPage())) {
                        log("电话页面已经结束")
                        this@CallHeartHelper.quick()
                        return
                    }
                    // Only code 0 refreshes the stored hang-up info.
                    if (code == 0) {
                        AppUtils.updateHangUpInfo(videoReq)
                    }
                    // Peers below 2.9.51, or with an empty version, skip both the IM probe and the
                    // receipt check.
                    if (!TextUtils.isEmpty(presenter.userVersion) && VersionUtil.isEqualOrHigh(
                            presenter.userVersion, "2.9.51"
                        )
                    ) {
                        //只有大版本号之后才有该变量，才进行IM探测
                        //正常返回code == 0后，对接听方发起消息确认
                        if (!TextUtils.isEmpty(presenter.userVersion) && userId != 0L && code == 0) {
                            // The IM probe goes to the peer, whose reply arrives through
                            // receiveAnswerHeart.
                            isSendMsg.set(true)
                            log("咚咚咚咚video send callHeart")
                            val receiverId = AppUtils.longToStr(userId)
                            ImUtils.sendC2CMsg2("answerHeart", receiverId)
                        }

                        //一次正常返回，视为校准1次
                        localCount += 1
                        // Within the version gate, localCount grows on every success, whatever the
                        // code. The peer is expected to match it with receipts.
                        log("IM初始化流程_心跳校验，receiveCount:$receiveCount" + "_localCount:$localCount")
                        log("咚咚咚咚video receiveCount:" + "$receiveCount" + " localCount:" + "$localCount")
                        if (localCount > receiveCount) {
                            //如果本地叠加数大于对方回执数，规定3次差值后，视为通道异常
                            val checkCount = localCount - receiveCount
                            // Example: with receiveCount 3 and localCount 7, the difference is 4,
                            // which is greater than 3, and 3 is greater than 2, so the call is
                            // hung up. With 2 receipts or fewer, this check never ends the call.
                            if (checkCount > 3 && receiveCount > 2) {
                                log("咚咚咚咚video exist")
                                log("IM初始化流程_心跳校验 心跳连接超时")
                                log(msg = "接收不到对方心跳结束页面")
                                presenter.sendHangupMessage("")
                                presenter.sendTrackEvent("拨打方心跳接口：接收不到接听方心跳，结束通话", true)
                                callActivity?.sureExitRoom("拨打方心跳接口：接收不到接听方心跳，结束通话")
                                callActivity?.recycleRes(2)
                                this@CallHeartHelper.quick()
                                return
                            }
                        }
                    }

                    //返回0或1时，用返回的余额刷新本地余额
                    if (code == 0 || code == 1) {
                        // Both code 0 and code 1 refresh the cached balance, and only when answer
                        // is an IdT. The shared event is reposted with the new value.
                        if (answer is IdT) {
                            CacheData.mUserBalance = answer.b
                            AppUtils.cacheMyMoney(KBaseAgent.application.applicationContext, answer.b)
                            eventCallHeartBeat.setIdT(answer)
                            EventBus.getDefault().post(eventCallHeartBeat)
                        }
                    }
                    // Code 1 ends the call. It removes the floating window, hangs up through the
                    // call service, sends a hang-up message, stops the loop and destroys the
                    // presenter.
                    if (code == 1) {
                        VideoFloatManager.remove()
                        log("IM初始化流程_callHeart")
                        log(msg = "视频通话流程_IM初始化流程_callHeartHelper")
                        App.sCall()
                            .hangup(
                                AppUtils.longToStr(userId),
                                Constants.callLength,
                                videoReq.c,
                                "拨打心跳异常：${code}_${msg}_${detail}"
                            )
                        // A count of 5 shows the low-balance screen and toast, but only to the
                        // paying user. The screen only opens if the current activity is still
                        // alive.
                        if ((count != null && count == 5)) {
                            //付费方才给余额不足提示
                            if (AppUtils.getUserId() == Constants.mPayUserId) {
                                if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
                                    MFGT.gotoEtcActivity("拨打方：视频中余额不足")
                                }
                                ToastUtil.showToast("余额不足，请充值后再续缘分")
                            }
                        }
                        log(msg = "电话异常退出心跳")
                        presenter.sendHangupMessage("")
                        this@CallHeartHelper.quick()
                        presenter.sendTrackEvent(
                            "拨打方心跳接口,心跳接口结束通话：code=${code}，msgCode=${count},msg:$msg",
                            true
                        )
                        presenter.onDestroy()
                        callActivity?.sureExitRoom("拨打方心跳接口,心跳接口结束通话：code=${code}，msgCode=${count},msg:$msg")
                        callActivity?.recycleRes(3)
                        return
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        // An exact match on this text ends the call, whatever the code was.
                        if (TextUtils.equals(msg, "通话已结束")) {
                            log("IM初始化流程_sureExitRoom 2")
                            log(msg = "视频通话流程_IM初始化流程_sureExitRoom 1")
                            log(msg = "电话异常退出心跳 通话已结束")
                            presenter.sendHangupMessage("")
                            presenter.sendTrackEvent(
                                "拨打方心跳接口：返回的消息内容包含通话已结束：$msg",
                                true
                            )
                            callActivity?.sureExitRoom("拨打方心跳接口：返回的消息内容包含通话已结束：$msg")
                            callActivity?.recycleRes(4)
                            this@CallHeartHelper.quick()
                            return
                        }
                    }
                    // Any code other than 0, including 2 and above or negative values, shows the
                    // server message and ends the call.
                    if (code == 0) {
                        //正常心跳返回
                    } else {
                        log(msg = "电话异常退出心跳 非正常退出")
                        log("视频通话流程_IM初始化流程_sureExitRoom 2")
                        com.callenia.baselibrary.utils.ToastUtil.showToast(msg)
                        presenter.sendHangupMessage("")
                        presenter.sendTrackEvent(
                            "拨打方心跳接口,返回异常状态：code=${code}，msgCode=${count},msg:$msg",
                            true
                        )
                        callActivity?.sureExitRoom("拨打方心跳接口,返回异常状态：code=${code}，msgCode=${count},msg:$msg")
                        callActivity?.recycleRes(5)
                        this@CallHeartHelper.quick()
                    }
                }

            })
    }

    /**
     * Writes a log line only when the config switch is on.
     */
    private fun log(msg: String) {
        val openLog = ConfigValue.openLog()
        if (openLog) {
            LogUtil.print(tag, msg)
        }
    }

}
