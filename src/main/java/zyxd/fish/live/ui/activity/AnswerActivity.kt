/*
 * Runs the callee's screen through fixed stages. onCreate registers for EventBus, sets the global
 * call flags, reads the extras, loads the caller's nickname and requests the call info. accept
 * starts local media and reports the answer. connectSuccess2 switches to the in-call layout and
 * starts the timer and heartbeat. Each EventAnswerTime then ticks the clock. sureExitRoom hangs up
 * and reports it, and onDestroy undoes the registrations and flags. Constants and CacheData carry
 * the call state that other code reads.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.IdT2
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.bean.RoomSig
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.VideoCall2
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.event.EventAnswerTime
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.App
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.mvp.contract.AcceptContract
import zyxd.fish.live.mvp.presenter.AcceptPresenter
import zyxd.fish.live.pageview.AnswerPageView
import zyxd.fish.live.presenter.AnswerPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.ExitRoomListener
import zyxd.fish.live.utils.ToastUtil

/**
 * The callee's side of a call (extras user_id, video_type, discountType): shows the caller, accepts through
 * App.sCall().accept and AcceptPresenter.notifyAccept, or rejects; once connected the timer and the answer
 * heartbeat run until either side hangs up.
 */
class AnswerActivity : AppCompatActivity(), AnswerPageView, AcceptContract.View, ExitRoomListener {
    val TAG = "AnswerActivity"
    private val presenter by lazy { AnswerPresenter(this) }
    private val acceptPresenter by lazy { AcceptPresenter() }
    private var isRecycled = false
    /**
     * Without the extra this is 2. In accept, types 2 and 4 open the camera into the local view;
     * any other type goes to hands-free audio.
     */
    private var videoType = 2
    private var discountType = 0
    /**
     * Counts EventAnswerTime events, one per tick. The count is shown as mm:ss, passed to hangup
     * and mirrored into Constants.callLength.
     */
    private var second = 0
    /**
     * Guards connectSuccess2, so the layout switch, remote view, timer and heartbeat start only
     * once even if that callback arrives again.
     */
    private var accepted = false
    /**
     * The JvmName rename keeps the generated property getter from clashing on the JVM with the
     * public getGiftPlayHelper() below.
     */
    @get:JvmName("giftPlayHelperLazy") private val giftPlayHelper by lazy(AnswerActivityGiftPlayHelper)

    fun getGiftPlayHelper(): GiftPlayHelper = giftPlayHelper

