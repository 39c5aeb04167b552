/*
 * Shows a two-column grid of discounted dating videos that loads in pages of 20 through
 * DatingVideoPre and reports results back through the DatingVideoView callbacks. Refresh,
 * load-more, startup and the placeholder retry all go through requestData with the shared
 * currentPage. onSuccess then either replaces or appends the list and moves currentPage on to the
 * next page. When scrolling stops, a random fully visible item starts playing, and the adapter's
 * play callback chains to the next one. Lifecycle methods pause, resume and release playback, and
 * send enter and leave tracking events.
 */
package zyxd.fish.live.ui.fragment.dating

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.VideoPoolItem
import com.callenia.baselibrary.bean.VideoPoolList
import com.callenia.baselibrary.bean.VideoPoolReq
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.DatingClickEvent
import com.callenia.baselibrary.event.UpdateDiscountSuccess
import com.callenia.baselibrary.extras.dp2px
import com.callenia.baselibrary.extras.initRefreshLayout
import com.callenia.baselibrary.extras.postDelay
import com.callenia.baselibrary.extras.showToast
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.decorate.GridItemSpaceDecoration
import com.callenia.baselibrary.widget.PlaceholderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random
import zyxd.fish.live.ui.activity.VideoDiscountActivity
import zyxd.fish.live.R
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

class DatingFraDiscount : BaseSimpleFragment(), DatingVideoView {

    companion object {
        /**
         * Filled with a copy of the adapter's items just before VideoDiscountActivity is started,
         * together with the page and position extras.
         */
        val cacheList: ArrayList<VideoPoolItem> = ArrayList()
    }

    private val TAG = "约会特惠页"
    private val mAdapter by lazy { HomeDatingAdapter(1) }
    private var currentPage = 1
    private val datingVideoPre by lazy {
        DatingVideoPre(this)
    }
    /**
     * Picks the placeholder state from the adapter alone: an empty list shows the error view if
     * isCheckNet is true, or the empty view if it is false; any data shows content.
     */
    private fun checkData(isCheckNet: Boolean) {
        if (mAdapter.data.isEmpty()) {
            if (isCheckNet) {
                view?.findViewById<PlaceholderView?>(R.id.mPlaceholderView)
                    ?.showError(
                        AppUtils.getString(
                            com.zysj.tcyda.R.string.error_null
                        )
                    )
                // The retry handler reloads from page 1 only when online; offline it shows a toast
                // and redraws the same error.
                view?.findViewById<PlaceholderView?>(R.id.mPlaceholderView)
                    ?.setOnPlaceholderListener {
                        if (NetWorkUtil.isNetworkConnected()) {
                            currentPage = 1
                            requestData()
                        } else {
                            ToastUtil.showToast(
                                AppUtils.getString(
                                    com.zysj.tcyda.R.string.no_network_toast
                                )
                            )

                            view?.findViewById<PlaceholderView?>(R.id.mPlaceholderView)
                                ?.showError(
                                    AppUtils.getString(
                                        com.zysj.tcyda.R.string.error_null
                                    )
                                )
                        }
                    }
            } else {
                view?.findViewById<PlaceholderView?>(R.id.mPlaceholderView)?.showEmpty(
                    0, AppUtils.getString(com.zysj.tcyda.R.string.home_null), 0
                )
            }
        } else {
            view?.findViewById<PlaceholderView?>(R.id.mPlaceholderView)?.showContent()
        }
    }

    /**
     * Only stops the refresh or load-more spinner; the list and placeholder are left as they are.
     */
    override fun showNetError() {
        finishLoad()
    }

    override fun updateDiscountsVideoPool(type: Int) {
    }

    override fun getVideoPoolPrice(checkDiscountsVideoPoolRes: CheckDiscountsVideoPoolRes) {
    }

    override fun getDiscountsVideoPoolStatus(data: GetDiscountsVideoPoolStatusRes) {
    }

