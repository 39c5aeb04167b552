/*
 * Shows a paged two-column grid of video pool items, fetched through DatingVideoPre with type 2
 * and 20 items per request, inside a pull-to-refresh layout. Refresh resets currentPage to 1 and
 * load-more reuses it, while onSuccess writes it from the response and then advances it, so page
 * state lives only in that field. A placeholder covers the grid only while the adapter is empty.
 * Item clicks either start a call or copy the list into the shared cacheList and open
 * VideoDiscountActivity. When fromTag is 1, resume and pause record enter and leave tracking
 * events.
 */
package zyxd.fish.live.ui.fragment.dating

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.VideoPoolItem
import com.callenia.baselibrary.bean.VideoPoolList
import com.callenia.baselibrary.bean.VideoPoolReq
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.extras.initRefreshLayout
import com.callenia.baselibrary.extras.showToast
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.decorate.GridItemSpaceDecoration
import com.callenia.baselibrary.widget.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.fragment_dating_hot.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.ui.activity.VideoDiscountActivity
import zyxd.fish.live.adapter.HomeDatingAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.NetworkChangeEvent2
import zyxd.fish.live.manager.CallManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.mvp.contract.DatingVideoView
import zyxd.fish.live.mvp.presenter.DatingVideoPre
import zyxd.fish.live.utils.FlagHelper
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.ToastUtil

class DatingFraHigh(private val fromTag: Int) : BaseSimpleFragment(), DatingVideoView {
    private val TAG = "约会高颜页"
    /**
     * Holds the next page to request; onSuccess leaves it one past the page just loaded, and
     * finishLoad uses its value of 1 to tell a refresh from a load-more.
     */
    private var currentPage = 1
    private val mAdapter by lazy { HomeDatingAdapter(2) }
    private val datingVideoPre: DatingVideoPre by lazy { DatingVideoPre(this) }
    /**
     * fromTag 0 selects the home variant of the layout; any other value selects the standalone
     * one.
     */
    override fun attachLayoutRes(): Int {
        return if (fromTag == 0) R.layout.fragment_dating_hot_home else R.layout.fragment_dating_hot
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return mSmartRefresh
    }

    override fun initViews(view: View) {
        if (!NetWorkUtil.isNetworkConnected()) {
            netErrorView()
        } else {
            currentPage = 1
            requestData()
        }
        // 初始化列表
        initRl()
        // The first lambda handles pull-to-refresh and restarts from page 1; the second handles
        // load-more and asks for whatever currentPage already holds.
        initRefreshLayout({
            currentPage = 1
            requestData()
        }, {
            requestData()
        })
    }