    /**
     * Falls back to 0 when presenter.userId is null, for example when the "user_id" extra was
     * absent.
     */
    private val callerId get() = presenter.userId ?: 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer)
        ZyBaseAgent.cacheVideoPage(this)
        EventBus.getDefault().register(this)
        acceptPresenter.attachView(this)
        Constants.isCommunication = true
        CacheData.isanswer = true
        // The string extra is converted and stored before callerId is first read by
        // requestUserInfo and getCallInfo below.
        intent.getStringExtra("user_id")?.let { presenter.userId = AppUtils.toLong(it) }
        videoType = intent.getIntExtra("video_type", 2)
        discountType = intent.getIntExtra("discountType", 0)
        presenter.initCallTime()
        RequestManager.requestUserInfo(callerId, null, object : RequestBack() {
            override fun onSuccess(o: Any?, msg: String?, code: Int, flag: Int) {
                (o as? PersonaRespond)?.let { findViewById<TextView>(R.id.answer_nick).text = it.a }
            }
        })
        acceptPresenter.getCallInfo(VideoCall2(CacheData.mUserId, callerId, videoType, "", discountType))
        findViewById<View>(R.id.answer_accept).setOnClickListener { accept() }
        findViewById<View>(R.id.answer_reject).setOnClickListener { reject() }
        findViewById<View>(R.id.answer_hang).setOnClickListener {
            presenter.retentionVideoDialog(this, "缘分不易，确定要挂断吗？", "留下", "去意已决", this)
        }
    }

    /**
     * The ringtone is stopped before anything else, so it does not keep ringing while the call
     * connects.
     */
    private fun accept() {
        RingToneHelper.getInstance().stop("answer")
        val room = Constants.roomId.toString()
        App.sCall().accept(callerId.toString(), room, room, this, videoType)
        if (videoType == 2 || videoType == 4) {
            App.sCall().openCamera(true, findViewById<TXCloudVideoView>(R.id.answer_mine_view))
            AnswerActivityStartAcceptCallCamera()
        } else {
            App.sCall().setHandsFree(true)
            AnswerActivityStartAcceptCallMute()
        }
        // This only reports the answer; the page moves to its in-call layout later, in
        // connectSuccess2.
        acceptPresenter.notifyAccept(VideoInfoRequest(CacheData.mUserId, callerId, videoType, "", discountType, YiDunHelper.getVideoAnswer()))
    }

    private fun reject() {
        RingToneHelper.getInstance().stop("answer")
        // The server report is not awaited: a failure is only logged, and the call is rejected and
        // the page closed either way.
        RetrofitHelper.getApiService(ApiService::class.java).rejectCall(VideoCall(CacheData.mUserId, callerId, 2, ""))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({}, { LogUtil.d(TAG, "拒绝失败：" + it.message) })
        App.sCall().reject()
        CallAgent.stopCalling()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun answerTime(event: EventAnswerTime) {
        second++
        Constants.callLength = second
        // For example, 75 ticks display as 01:15 (75 / 60 = 1, 75 % 60 = 15).
        findViewById<TextView>(R.id.answer_time).text = String.format("%02d:%02d", second / 60, second % 60)
    }

    /** The hang-up confirmed by the user or forced by the heartbeat: leaves the call and closes. */
    override fun sureExitRoom(source: String) {
        LogUtil.d(TAG, "sureExitRoom: $source")
        // Passes the seconds counted so far and the source label, so a forced and a confirmed
        // hang-up can be told apart.
        App.sCall().hangup(callerId.toString(), second, videoType, source)
        RetrofitHelper.getApiService(ApiService::class.java).disconnectCall(VideoCall(CacheData.mUserId, callerId, videoType, ""))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({}, { LogUtil.d(TAG, "挂断上报失败：" + it.message) })
        finish()
    }

    override fun getCallInfoSuccess(roomSig: RoomSig?) {
        LogUtil.d(TAG, "来电房间：" + roomSig?.p)
    }

    override fun connectSuccess(roomId: Long) {
        LogUtil.d(TAG, "接通房间：$roomId")
    }

    override fun connectSuccess2(result: IdT2) {
        // Returns early on any repeat call, which would otherwise restart the timer and heartbeat.
        if (accepted) return
        accepted = true
        Constants.isVideoIng = true
        findViewById<View>(R.id.answer_accept).visibility = View.GONE
        findViewById<View>(R.id.answer_reject).visibility = View.GONE
        findViewById<View>(R.id.answer_tip).visibility = View.GONE
        findViewById<View>(R.id.answer_time).visibility = View.VISIBLE
        findViewById<View>(R.id.answer_hang).visibility = View.VISIBLE
        App.sCall().startRemoteView(callerId.toString(), findViewById<TXCloudVideoView>(R.id.answer_other_view))
        presenter.setAcceptState(true)
        presenter.startTimer()
        // The heartbeat is started with the id from the connect result, turned into a string.
        presenter.startHeart(this, callerId, videoType, result.a.toString())
    }

    override fun getGiftListSuccess(giftList: GiftList?) {
        LogUtil.d(TAG, "礼物：" + giftList)
    }

    override fun followSuccess() {
        ToastUtil.showToast("关注成功")
    }

    /**
     * This error rejects the call and closes the page, unlike showError, which only shows a toast.
     */
    override fun showError2(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
        App.sCall().reject()
        finish()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(code: Int, msgCode: Int, msg: String) {
        ToastUtil.showToast(msg)
    }

    /**
     * The isRecycled flag means the presenter is released only once, even if this public method
     * runs before onDestroy does.
     */
    fun recycleRes() {
        if (isRecycled) return
        isRecycled = true
        AnswerActivityRecycleRes()
        presenter.onDestroy()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        acceptPresenter.detachView()
        CallAgent.stopCalling()
        CacheData.isanswer = false
        // Clears the cached video page only if it is still this page, so a newer call page
        // registered since then is left in place.
        if (ZyBaseAgent.getVideoPage() === this) ZyBaseAgent.clearVideoPage()
        recycleRes()
        super.onDestroy()
    }
}
