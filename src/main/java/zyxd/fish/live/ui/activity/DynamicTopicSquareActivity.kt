/*
 * Loads the topic square list through RequestManager.topicList and shows it in a RecyclerView
 * inside a pull-to-refresh layout, with one shared empty/error panel. Loading starts in onCreate
 * when the network is up, again whenever onNetChange reports a connection, and on pull-to-refresh.
 * Each result fills mTopicList, then showErrorView(1) decides whether the panel shows and the
 * adapter redraws. Tapping a row opens the detail page for the topic at that position in
 * mTopicList.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.bean.TopicSquareList
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.view.ScrollHeaderView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import zyxd.fish.live.R
import zyxd.fish.live.adapter.TopicSquareAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil

class DynamicTopicSquareActivity : BasePage() {
    private val TAG = "话题广场列表页_"

    /**
     * requestData fills this in place. Item clicks index into it by adapter position, so it must
     * keep the same order as the rows shown.
     */
    private val mTopicList: MutableList<TopicSquareData> = ArrayList()
    private val mAdapter: TopicSquareAdapter by lazy { TopicSquareAdapter(mTopicList) }

    override fun onNetChange(netWorkState: Boolean?) {
        // Forwards to the Boolean overload below; a null state throws at the !! operator.
        onNetChange(netWorkState!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_topic_square)
        initData()
        initView()
    }

    fun initData() {
        // Offline at start passes flag 0. The panel then shows because the list is still empty on
        // first creation.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showErrorView(0)
        } else {
            requestData()
        }
    }

    fun initView() {
        AppUtil.initBackView(this, "话题广场", 0, false, null)
        initTopicSquareRl()
        initRefreshLayout()
    }

    override fun onNetChange(isConnected: Boolean) {
        if (isConnected) {
            requestData()
        } else {
            showErrorView(0)
        }
    }

    /**
     * Flag 1 means a response has arrived, and an empty list shows the empty-topic message with no
     * button. Any other flag is the offline case: an empty list shows the error message and a
     * button that toasts while there is still no network. Either way a non-empty list hides the
     * panel.
     */
    private fun showErrorView(errorFlag: Int) {
        // errorFlag 为 1：请求已返回，列表为空时显示空页面
        if (errorFlag == 1) {
            if (mTopicList.size <= 0) {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.nullTip)?.text = AppUtils.getString(com.zysj.tcyda.R.string.topic_square_null)
                findViewById<ImageView>(R.id.nullIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.common_empty_home_ic)
                findViewById<TextView>(R.id.nullBtn)?.visibility = View.GONE
                return
            } else {
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.GONE
                return
            }
        }
        if (mTopicList.size <= 0) {
            findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.nullTip)?.text = getString(com.zysj.tcyda.R.string.error_null)
            findViewById<ImageView>(R.id.nullIcon)?.setImageResource(com.zysj.tcyda.R.mipmap.common_empty_friend_ic)
            findViewById<TextView>(R.id.nullBtn)?.text = getString(com.zysj.tcyda.R.string.error_btn)
            findViewById<TextView>(R.id.nullBtn)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.nullBtn)?.setOnClickListener {
                if (!NetWorkUtil.isNetworkConnected(this)) {
                    ToastUtil.showToast(getString(com.zysj.tcyda.R.string.no_network_toast))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.GONE
        }
    }

    private fun initTopicSquareRl() {
        findViewById<RecyclerView>(R.id.topicSquareRl).run {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager =
                LinearLayoutManager(this@DynamicTopicSquareActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MFGT.gotoTopicDetailsAt(this, mTopicList[position])
        }
    }

    private fun initRefreshLayout() {
        val header = ScrollHeaderView(this)
        findViewById<SmartRefreshLayout>(R.id.topicSquareRefresh).run {
            setRefreshHeader(header, -1, 150)
            // The reload runs only when AppUtils.updateViewTime7(5000) returns true. The header
            // still closes after 500 ms whether or not a request was sent or has returned.
            setOnRefreshListener {
                if (AppUtils.updateViewTime7(5000)) {
                    requestData()
                }
                it.finishRefresh(500)
            }
        }
    }

    private fun requestData() {
        RequestManager.topicList(0, object : RequestBack() {
            override fun onSuccess(
                obj: Any?,
                msg: String,
                code: Int,
                requestCode: Int
            ) {
                super.onSuccess(obj, msg, code, requestCode)
                // obj must be a TopicSquareList, or the cast throws. A null or empty result keeps
                // the old list, so a refresh that returns nothing leaves the shown topics in
                // place. On a first load with no topics the list stays empty, and showErrorView(1)
                // then shows the empty page.
                val result = (obj as TopicSquareList).a
                if (result != null && result.isNotEmpty()) {
                    mTopicList.clear()
                    mTopicList.addAll(result)
                }
                showErrorView(1)
                mAdapter.notifyDataSetChanged()
            }
        })
    }
}