    /**
     * Any network change event goes through checkData(true), which shows the error placeholder
     * only when no items are loaded, and otherwise shows content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent2) {
        netErrorView()
    }

    private fun initData(data: List<VideoPoolItem>) {
        mAdapter.apply {
            // The adapter is released before the new list is set, so a refresh replaces the old
            // items instead of adding to them.
            release()
            setList(data)
        }
    }

    fun requestData() {
        if (!NetWorkUtil.isNetworkConnected()) {
            // Without a connection no request is sent, but the refresh or load-more spinner is
            // still stopped so it does not hang.
            finishLoad()
            return
        }
        datingVideoPre.getVideoPoolList(VideoPoolReq(CacheData.mUserId, 2, currentPage, 20), "高颜视频")
    }


    private fun initRl() {
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            mRecyclerView?.setBackgroundResource(R.drawable.corner_bg_radius16_top_ffffff)
        }
        mRecyclerView?.apply {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager = LayoutManagerUtil.getGridLayoutManager(context, 2)
            setHasFixedSize(true)
            val spanSpace = 8.dp2px()
            val edgeDis = 16.dp2px()
            // Two columns with 8dp between cells and 16dp on the outer edges.
            this.addItemDecoration(GridItemSpaceDecoration(2, spanSpace, edgeDis, edgeDis))
        }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The call starts only when AppUtils.updateViewTime14(1000) returns true, and only if
            // the current activity is an AppCompatActivity.
            if (AppUtils.updateViewTime14(1000)) {
                val mAct = ZyBaseAgent.getActivity()
                if (mAct is AppCompatActivity) {
                    mAct.let { it -> CallManager().callVideoDiscount(it, item.a, -1, "约会：高颜") }
                }
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (NetWorkUtil.isNetworkAvailable(context)) {
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "跳转视频详情页",
                    "约会：高颜",
                    0L,
                    true,
                    ""
                )
                // The page opens only when AppUtils.updateViewTime(1000) returns true. Tracking is
                // sent before this check, so it is recorded even when the page does not open.
                if (AppUtils.updateViewTime(1000)) {
                    // cacheList is refilled with every loaded item just before
                    // VideoDiscountActivity starts, and the bundle carries the position in that
                    // list.
                    cacheList.clear()
                    cacheList.addAll(mAdapter.data)
                    val bundle = Bundle()
                    // currentPage has already been advanced past the last loaded page. After pages
                    // 1 and 2 load, it is 3, so key_page is 2.
                    bundle.putInt("key_page", currentPage - 1)
                    bundle.putInt("key_position", position)
                    bundle.putInt("key_type", 2)
                    activity?.startActivity(
                        Intent(
                            activity,
                            VideoDiscountActivity::class.java
                        ).putExtras(bundle)
                    )
                }
            } else {
                showToast("网络异常，请检查网络配置")
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "跳转视频详情页",
                    "约会：高颜",
                    0L,
                    false,
                    "网络异常"
                )
            }
        }
    }


    private fun finishLoad() {
        // This must run before onSuccess advances currentPage, otherwise a first-page load would
        // be treated as a load-more.
        if (currentPage == 1) {
            getRefreshLayout()?.finishRefresh()
        } else {
            getRefreshLayout()?.finishLoadMore()
        }
    }

    private fun netErrorView() {
        checkData(true)
    }

    /**
     * isError picks between the error placeholder and the empty placeholder, but both apply only
     * while the adapter holds no items.
     */
    private fun checkData(isError: Boolean) {
        if (mAdapter.data.isEmpty()) {
            if (isError) {
                mPlaceholderView?.showError(AppUtils.getString(R.string.error_null))
                mPlaceholderView?.run {
                    // Retry loads page 1 again when connected. Otherwise it shows a toast and
                    // keeps the error placeholder visible.
                    setOnPlaceholderListener {
                        if (NetWorkUtil.isNetworkConnected()) {
                            currentPage = 1
                            requestData()
                        } else {
                            ToastUtil.showToast(AppUtils.getString(R.string.no_network_toast))
                            mPlaceholderView?.showError(AppUtils.getString(R.string.error_null))
                        }
                    }
                }
            } else {
                mPlaceholderView?.showEmpty(0, AppUtils.getString(R.string.home_null), 0)
            }
        } else {
            mPlaceholderView?.showContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.release()
        datingVideoPre.onDestroy()
    }


    companion object {

        /**
         * Kept in the companion, so one list is shared by all instances and outlives this
         * fragment's view.
         */
        val cacheList = ArrayList<VideoPoolItem>()
    }


    override fun onPause() {
        super.onPause()
        if (fromTag == 1) startTrack()
    }

    override fun onResume() {
        super.onResume()
        if (fromTag == 1) markTrack()
    }


    /**
     * If markTrack set the enter mark, this sends a leave event with the current time and clears
     * the mark. Otherwise it sends a different leave event, but only while the bottom tab and sub
     * tab flags still select this page.
     */
    private fun startTrack() {
        if (isMarkTrackEnterTime) {
            isMarkTrackEnterTime = false
            ShenCeTrackHelper.dating(
                "",
                0,
                0L,
                "高颜 点击跳转到其他页面2",
                "高颜",
                System.currentTimeMillis(),
                false,
                ""
            )
            return
        }

        FlagHelper.apply {
            if (getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT && getClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT) == FlagHelper.SubFlag.DATING_BEAUTY) {
                isMarkTrackEnterTime = false
                ShenCeTrackHelper.dating(
                    "",
                    0,
                    0L,
                    "高颜 点击跳转到其他页面3",
                    "高颜",
                    System.currentTimeMillis(),
                    false,
                    ""
                )
            }
        }
    }

    /**
     * Sets the enter mark and stores the enter time, but only when the bottom entertainment tab
     * and the dating beauty sub tab are the current click flags.
     */
    private fun markTrack() {
        FlagHelper.apply {
            if (getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT && getClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT) == FlagHelper.SubFlag.DATING_BEAUTY) {
                isMarkTrackEnterTime = true
                ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
            }
        }

    }

    override fun onSuccess(result: VideoPoolList) {
        finishLoad()
        // currentPage is overwritten from the response. If the value is 1 the list is replaced,
        // otherwise the items are appended. A first response with 1 then leaves currentPage at 2
        // for the next load-more.
        currentPage = result.c
        if (currentPage == 1) {
            initData(result.a)
        } else {
            mAdapter.addData(result.a)
        }
        // This runs after the list changes, so an empty first page shows the empty placeholder and
        // any items reveal the content.
        checkData(false)
        currentPage += 1
    }

    override fun onFail(code: Int, msg: String?) {
        finishLoad()
        // The spinner is stopped first, and then the code and message are handed to
        // SettingUtil.errorCode with the host activity.
        SettingUtil.errorCode(code, activity, msg)
    }

    override fun showNetError() {
        finishLoad()
    }

    override fun updateDiscountsVideoPool(type: Int) {

    }

    override fun getDiscountsVideoPoolStatus(data: GetDiscountsVideoPoolStatusRes) {

    }

    override fun getVideoPoolPrice(checkDiscountsVideoPoolRes: CheckDiscountsVideoPoolRes) {

    }


}
