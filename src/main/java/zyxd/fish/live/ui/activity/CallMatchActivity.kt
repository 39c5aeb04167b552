/*
 * Screen that runs a quick match. On start it plays background music, starts a 30-second give-up
 * timer and asks the presenter to begin matching for the type passed in the intent. The presenter
 * answers through the matchContract.View callbacks: a start success stores the match id and shows
 * the per-minute price, while a cancel success or an error closes the screen. The back button, a
 * cancel success and the matcheve event call releasePlay, and onDestroy calls it again, so the
 * timer and player are released however the screen closes.
 */
package zyxd.fish.live.ui.activity

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.widget.TextView

import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.bean.startmatchRequest

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.matcheve
import zyxd.fish.live.mvp.contract.matchContract
import zyxd.fish.live.mvp.presenter.matchPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.showToast

class CallMatchActivity() : BaseActivity(),
    matchContract.View {
    /**
     * Match type read from the intent extra "type", default 0; the value 1 picks the voice wording
     * in the cancel toast.
     */
    var calltype = 0

    @JvmField
    var content = this
    /**
     * Created on first access in initView; the null checks cover the case where MediaPlayer.create
     * gives no player.
     */
    private val mPlayer: MediaPlayer? by lazy {
        MediaPlayer.create(this, com.zysj.tcyda.R.raw.match_musicbg)
    }
    /**
     * Fires once after 30 000 ms, ignoring per-second ticks; on finish it shows a no-match toast
     * and closes the screen.
     */
    val timer: CountDownTimer? =
        object : CountDownTimer(30 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showToast(this@CallMatchActivity, this@CallMatchActivity, "啊哦，暂时未能速配到有缘人，稍后再试哦")
                finish()
            }
        }
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_call_match
    }

    override fun initData() {
        // Links the lazily created presenter to this view so its callbacks reach this activity.
        mPresenter!!.attachView(this)
    }

    private val mPresenter: matchPresenter by lazy {
        matchPresenter()
    }

    override fun initView() {
        if (mPlayer != null) {
            mPlayer!!.start()
        }
        if (timer != null) {
            timer.start()
        }
        // Read before the start request so the request carries the chosen type.
        calltype = intent.getIntExtra("type", 0)
        mPresenter!!.getstartQuickMatch(startmatchRequest(CacheData.mUserId, calltype))
        findViewById<TextView>(R.id.match_back).setOnClickListener {
            finish()
            releasePlay()
        }
        findViewById<TextView>(R.id.call_match_stop).setOnClickListener {
            AppUtil.trackEvent(this, "click_StopMacth")
            // The screen stays open here and closes in getcancelQuickMatchSuccess once the cancel
            // succeeds.
            mPresenter!!.getcancelQuickMatch(Test(CacheData.mUserId))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlay()
    }

    /**
     * 开始速配回调
     */
    override fun getstartQuickMatchSuccess(userInfo: startmatch) {
        // Field b is kept as the match id, and field a is shown as coins per minute; both branches
        // set the same text.
        CacheData.order_matchid = userInfo.b
        if (calltype == 1)
            findViewById<TextView>(R.id.call_match_text).text = "今日缘分 " + userInfo.a + "金币/分钟"
        else
            findViewById<TextView>(R.id.call_match_text).text = "今日缘分 " + userInfo.a + "金币/分钟"
    }

    /**
     * 取消速配回调
     */
    override fun getcancelQuickMatchSuccess(userInfo: refreshHello) {
        if (calltype == 1)
            showToast(this, this, "已退出语音速配")
        else
            showToast(this, this, "已退出视频速配")
        finish()
        releasePlay()
    }

    override fun hideLoading() {
    }

    override fun start() {
    }

    override fun sureExitRoom(source: String) {
    }

    override fun getuseVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        // msgCode 5 also opens another screen before this one finishes.
        if (msgCode == 5) {
            MFGT.gotoEtcActivity("语音速配")
        }
        finish()
        showToast(this, this, msg)
    }

    override fun showError2(code: Int, msg: String) {
        // Unlike showError, this only shows the message and keeps the screen open.
        showToast(this, this, msg)
    }

    /**
     * Runs on the main thread when a matcheve event is posted, closing the screen and releasing
     * audio and timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun laidianlins(event: matcheve) {
        finish()
        releasePlay()
    }

    /**
     * Cancelling the timer stops a pending no-match toast and finish. This can run twice, for
     * example after the back button and again in onDestroy.
     */
    private fun releasePlay() {
        if (timer != null) {
            timer.cancel()
        }
        if (mPlayer != null) {
            mPlayer!!.release()
        }
    }

    override fun getdelVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getuploadVideoCoverSuccess(userInfo: refreshHello) {
    }

    override fun getmyVideoCoverListSuccess(userInfo: myVideoCoverList) {
    }
    // 关注对方
    fun followOther(userId:Long){
    }
    fun showLoading() {
        // 可选加载动画
    }


}
