/*
 * Shows the summary screen after a video call: a blurred avatar background, this week's call
 * figures, a level progress arc and an optional charm-ranking entry. On each resume it requests
 * the week detail for the room_id extra. The response is stored as JSON in the base library's
 * CacheData.weekBean, then read back and parsed, so a failed request still renders whatever JSON
 * an earlier call cached. Parsed data flows into updateEndView, initProgress and the charm layout,
 * in that order. The blurred bitmap is built off the main thread and held in soundBitmap until
 * onDestroy clears the view and recycles it.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.callenia.baselibrary.bean.WeekCallDetailBean
import com.callenia.baselibrary.bean.bannerRequest
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.view.GaoSiImageView
import com.callenia.baselibrary.view.HalfCircleView
import com.callenia.baselibrary.widget.round.RoundLinearLayout
import com.google.gson.Gson

import kotlin.math.roundToInt

import zyxd.fish.live.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/**
 * 视频通话结束界面
 */
class VideoEndActivity : BasePage() {

    private val TAG = "视频通话结束页："

    // 头像高斯模糊背景图
    private var soundBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_video_end)
        // setContentView must come first, because every findViewById in initView needs the
        // inflated layout.
        initView()
        initData()
    }

    fun initView() {
        initEndView()

        findViewById<TextView>(R.id.end_back_btn).setOnClickListener {
            finish()
        }

        // 设置价格
        findViewById<RoundLinearLayout>(R.id.end_set_price_btn).setOnClickListener {
            AppUtil.trackEvent(this, "click_InPriceSettingBT_InVideoCallEnd_Female")

            AppUtil.jumpToGoddessWebView(this)
        }

        // 魅力榜跳转
        findViewById<ImageView>(R.id.endCharmJump).setOnClickListener {
            MFGT.gotoGoddessSubsidyCenter(this)
        }
    }

    /**
     * Replaces the stored intent so that the following onResume reads the new room_id rather than
     * the one from the first launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen refetches the week detail. With
        // no room_id extra nothing is requested and the views keep their layout defaults.
        if (intent != null) {
            (intent.getStringExtra("room_id"))?.let {
                getWeekCallDetail(it)
            }
        }
    }

    private fun initEndView() {
        // The blur is skipped entirely when no avatar is cached.
        if (!TextUtils.isEmpty(CacheData.mAvatar)) {
            // getBitmap with 20F runs on a worker thread so the avatar fetch and blur stay off the
            // UI thread. A null result leaves the background unchanged.
            Thread {
                val bitmap = findViewById<GaoSiImageView>(R.id.end_head_bg).getBitmap(CacheData.mAvatar, 20F)
                if (bitmap == null) {
                    return@Thread
                }
                runOnUiThread {
                    // If the activity was destroyed in the meantime, onDestroy has already run and
                    // will not recycle this bitmap, so it is recycled here instead.
                    if (isDestroyed) {
                        bitmap.recycle()
                        return@runOnUiThread
                    }
                    // Kept in the field so onDestroy can release it later.
                    soundBitmap = bitmap
                    findViewById<GaoSiImageView>(R.id.end_head_bg).setImageBitmap(soundBitmap)
                    findViewById<GaoSiImageView>(R.id.end_head_bg).setMaskColor(Color.parseColor("#4D000000"))
                    findViewById<GaoSiImageView>(R.id.end_head_bg).showMask()
                }
            }.start()
        }
    }

    /**
     * Both outcomes end in getWeekCallData. Success first overwrites the shared cache with the
     * response re-serialized to JSON, while failure renders whatever JSON was cached before. A
     * successful call with a null body does neither.
     */
    private fun getWeekCallDetail(roomId: String) {
        RequestManager.weekCallDetail(
            this,
            bannerRequest(CacheData.mUserId, roomId),
            object : RequestBack() {
                override fun onFail(msg: String, code: Int, requestCode: Int) {
                    getWeekCallData()
                }

                override fun onSuccess(o: Any?, msg: String, code: Int, requestCode: Int) {
                    o?.let {
                        com.callenia.baselibrary.utils.CacheData.weekBean = Gson().toJson(it)
                        getWeekCallData()
                    }
                }
            })
    }

    // 本周视频通话详情数据
    private fun getWeekCallData() {
        // Reads from the shared cache rather than the response object, which lets the failure path
        // reuse earlier data. With nothing cached, the screen is left untouched.
        val weekJson = com.callenia.baselibrary.utils.CacheData.weekBean
        if (weekJson == "") {
            return
        }
        val weekBean = Gson().fromJson(weekJson, WeekCallDetailBean::class.java)
        updateEndView(weekBean)
        initProgress(weekBean)

        // 魅力榜视图显示
        val charmData = weekBean.l ?: return
        if (charmData.a) {
            // 显示
            findViewById<FrameLayout>(R.id.endCharmLayout).visible()
        } else {
            // 隐藏
            findViewById<FrameLayout>(R.id.endCharmLayout).gone()
        }

        // Title and subtitle are replaced only when the server sends non-empty text; otherwise the
        // layout text remains.
        if (!charmData.b.isEmpty()) {
            findViewById<TextView>(R.id.endCharmTitle)?.apply {
                text = charmData.b
            }
        }
        if (!charmData.c.isEmpty()) {
            findViewById<TextView>(R.id.endCharmSubTitle)?.apply {
                text = charmData.c
            }
        }
    }

    /**
     * 初始化结束界面参数
     */
    private fun updateEndView(data: WeekCallDetailBean?) {
        if (data == null) {
            return
        }
        findViewById<TextView>(R.id.end_video_time).setText(data.a)
        findViewById<TextView>(R.id.end_video_all_time).setText(data.b)
        // A level value of "S0" is displayed as 无, and any other value is shown as is.
        findViewById<TextView>(R.id.end_level).setText(if ("S0" == data.e) "无" else data.e)
        findViewById<TextView>(R.id.end_video_price).setText("${data.c}金币/分钟")
        findViewById<TextView>(R.id.video_end_tip).setText(data.d)
        // The string resource is used as a format pattern filled with data.h, and the result is
        // parsed as HTML, so tags in it render as styling instead of literal text.
        findViewById<TextView>(R.id.end_set_price).setText(
            Html.fromHtml(
                String.format(
                    AppUtils.getString(com.zysj.tcyda.R.string.video_end_set_price),
                    data.h
                )
            )
        )
    }

    private fun initProgress(data: WeekCallDetailBean?) {
        if (data == null) {
            return
        }
        // The k flag picks between two arc layouts. When set, the arc is filled to 100 with no
        // unit, the second hint comes from video_end_progress_hint1 with data.e, and the
        // next-level label is hidden. Otherwise the arc shows the remaining minutes and the next
        // level from data.f.
        if (data.k) {
            // 满级
            findViewById<HalfCircleView>(R.id.half_circle_progress).setShowUnit(false)
            findViewById<HalfCircleView>(R.id.half_circle_progress).setValue(100F)
            val hint = resources.getString(com.zysj.tcyda.R.string.video_end_progress_hint1, data.e)
            findViewById<HalfCircleView>(R.id.half_circle_progress).setHint("你已经是")
            findViewById<TextView>(R.id.video_end_start_level).text = data.e
            findViewById<HalfCircleView>(R.id.half_circle_progress).setSecondHint(hint)
            findViewById<TextView>(R.id.video_end_level).visibility = View.GONE
        } else {
            findViewById<HalfCircleView>(R.id.half_circle_progress).setShowUnit(true)

            val hint = resources.getString(com.zysj.tcyda.R.string.video_end_progress_hint, data.f)
            findViewById<HalfCircleView>(R.id.half_circle_progress).setHint(hint)
            findViewById<HalfCircleView>(R.id.half_circle_progress).setSecondHint("还需通话")

            // A negative j is clamped to 0, so j = -3 shows 0分钟 instead of a negative count.
            var totalSecond = data.j
            if (totalSecond < 0) {
                totalSecond = 0
            }
            findViewById<HalfCircleView>(R.id.half_circle_progress).setUnit("${totalSecond}分钟")

            findViewById<TextView>(R.id.video_end_start_level).setText(data.e)
            findViewById<TextView>(R.id.video_end_level).visibility = View.VISIBLE
            findViewById<TextView>(R.id.video_end_level).text = data.f

            // 设置进度视图
            if (data.i >= 0 && data.g > 0) {
                var progress = (((data.i.toFloat() / data.g) * 1000).roundToInt() / 1000F * 100)
                findViewById<HalfCircleView>(R.id.half_circle_progress).setValue(progress)
            }
        }
    }

    private fun requestHtmlInfo() {
        // The response goes to a separate RequestHtmlInfoCallback instance, not to this activity.
        RequestManager.getHtmlUrl(CacheData.mUserId, RequestHtmlInfoCallback())
    }

    fun initData() {
        // Called once per creation from onCreate, unlike the week detail, which reloads on every
        // resume.
        requestHtmlInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The image view is cleared before recycling so it never holds a recycled bitmap. Failures
        // inside the try are printed rather than propagated.
        findViewById<GaoSiImageView>(R.id.end_head_bg).dismissMask()
        try {
            if (findViewById<GaoSiImageView>(R.id.end_head_bg) != null) findViewById<GaoSiImageView>(
                R.id.end_head_bg
            ).setImageBitmap(
                null
            )
            if (soundBitmap != null) {
                soundBitmap?.recycle()
                soundBitmap = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