    override fun getRefreshLayout(): SmartRefreshLayout? = view?.findViewById(R.id.mSmartRefresh)

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.fragment_dating_hot
    }

    override fun initViews(view: View) {
        // Offline at start, the adapter is still empty, so checkData(true) shows the error
        // placeholder with its retry handler.
        if (!NetWorkUtil.isNetworkConnected()) {
            netErrorView()
        } else {
            currentPage = 1
            requestData()
        }
        initRl()

        // Pull-to-refresh resets to page 1. Load-more keeps currentPage, which onSuccess has
        // already moved past the last loaded page.
        this.initRefreshLayout(
            callBack = {
                currentPage = 1
                requestData()

            }, callBackMore = {
                requestData()
            }
        )
    }

    /**
     * Whenever a network change event arrives, netErrorView runs; it shows the error only if
     * nothing is loaded, otherwise the content stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent2) {
        netErrorView()
    }


    private fun initData(list: MutableList<VideoPoolItem>) {
        // Releases the adapter's current player state before the list is replaced, so the new
        // first page starts with no video playing.
        mAdapter.release()
        mAdapter.setList(list)
        postDelay(150) {
        }
    }


    fun requestData() {
        // Offline, the spinner is stopped and nothing is sent, so currentPage is unchanged and the
        // next attempt asks for the same page.
        if (!NetWorkUtil.isNetworkConnected()) {
            finishLoad()
            return
        }
        datingVideoPre.getVideoPoolList(
            VideoPoolReq(
                uid = CacheData.mUserId, type = 1,
                pageNum = currentPage, pageSize = 20
            ), "特惠视频"
        )
    }

    private fun initRl() {
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            view?.findViewById<View>(R.id.mRecyclerView)
                ?.setBackgroundResource(com.zysj.tcyda.R.drawable.corner_bg_radius16_top_ffffff)
        }
        view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            // The grid comes from LayoutManagerUtil, but playVideo casts it to LinearLayoutManager
            // to read the visible range.
            layoutManager = LayoutManagerUtil.getGridLayoutManager(context, 2)
            setHasFixedSize(true)

            val dp16 = dp2px(16)
            addItemDecoration(
                GridItemSpaceDecoration(
                    2, dp2px(8), dp16, dp16
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 停止滚动后播放可见区域的视频
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        playVideo()
                    }
                }
            })
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            ShenCeTrackHelper.dating(
                item.b, item.e, item.a, "拨打视频",
                "约会：特惠", 0, true, ""
            )
            // The call starts only when AppUtils.updateViewTime7(1000) returns true. It also needs
            // the current activity to be an AppCompatActivity; otherwise the click is tracked but
            // no call is made.
            if (AppUtils.updateViewTime7(1000)) {
                (ZyBaseAgent.getActivity() as? AppCompatActivity)?.let {
                    CallManager().callVideoDiscount(
                        it,
                        item.a,
                        item.f,
                        "约会：特惠"
                    )
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            //网络正常才跳转详情页面
            if (NetWorkUtil.isNetworkAvailable(context)) {
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "跳转视频详情页",
                    "约会：特惠",
                    0,
                    true,
                    ""
                )
                // Snapshots the adapter data into cacheList first. key_page is currentPage - 1
                // because onSuccess increments after each load, e.g. after page 3 loads
                // currentPage is 4 and 3 is passed.
                if (AppUtils.updateViewTime(1000)) {
                    cacheList.clear()
                    cacheList.addAll(mAdapter.data)
                    val bundle = Bundle()
                    bundle.putInt("key_page", currentPage - 1)
                    bundle.putInt("key_position", position)
                    bundle.putInt("key_type", 1)
                    activity?.apply {
                        startActivity(
                            Intent(this, VideoDiscountActivity::class.java).putExtras(bundle)
                        )
                    }
                }

            } else {
                // The failure is tracked with false and a reason, mirroring the success event
                // above.
                showToast("网络异常，请检查网络配置")
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "跳转视频详情页",
                    "约会：特惠",
                    0,
                    false,
                    "网络异常"
                )
            }
        }
    }

    /**
     * 结束加载刷新UI
     */
    private fun finishLoad() {
        // This relies on currentPage still holding the requested page: refresh always requests
        // page 1, while load-more requests 2 or higher.
        if (currentPage == 1) {
            getRefreshLayout()?.finishRefresh()
        } else {
            getRefreshLayout()?.finishLoadMore()
        }
    }


    private fun netErrorView() {
        checkData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the adapter and destroying the presenter here keeps a late response from
        // reaching a fragment whose views are gone.
        mAdapter.release()

        datingVideoPre.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        mAdapter?.onPausePlay()

        startTrack()
    }

    private fun startTrack() {
        // Set by markTrack on resume, so the first pause after an entry into this tab sends a
        // leave event and clears the mark. Later pauses send a different event, but only while
        // both click flags still point at this tab.
        if (isMarkTrackEnterTime) {
            isMarkTrackEnterTime = false
            val enterTime = System.currentTimeMillis()
            ShenCeTrackHelper.dating(
                "",
                0,
                0,
                "特惠 点击跳转到其他页面2",
                "特惠",
                enterTime,
                false,
                ""
            )
        } else {
            if (FlagHelper.getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT
                && FlagHelper.getClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT) == FlagHelper.SubFlag.DATING_DISCOUNT
            ) {
                isMarkTrackEnterTime = false
                val enterTime = System.currentTimeMillis()
                ShenCeTrackHelper.dating(
                    "",
                    0,
                    0,
                    "点击跳转到其他页面3",
                    "特惠",
                    enterTime,
                    false,
                    ""
                )
            }
        }
    }

    private fun markTrack() {
        // Records the entry time only when the bottom tab is entertainment and the entertainment
        // sub-tab is dating discount, so resumes under other tabs are not counted.
        if (FlagHelper.getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT
            && FlagHelper.getClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT) == FlagHelper.SubFlag.DATING_DISCOUNT
        ) {
            isMarkTrackEnterTime = true
            ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()

        mAdapter?.onResumePlay()

        markTrack()
    }

    override fun onStop() {
        super.onStop()
    }

    private var playCount = 0
    fun playVideo() {
        try {
            val mRecyclerView = view?.findViewById<RecyclerView>(R.id.mRecyclerView)
            mRecyclerView?.apply {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val firstItemIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastItemIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                // Picks a random index within the fully visible range, e.g. first 2 and last 5
                // give nextInt(4), so indexes 2 to 5.
                val randomIndex = Random().nextInt(lastItemIndex - firstItemIndex + 1)
                val nextIndex = firstItemIndex + randomIndex
                // If the pick is the item already playing, it retries up to three times; after
                // that the repeat is accepted and playCount resets for the next call.
                if (mAdapter.playIndex == nextIndex && mAdapter.data.size > 1 && playCount < 3) {
                    playCount++
                    playVideo()
                    return
                }
                playCount = 0
                // Returns when the picked position has no laid-out view; any exception from the
                // cast or the random range is caught and printed.
                val view =
                    linearLayoutManager.findViewByPosition(nextIndex)
                        ?: return
                mAdapter.playVideo(
                    view.findViewById(com.zysj.tcyda.R.id.videoLayout),
                    null, nextIndex, false, true, false
                ) {
                    // Each time the adapter invokes this callback, another visible item is chosen,
                    // so playback moves from video to video.
                    playVideo()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(result: VideoPoolList) {
        finishLoad()
        // The response's c replaces currentPage. Page 1 replaces the list and later pages append.
        // Then currentPage is incremented, so after page 1 loads the next load-more asks for page
        // 2.
        currentPage = result.c
        if (currentPage == 1) {
            initData(result.a)
        } else {
            mAdapter.addData(result.a)
        }
        checkData(false)

        currentPage++
    }

    override fun onFail(code: Int, msg: String?) {
        finishLoad()
        // Only the spinner is stopped here; error handling for the code is left to
        // SettingUtil.errorCode, and the placeholder is not updated.
        SettingUtil.errorCode(code, activity, msg)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatingClickEvent(event: DatingClickEvent) {
        // Scrolls to the top and starts an automatic refresh so the list reloads from the first
        // page, then notifies HomeDatingFra instance 1.
        view?.findViewById<RecyclerView?>(R.id.mRecyclerView)?.scrollToPosition(0)
        getRefreshLayout()?.autoRefresh()

        HomeDatingFra.getInstance(1).datingDiscount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDiscountSuccess(event: UpdateDiscountSuccess) {
        // Reacts to a successful discount update the same way as a dating tab click: back to the
        // top, refresh, and notify HomeDatingFra instance 1.
        view?.findViewById<RecyclerView?>(R.id.mRecyclerView)?.scrollToPosition(0)
        getRefreshLayout()?.autoRefresh()

        HomeDatingFra.getInstance(1).datingDiscount()
    }

}
