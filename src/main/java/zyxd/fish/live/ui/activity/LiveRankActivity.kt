/*
 * Shows the donation ranking of the current anchor as three pages of DayRankFragment, one each for
 * day, week and month. initView wires up the tab indicator and the help overlay. initData requests
 * the rank and builds the pages whatever the outcome, storing the response in data only on
 * success. Tapping a tab sets childType and moves the pager to the matching page.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.api.createApiService
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.getLiveRoomDonationRankData
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.activity_live_rank.*
import zyxd.fish.live.adapter.MyPagerAdapter2
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.fragment.DayRankFragment
import zyxd.fish.live.utils.MagicIndicatorUtil
import zyxd.fish.live.utils.ToastUtil

/**
直播间排行榜界面*/
class LiveRankActivity : BaseActivity() {
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Filled only from a code 0 response; it stays null on a refusal or a network error.
     */
    var data: getLiveRoomDonationRankData? = null
    var childType = 1 //1 日榜 2 周榜 3月榜

    // 懒加载ApiService
    private val apiService: ApiService by lazy { createApiService() }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_live_rank
    }

    override fun initData() {
        layout_item.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The request pairs the logged-in user id with CacheData.anchorId, runs on the io
        // scheduler, delivers on the main thread and is retried with RetryWithDelay.
        apiService
            .getLiveRoomDonationRank(UserReq(CacheData.mUserId, CacheData.anchorId)
            )
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                Log.e("getLiveRoomDonationRank", it.toString())
                // initVpView runs whether or not code is 0, so the tabs show even when the rank
                // request is refused; on a network error the pages are built as well.
                if (it?.code == 0) {
                    data = it.data
                    initVpView()
                } else {
                    initVpView()
                    ToastUtil.showToast(it?.msg)
                }
            }) {
                // This branch runs once the retries give up.
                Log.e("refreshLiveRoomData", "" + it.message)
                initVpView()
                ToastUtil.showToast(it.message)
            }


    }

    override fun start() {

    }

    override fun initView() {
        cycleMenus()

        // Lets the help text scroll inside its own view.
        live_rank_help_text.movementMethod = ScrollingMovementMethod.getInstance()

        live_rank_back.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
        live_rank_help.setOnClickListener {
            live_rank_help_re.visibility = View.VISIBLE
        }
        // Tapping the overlay background or the close button both hide the help panel.
        live_rank_help_re.setOnClickListener {
            live_rank_help_re.visibility = View.GONE
        }
        live_rank_help_close.setOnClickListener {
            live_rank_help_re.visibility = View.GONE
        }

    }

    private fun initVpView() {
        // Clearing first means a repeated call rebuilds the three pages instead of stacking more;
        // page indexes 0, 1 and 2 match the tab indexes.
        mFragments.clear()
        mFragments.add(DayRankFragment.getInstance(0))
        mFragments.add(DayRankFragment.getInstance(1))
        mFragments.add(DayRankFragment.getInstance(2))
        // A new adapter is created on each call with an empty extra list; the tab labels come from
        // cycleMenus.
        live_rank_vp.adapter = MyPagerAdapter2(supportFragmentManager, mFragments, ArrayList())
        live_rank_vp.currentItem = 0
        // With three pages, a limit of 3 reaches every other page from any position, so all
        // fragments stay created.
        live_rank_vp.offscreenPageLimit = 3
    }


    private fun cycleMenus() {
        // The callback receives the index of the tapped tab, in the same order as the three
        // labels.
        MagicIndicatorUtil.initMagicIndicator(
            this,
            live_magic_view,
            live_rank_vp,
            R.drawable.bg_rect_tran,
            1f,
            false,
            mutableListOf(
                "贡献日榜",
                "贡献周榜" ,
                "贡献月榜"

            ),
            14f,
            R.color.color_F2F2F7,
            R.color.main_color,
            R.color.white,
            0,
            30,
            {
                // Tab index 0, 1 or 2 maps to childType 1, 2 or 3 and to the same pager page. For
                // example, tapping the week tab (index 1) sets childType to 2 and shows page 1;
                // any other index is ignored.
                when(it){
                    0 ->{
                        childType = 1
                        live_rank_vp.currentItem = it
                    }
                    1 ->{
                        childType = 2
                        live_rank_vp.currentItem = it
                    }
                    2 ->{
                        childType = 3
                        live_rank_vp.currentItem = it
                    }
                }

            },
        )

    }
}
