/*
 * Shows live rooms as pages of a ViewPager2, with one LiveRoomFragment per room id. With userType
 * 1 it shows a single page for the id passed in the intent. Any other userType fetches a list of
 * ids from getNextLiveList, adds one fragment per id, refreshes the adapter, and posts
 * LiveItemStart over EventBus when the selected page changes. EventBus events drive the rest:
 * LiveItemEnd moves to the next page or finishes, LiveFinish closes the task, and LiveTouch turns
 * swiping on or off. The fields mPosition, livelist and mFragments must stay in matching order.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.api.createApiService
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.event.LiveFinish
import com.callenia.baselibrary.event.LiveItemEnd
import com.callenia.baselibrary.event.LiveItemStart
import com.callenia.baselibrary.event.LiveTouch
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.zysj.tcyda.R
import kotlinx.android.synthetic.main.activity_live.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.showToast

/**
 * 直播间界面
 */
class LiveActivity : BaseActivity() {

    /**
     * This is the list handed to MyPagerAdapter; pages added to it later are announced with
     * notifyDataSetChanged.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    private var mAdapter: MyPagerAdapter? = null
    var userType = 0
    var userid: Long = 0
    var otherid: Long = 0
    var old_userid: Long = 0
    /**
     * Index of the selected page; because it starts at 0, the initial onPageSelected(0) is
     * ignored.
     */
    var mPosition = 0
    /**
     * Room ids in the same order as the fragments built from the list response, so a page index
     * also indexes this list.
     */
    private val livelist: MutableList<Long> = ArrayList()
    /**
     * True until the first LiveItemStart has been posted, false afterwards.
     */
    var firstjoin = true

    // 懒加载ApiService
    private val apiService: ApiService by lazy { createApiService() }

    /**
     * Holds the dispose call for the list request so onDestroy can cancel it; it stays null on the
     * userType 1 path.
     */
    private var cancelListRequest: (() -> Unit)? = null

    override fun initData() {
        layout_item.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        CacheData.fragmentnum = 0
        userType = intent.getIntExtra("userType", 0)
        otherid = intent.getLongExtra("userId", 0)
        Log.e("live_userid", "" + otherid)
        // The userType 1 path adds one page, sends no list request and registers no page callback.
        if (userType == 1) {
            live_close.visibility = View.GONE
            mFragments.add(LiveRoomFragment.getInstance(userType, otherid))

        } else {
            live_close.visibility = View.VISIBLE
            // The request runs on the io scheduler, delivers on the main thread and is retried
            // with RetryWithDelay after an error.
            val listRequest = apiService.getNextLiveList(UserReq(CacheData.mUserId, otherid)
            ).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({
                    Log.e("getNextLiveList", it.toString())
                    if (it?.code == 0) {
                        // The close button stays visible while the list loads and is hidden once a
                        // code 0 response arrives.
                        live_close.visibility = View.GONE
                        val data = it.data
                        livelist.addAll(data?.a!!)
                        if (data.a.size > 0) {
                            // For example, ids [5, 9] give page 0 for room 5 and page 1 for room
                            // 9.
                            for (s in data.a) {
                                mFragments.add(
                                    LiveRoomFragment.getInstance(
                                        userType,
                                        s.toLong()
                                    )
                                )
                            }
                        }
                        Log.e("livelog22", "总个数 " + livelist.size)
                        // mAdapter is assigned further down in initData, before this main-thread
                        // callback can run.
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        ToastUtil.showToast(it?.msg)
                    }
                }) {
                    ToastUtil.showToast(it.message)
                }
            cancelListRequest = { listRequest.dispose() }
            live_viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // old_userid is set from otherid, which still holds the intent's id.
                    if (position != mPosition) {
                        old_userid = otherid
                        userid = livelist[position].toLong()
                        mPosition = position
                        if (livelist.size > 0 && livelist.size > mPosition) {
                            // For example, swiping from page 0 to page 1 with three ids sets
                            // mPosition to 1, posts LiveItemStart with position 1 and firstjoin
                            // true, and then clears firstjoin.
                            EventBus.getDefault().post(LiveItemStart(old_userid, position, firstjoin))
                            firstjoin = false
                        }
                        Log.e("livelog22", "item $position  olduserid=$old_userid  userid=$userid")
                    }
                }
            })


        }

        live_close.setOnClickListener {
            finishAndRemoveTask()
        }
        mAdapter = MyPagerAdapter(this@LiveActivity, mFragments)
        live_viewPager.adapter = mAdapter
        // The first child of a ViewPager2 is its internal RecyclerView; turning off item prefetch
        // stops pages next to the current one being prepared ahead of a scroll.
        val recyclerView = live_viewPager.getChildAt(0) as RecyclerView
        recyclerView.apply {
            val layoutManager = recyclerView.layoutManager
            layoutManager?.isItemPrefetchEnabled = false
        }

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_live
    }

    override fun initView() {

    }

    override fun start() {
    }

    override fun onResume() {
        super.onResume()
        // The float-screen handler is registered only between onResume and onPause.
        FloatScreenFullPlayHelper.registerActivityFloatScreenHandler(this, FloatScreenTypeEnum.LIVE)
    }

    override fun onPause() {
        super.onPause()
        FloatScreenFullPlayHelper.unRegisterActivityFloatScreenHandler()
    }

    override fun onDestroy() {
        // The list request is cancelled before super.onDestroy so its callback cannot touch views
        // after the activity is gone.
        cancelListRequest?.invoke()
        cancelListRequest = null
        super.onDestroy()
        CacheData.fragmentnum = 0

    }

    // Back presses are ignored
    override fun onBackPressed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveFinishEve(event: LiveFinish) {
        // This has the same effect as tapping the close button.
        finishAndRemoveTask()
    }


    //滑到下一个
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveItemEndEve(event: LiveItemEnd) {
        //滑到下一个
        Log.e("livelog22", "滑到下一个 ${mPosition + 1}")
        // The next page exists when mPosition + 1 is at most the last index. With 3 ids and
        // mPosition 1, the check 2 ≤ 2 passes and page 2 is selected after 2000 ms, which also
        // updates mPosition through onPageSelected. With mPosition 2, the check 3 > 2 fails and
        // the screen finishes. With userType 1, livelist is empty, so this branch always finishes.
        if ((livelist.size - 1) >= mPosition + 1) {
            ZyBaseAgent.HANDLER.postDelayed({
                live_viewPager.currentItem = mPosition + 1
            }, 2000)
        } else {
            finish()
            showToast(this, "没有下一个了")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveTouchEve(event: LiveTouch) {
        // Swiping is enabled only when CacheData.isliveSlide is true and the event carries true.
        if (CacheData.isliveSlide) {
            live_viewPager.isUserInputEnabled = event.boolean
        } else {
            live_viewPager.isUserInputEnabled = false
        }
    }

    /**
     * This override only logs the new network state.
     */
    override fun onNetChange(isAvailable: Boolean) {
        super.onNetChange(isAvailable)
        Log.e("onnetlive", "" + isAvailable)
    }

}
