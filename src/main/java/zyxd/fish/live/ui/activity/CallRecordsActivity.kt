/*
 * Shows the signed-in user's call history as a paged list. RankPresenter is attached in initData,
 * and start() asks for the page held in currentPage. The result arrives in
 * getCallRecordListSuccess, which either replaces or extends mCallRecordsList, the list handed to
 * the adapter, and then refreshes the adapter and the empty-state layout. Pull-to-refresh goes
 * back to page 1, and load-more steps forward while pages remain. Tapping a row opens chat, and
 * tapping its video button starts a video call. A calltolog event only sets a flag, which onResume
 * reads to show a refusal dialog once.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.CallRecord
import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.GuardRecordList
import com.callenia.baselibrary.bean.HomeFollow
import com.callenia.baselibrary.bean.MyLoveList
import com.callenia.baselibrary.bean.visiterList
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zysj.tcyda.R as AppR

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.adapter.CallRecordsListAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.calltolog
import zyxd.fish.live.manager.CallManager
import zyxd.fish.live.mvp.contract.RankContract
import zyxd.fish.live.mvp.presenter.RankPresenter
import zyxd.fish.live.ui.view.YuJDialog
import zyxd.fish.live.utils.AppUtil

class CallRecordsActivity : BaseActivity() , RankContract.View {

    private val TAG = "通话记录页："
    /**
     * This is the list object passed to the adapter's constructor, so it is changed in place and
     * then redrawn with notifyDataSetChanged.
     */
    private var mCallRecordsList = mutableListOf<CallRecord>() // 通话记录数据集合
    /**
     * Both paging values start at 1 and are overwritten by every successful response, so load-more
     * before the first response shows the no-more text.
     */
    private var currentPage = 1
    private var totalPage = 1

    private val mPresenter: RankPresenter by lazy { RankPresenter() }
    private val mAdapter: CallRecordsListAdapter by lazy { CallRecordsListAdapter(mCallRecordsList) }
    /**
     * Set by the calltolog event and cleared in onResume, so the dialog waits until the page is
     * visible.
     */
    private var showRefusedTwiceDialog = false
    private var mPosition = 0

    override fun attachLayoutRes(): Int { return AppR.layout.activity_call_records2
    }

    override fun initData() {
        mPresenter.attachView(this)
        // If the device is offline at start, the list is still empty, so the network-error layout
        // shows; start() still sends the request afterwards.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showErrorView(0)
        }
    }

    override fun initView() {
        AppUtil.initBackView(this, "通话记录", 0, true) {
            finish()
        }
        initViewListener()
    }

    override fun start() {
        requestData()
    }

    private fun initViewListener() {
        // 无更多数据
        findViewById<TextView>(R.id.call_records_no_more).visibility = View.GONE

        // 下拉刷新,加载更多
        findViewById<SmartRefreshLayout>(R.id.call_records_refresh).setOnRefreshListener { refreshLayout ->
            if (AppUtils.updateViewTime15(5000)) {
                currentPage = 1
                requestData()
            }
            refreshLayout.finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.call_records_refresh).setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore(500)
            // Example: with totalPage 3 and currentPage 2, page 3 is requested; once currentPage
            // reaches 3, the no-more text is shown instead. The response then resets currentPage
            // from its own field.
            if (currentPage < totalPage) {
                currentPage += 1
                requestData()
            } else {
                findViewById<TextView>(R.id.call_records_no_more).visibility = View.VISIBLE
            }
        }

        // 设置recyclerView；
        findViewById<RecyclerView>(R.id.call_records_rl).run {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }

        // 整个item点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            mPosition = position
            // Each row tap goes through AppUtils.updateViewTime(1000) before it opens chat.
            if (AppUtils.updateViewTime(1000)) {
                jumpToChatPage(position)
            }
        }
        // 视频点击事件
        mAdapter.setOnItemChildClickListener { _, adapterView, position ->
            mPosition = position
            // Taps on any other child view of the row are ignored; only the video view starts a
            // call.
            if (adapterView.id == AppR.id.call_records_video) {
                if (AppUtils.updateViewTime(1000)) {
                    jumpToVoiceOrVideoPage(position)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        if(showRefusedTwiceDialog){
            // The flag is cleared before the dialog is built, so each event produces at most one
            // dialog.
            showRefusedTwiceDialog = false
            // 主播拒绝两次提示弹窗
            val dialog = YuJDialog(this@CallRecordsActivity, AppR.layout.dialg_refuse_view)
            dialog.setOnClick(AppR.id.btn_surec) { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Runs on the main thread and only sets the flag; the dialog itself is left to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Opengift_(event: calltolog) {
        showRefusedTwiceDialog = true
    }

    override fun getCallRecordListSuccess(callRecordList: CallRecordList) {
        totalPage = callRecordList.c
        currentPage = callRecordList.b
        // Page 1 replaces the whole list, as after a pull-to-refresh, while later pages are
        // appended. For example, page 2 of 3 adds its records after those from page 1.
        if (currentPage == 1) {
            mCallRecordsList.clear()
            mCallRecordsList.addAll(callRecordList.a)
        } else {
            mCallRecordsList.addAll(callRecordList.a)
        }
        // Type 1 shows the empty-records layout when nothing came back, and hides the layout
        // otherwise.
        showErrorView(1)
        mAdapter.notifyDataSetChanged()
    }

    /** 跳转聊天页面 **/
    private fun jumpToChatPage(position: Int) {

        var callRecord: CallRecord? = mCallRecordsList[position] ?: return

        // Fields b, c and d of the tapped record are handed on to the chat screen.
        AppUtil.startChatActivity(callRecord!!.b, callRecord!!.c, callRecord!!.d,"通话记录")
    }

    /** 跳转视频页面 */
    private fun jumpToVoiceOrVideoPage(position:Int){

        val manager = CallManager()
            manager.callVideo(this, mCallRecordsList[position].b, "通话记录")
            // mSex 0 logs the female tracking event, and any other value logs the male one.
            if(CacheData.mSex == 0){
                AppUtil.trackEvent(
                    this,
                    "click_VedioCall_Female_InCallRecordsPage"
                )
            }else{
                AppUtil.trackEvent(
                    this,
                    "click_VedioCall_Male_InCallRecordsPage"
                )
            }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /** 请求通话记录数据 */
    fun requestData() {
        // Requests the page held in currentPage for CacheData.mUserId; load-more and refresh
        // change currentPage before they call this.
        mPresenter.getCallRecordList(HomeFollow(CacheData.mUserId, currentPage))
    }

    override fun onNetChange(isAvailable: Boolean) {
        super.onNetChange(isAvailable)
        // When the network returns, the current page is requested again without being reset to 1.
        // When it drops, the error layout appears only if the list is empty.
        if(isAvailable){
            requestData()
        }else{
            showErrorView(0)
        }
    }

    /** 显示错误布局 */
    private fun showErrorView(errorType:Int) {
        // errorType 1 follows a successful load and sends the button to HomePage. Any other value
        // means a network problem, and the button retries only when a connection exists, or shows
        // a toast otherwise.
        if(errorType==1){
            if(mCallRecordsList.size <= 0){
                findViewById<TextView>(R.id.nullTip).text=getString(AppR.string.call_records_null)
                findViewById<ImageView>(R.id.nullIcon).setImageResource(AppR.mipmap.common_empty_records_ic)
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullBtn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullBtn).setOnClickListener {
                    AppUtils.startActivity(this,HomePage::class.java, true)
                }
            }else{
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.GONE
            }
        }else{
            if(mCallRecordsList.size <= 0){
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullTip).text=getString(AppR.string.error_null)
                findViewById<ImageView>(R.id.nullIcon).setImageResource(AppR.mipmap.common_empty_records_ic)
                findViewById<TextView>(R.id.nullBtn).text=getString(AppR.string.error_btn)
                findViewById<TextView>(R.id.nullBtn).setOnClickListener {
                    if (!NetWorkUtil.isNetworkConnected(this)) {
                        ToastUtil.showToast(getString(AppR.string.no_network_toast))
                    } else {
                        requestData()
                    }
                }
            }else{
                findViewById<LinearLayout>(R.id.nullLl).visibility = View.GONE
            }
        }
    }
    /**
     * The RankContract.View callbacks below are not acted on by this page and have empty bodies.
     */
    override fun getvisiterListSuccess(rankList: visiterList) {
    }
    override fun myLoveListPageSuccess(loveList: MyLoveList) {
    }
    override fun getGuardListSuccess(guardRecordList: GuardRecordList) {
    }
    override fun showError(code: Int, msgCode: Int, msg: String) {
    }
    override fun showLoading() {
    }
    override fun hideLoading() {
    }
}
