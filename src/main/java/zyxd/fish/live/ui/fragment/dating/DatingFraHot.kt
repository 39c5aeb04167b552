/*
 * Shows a two-column grid of video-pool items loaded page by page, auto-plays one randomly chosen
 * fully visible item, and starts a video call or opens a video viewer when an item is tapped. A
 * first load, a pull-to-refresh or a load-more calls requestData, which asks DatingVideoPre for
 * page currentPage with 20 items. Results return through onSuccess, which replaces or extends the
 * list and then advances currentPage. checkData switches the placeholder between content, empty
 * and error. The lifecycle hooks pause and resume adapter playback and send enter and leave
 * tracking events.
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
import java.util.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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

class DatingFraHot : BaseSimpleFragment(), DatingVideoView {



    private val TAG = "约会活跃页"
    /**
     * Counts consecutive re-picks in playVideo when the random choice lands on the item already
     * playing; it is capped at 3 and reset once a pick is accepted.
     */
    private var playCount = 0
    /**
     * Page to request next, where 1 means a fresh load; after a success it becomes the server's
     * page plus one, so a response with c = 2 leaves it at 3.
     */
    private var currentPage = 1
    val mAdapter by lazy { HomeDatingAdapter(3) }

    companion object {
        /**
         * Kept in the companion object, so it outlives any single fragment instance; it is
         * refilled with the adapter's current rows just before VideoDiscountActivity is started.
         */
        private val cacheList = arrayListOf<VideoPoolItem>()
        fun getCacheList(): ArrayList<VideoPoolItem> = cacheList

    }

    //刷新View
    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById(R.id.mSmartRefresh)
    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.fragment_dating_hot
    }

    /**
     * The first request runs only when connected; otherwise the error placeholder shows. The
     * refresh callback resets to page 1, while the load-more callback keeps the already advanced
     * currentPage.
     */
    override fun initViews(view: View) {
        if (!NetWorkUtil.isNetworkConnected())
            netErrorView()
        else {
            currentPage = 1
            requestData()
        }


        initRl()
        initRefreshLayout({
            currentPage = 1
            requestData()
        }, {
            requestData()
        })
    }

    //无网络的顶部提示消息更新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent2(event: NetworkChangeEvent2) {
        // When the list already has data, checkData shows content instead, so this event only
        // surfaces the error placeholder on an empty list.
        netErrorView()
    }

    /**
     * 首次加载
     */
    private fun initData(list: MutableList<VideoPoolItem>) {
        mAdapter.release()
        mAdapter.setList(list)
        // playVideo reads completely visible positions, so it is delayed to give the RecyclerView
        // time to lay out the new rows.
        postDelay(150L) {
            playVideo()
        }
    }


    private val datingVideoPre by lazy { DatingVideoPre(this) }

   /**
    * A non-empty adapter always shows content, whatever the flag. With an empty adapter, true
    * shows the error state with a retry that reloads page 1 when online and otherwise toasts and
    * keeps the error; false shows the empty state.
    */
   private fun checkData(isCheckNet: Boolean){
        if (mAdapter.data.isEmpty()) {
            if (isCheckNet) {
                view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showError(AppUtils.getString(com.zysj.tcyda.R.string.error_null))
                view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)
                    ?.setOnPlaceholderListener {
                        if (NetWorkUtil.isNetworkConnected()) {
                            currentPage = 1
                            requestData()
                        } else {
                            ToastUtil.showToast(AppUtils.getString(com.zysj.tcyda.R.string.no_network_toast))
                            view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)
                                ?.showError(AppUtils.getString(com.zysj.tcyda.R.string.error_null))
                        }
                }
            } else {
                view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showEmpty(content = AppUtils.getString(com.zysj.tcyda.R.string.home_null))
            }

        } else {
            view?.findViewById<PlaceholderView>(R.id.mPlaceholderView)?.showContent()
        }

    }

    fun requestData() {
        // Offline, no request is sent and finishLoad just stops the refresh or load-more
        // indicator.
        if (!NetWorkUtil.isNetworkConnected()) {
            finishLoad()
            return
        }
        // Arguments are the user id, list type 3, the page and a page size of 20; type 3 also
        // matches the adapter type and the key_type passed to the viewer.
        datingVideoPre.getVideoPoolList(
            VideoPoolReq(
                CacheData.mUserId,
                3,
                currentPage,
                20
            ), "活跃视频"
        )
    }


    private fun initRl() {
        if (InitConfig.UI_TYPE == AppUiType.UI9)
            view?.findViewById<View>(R.id.mRecyclerView)
                ?.setBackgroundResource(com.zysj.tcyda.R.drawable.corner_bg_radius16_top_ffffff)

        view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let { recyclerView ->
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.adapter = mAdapter
            // Two columns; playVideo casts this manager to LinearLayoutManager, and any exception
            // from that is caught there.
            recyclerView.layoutManager =
                LayoutManagerUtil.getGridLayoutManager(recyclerView.context, 2)

            recyclerView.setHasFixedSize(true)
            val dp16 = 16.dp2px()
            recyclerView.addItemDecoration(
                GridItemSpaceDecoration(
                    2,
                    8.dp2px(),
                    dp16, dp16
                )
            )
            // Each time scrolling settles, a new visible item is chosen for playback.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // play a visible video once scrolling stops
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) playVideo()
                }
            })
        }

        // Child click starts a video call: it is tracked first, then throttled to one call per
        // 1000 ms, and it only proceeds when the current activity is an AppCompatActivity.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            ShenCeTrackHelper.dating(
                item.b,
                item.e,
                item.a,
                "拨打视频",
                "约会：活跃",
                0,
                true,
                ""
            )
            if (AppUtils.updateViewTime13(1000))
                ((ZyBaseAgent.getActivity()) as? AppCompatActivity)?.let {
                    CallManager().callVideoDiscount(it, item.a,-1,"约会：活跃")
                }
        }

        // Item click opens the viewer only when the network is available; otherwise it toasts and
        // tracks the click as failed with a network reason.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            //查看视频
            if (NetWorkUtil.isNetworkAvailable(context)) {
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "拨打视频",
                    "约会：活跃",
                    0,
                    true,
                    ""
                )
                if (AppUtils.updateViewTime(1000)) {
                    // The viewer gets a snapshot of every loaded row, not just the tapped one,
                    // together with its position.
                    cacheList.clear()
                    cacheList.addAll(mAdapter.data)
                    val bundle = Bundle()
                    // currentPage has already been advanced past the last loaded page, so minus
                    // one is that page: after pages 1 and 2 load, currentPage is 3 and key_page is
                    // 2.
                    bundle.putInt("key_page", currentPage - 1)
                    bundle.putInt("key_position", position)
                    bundle.putInt("key_type", 3)
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                VideoDiscountActivity::class.java
                            ).putExtras(bundle)
                        )
                    }
                }
            } else {
                showToast("网络异常，请检查网络配置")
                ShenCeTrackHelper.dating(
                    item.b,
                    item.e,
                    item.a,
                    "拨打视频",
                    "约会：活跃",
                    0,
                    false,
                    "网络异常"
                )
            }
        }

    }

    override fun showNetError() {
        finishLoad()
    }

    private fun finishLoad() {
        // The branch follows currentPage, so a request for page 1 ends the refresh indicator and
        // any later page ends the load-more indicator.
        if (currentPage == 1) getRefreshLayout()?.finishRefresh()
        else getRefreshLayout()?.finishLoadMore()
    }


    private fun netErrorView() {
        checkData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Adapter playback and the presenter are released together with the view, because both are
        // used through the view.
        mAdapter.release()
        datingVideoPre.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // 停止播放
        mAdapter.onPausePlay()
        // Playback is stopped before the leave event is tracked.
        startTrack()
    }

    override fun onResume() {
        super.onResume()
        mAdapter.onResumePlay()
        markTrack()
    }

   /**
    * Sends a leave event with the current time. If markTrack flagged an entry, it clears the flag
    * and sends variant 2; otherwise, if the click flags still point at the entertainment tab's
    * dating-active page, it sends variant 3.
    */
   private fun startTrack(){
        if (isMarkTrackEnterTime) {
            isMarkTrackEnterTime = false
            ShenCeTrackHelper.dating(
                "",
                0,
                0,
                "活跃 点击跳转到其他页面2",
                "活跃",
                System.currentTimeMillis(),
                false,
                ""
            )
        } else if (FlagHelper.getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT && FlagHelper.getClickFlag(
                FlagHelper.ParentFlag.ENTERTAINMENT
            ) == FlagHelper.SubFlag.DATING_ACTIVE) {
            isMarkTrackEnterTime = false
            ShenCeTrackHelper.dating(
                "",
                0,
                0,
                "活跃 点击跳转到其他页面3",
                "活跃",
                System.currentTimeMillis(),
                false,
                ""
            )
        }

    }
    /**
     * An entry is recorded only when the bottom tab is entertainment and its sub-tab is dating
     * active; it sets the flag that startTrack checks and stores the entry time.
     */
    private fun markTrack(){
        if (FlagHelper.getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM) == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT && FlagHelper.getClickFlag(
                FlagHelper.ParentFlag.ENTERTAINMENT
            ) == FlagHelper.SubFlag.DATING_ACTIVE
        ) {
            isMarkTrackEnterTime = true
            ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
        }

    }

    /**
     * Picks a random index between the first and last completely visible positions, inclusive:
     * with 2 and 5, nextInt(4) gives 0..3, so the index is 2..5. If no item is fully visible, both
     * positions are -1, the index is -1 and no view is found, so nothing plays.
     */
    fun playVideo() {
        try {
            view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let { recyclerView ->
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()
                val indexNum = Random().nextInt(lastIndex - firstIndex + 1)
                val index = indexNum + firstIndex
                // A repeat of the playing index is retried at most 3 times, and only when the list
                // has more than one item; after that the repeat is accepted.
                if (mAdapter.playIndex == index && mAdapter.data.size > 1 && playCount < 3) {
                    playCount += 1
                    playVideo()
                } else {
                    playCount = 0
                    val view = layoutManager.findViewByPosition(index)
                    view?.let {
                        // The trailing lambda calls playVideo again when the adapter invokes it,
                        // which chains the next random pick.
                        mAdapter.playVideo(
                            it.findViewById(com.zysj.tcyda.R.id.videoLayout),
                            position = index,
                            clear = false,
                            auto = true
                        ) {
                            playVideo()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * These presenter callbacks have no handling on this page.
     */
    override fun getDiscountsVideoPoolStatus(data: GetDiscountsVideoPoolStatusRes) {

    }

    override fun getVideoPoolPrice(checkDiscountsVideoPoolRes: CheckDiscountsVideoPoolRes) {

    }

    override fun updateDiscountsVideoPool(type: Int) {


    }

    /**
     * The page number comes from the server response rather than the local counter. Page 1
     * replaces the list and schedules playback, while later pages are appended. An empty result
     * then shows the empty placeholder.
     */
    override fun onSuccess(result: VideoPoolList) {
        finishLoad()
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
        // Loading indicators are stopped before the code and message are handed to
        // SettingUtil.errorCode.
        SettingUtil.errorCode(code, activity, msg)
    }


}
