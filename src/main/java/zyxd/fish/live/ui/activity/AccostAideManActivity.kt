/*
 * Shows a banner of recommended users loaded when data is first set up. A non-empty result list c
 * replaces the shared list and shows the "has data" tip. An empty result hides the banner and
 * shows the "no data" tip. The adapter holds mRecommendLists itself, so clearing and refilling it
 * and then notifying the adapter refreshes the banner. mPosition is updated by banner page changes
 * and by clicks. A click on a card opens that user's profile, and a click on its video button
 * starts a video call with the user's a value.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.callenia.baselibrary.bean.QuickAccostUserManBean
import com.callenia.baselibrary.bean.QuickAccostUserManResult
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.view.BannerCustomHelloBoy
import com.to.aboomy.pager2banner.IndicatorView
import com.youth.banner.itemdecoration.MarginDecoration

import zyxd.fish.live.R
import zyxd.fish.live.adapter.AccostAideManAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.CallManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.ui.view.MyIndicatorView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

class AccostAideManActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_accost__aide_man
    }

    override fun initData() {
        getRecommendLists()
    }

    override fun initView() {
        val mTitle = "上线通知"
        AppUtil.initBackView(this, mTitle, 0, true) {
            finish()
        }
        initAideManView()
    }

    private fun getRecommendLists() {
        // The request carries the current user's id from CacheData.mUserId, and the result is cast
        // to QuickAccostUserManResult.
        RequestManager.getAccostAideManList(this, Test(CacheData.mUserId), object : RequestBack() {
            override fun onSuccess(
                respObj: Any,
                desc: String,
                ret: Int,
                what: Int,
            ) {
                val result = respObj as QuickAccostUserManResult
                if (result.c.isNotEmpty()) {
                    findViewById<BannerCustomHelloBoy>(R.id.accostAideManBanner).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.accostHaveDataTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.accostNoDataTip).visibility = View.GONE
                    // Clears and refills the same list instance instead of assigning a new list,
                    // because the adapter keeps a reference to this one.
                    mRecommendLists.clear()
                    mRecommendLists.addAll(result.c)
                    mAdapter.notifyDataSetChanged()
                } else {
                    findViewById<BannerCustomHelloBoy>(R.id.accostAideManBanner).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.accostHaveDataTip).visibility = View.GONE
                    findViewById<TextView>(R.id.accostNoDataTip).visibility = View.VISIBLE

                }
            }

            // A failed request only shows a toast with the message and leaves the banner and tips
            // as they were.
            override fun onFail(msg: String, ret: Int, what: Int) {
                AppUtil.showToast(this@AccostAideManActivity, msg)
            }
        })
    }

    private val TAG = "搭讪助手男号："

    private val mRecommendLists = mutableListOf<QuickAccostUserManBean>()

    /**
     * Created on first use in initAideManView, so the banner starts with the empty list until the
     * request fills it.
     */
    private val mAdapter by lazy {
        AccostAideManAdapter(mRecommendLists)
    }

    /**
     * Set by the indicator callback on each page change, and by a click to the tapped card's user.
     */
    private var mPosition = 0
    private fun initAideManView() {
        // The indicator is made invisible with transparent colours, and it serves only to report
        // each page change as a new mPosition.
        val indicatorView: IndicatorView = MyIndicatorView(this, MsgCallback { index ->
            mPosition = index
        })
            .setIndicatorColor(Color.TRANSPARENT)
            .setIndicatorSelectorColor(Color.TRANSPARENT)

        findViewById<BannerCustomHelloBoy>(R.id.accostAideManBanner).also {
            it.setAdapter(mAdapter)
            // The banner turns pages automatically every 8000 ms, which is 8 seconds.
            it.setAutoTurningTime(8000L)
            it.setIndicator(indicatorView)
            it.setAutoPlay(true)
            it.setPageMargin(40, 16)
            it.addItemDecoration(MarginDecoration(16))
        }

        mAdapter.setOnItemChildClickListener { _, v, _ ->
            mPosition = mRecommendLists.indexOf(v.tag as QuickAccostUserManBean)
            when (v.id) {
                com.zysj.tcyda.R.id.accostAideManItem -> {
                    jumpToPersonPage()
                }
                com.zysj.tcyda.R.id.accostAideManToVideo -> {
                    jumpToVideoPage()
                }
            }

        }

    }

    /**
     * 跳转相应的个人用户信息页面
     */
    private fun jumpToPersonPage() {
        // Reads mRecommendLists at mPosition, so the position must already have been set by the
        // click handler or the page callback.
        MFGT.gotoUserInfoActivity(
            this,
            mRecommendLists[mPosition].a,
            "搭讪助手",
            false
        )
    }

    /**
     * 跳转至视频通话页
     */
    private fun jumpToVideoPage() {
        // Records the tracking event before the call is started.
        AppUtil.trackEvent(this, "click_VideoCallBT_OnlineNotification_Male")
        CallManager().callVideo(
            this@AccostAideManActivity,
            mRecommendLists[mPosition].a, "搭讪助手"
        )
    }

    /**
     * 点击返回键
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun start() {

    }
}
