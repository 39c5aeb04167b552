package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.LogUtil
import zyxd.fish.live.pageview.AnswerPageView
import zyxd.fish.live.presenter.AnswerPresenter

/** The callee's side of a video call: extras user_id, video_type, enter_time, fromEnter. */
class AnswerActivity : AppCompatActivity(), AnswerPageView {
    val TAG = "AnswerActivity"
    private val presenter by lazy { AnswerPresenter(this) }
    private var isRecycled = false
    @get:JvmName("giftPlayHelperLazy") private val giftPlayHelper by lazy(AnswerActivityGiftPlayHelper)

    fun getGiftPlayHelper(): GiftPlayHelper = giftPlayHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("user_id")?.let { presenter.userId = AppUtils.toLong(it) }
    }

    /** The hang-up confirmed by the user or forced by the heartbeat: tells the other side and closes. */
    fun sureExitRoom(source: String) {
        LogUtil.d(TAG, "sureExitRoom: $source")
        presenter.sendHangupMessage(source)
        finish()
    }

    fun recycleRes() {
        if (isRecycled) return
        isRecycled = true
        AnswerActivityRecycleRes()
        presenter.onDestroy()
    }

    override fun onDestroy() {
        recycleRes()
        super.onDestroy()
    }
}
