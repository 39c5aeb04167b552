/*
 * Implements the rank contract's view but acts only on its visitor-list callback. initData
 * attaches the presenter, start requests page 1, and the answer replaces mVisiters, the list the
 * adapter is built over. Call records, guards, loves, errors and loading states are ignored.
 */
package zyxd.fish.live.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.GuardRecordList
import com.callenia.baselibrary.bean.MyLoveList
import com.callenia.baselibrary.bean.visiter
import com.callenia.baselibrary.bean.visiterList
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.RelationListAdapter2
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.mvp.contract.RankContract
import zyxd.fish.live.mvp.presenter.RankPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/** Who visited me, opened from the messages tab: the visitors, each row opening the visitor's profile. */
class visiterActivity : BaseActivity(), RankContract.View {
    private val mVisiters = mutableListOf<visiter>()
    private val mPresenter: RankPresenter by lazy { RankPresenter() }
    /**
     * The adapter is built over mVisiters, and row clicks read mVisiters by position, so the two
     * must stay in step.
     */
    private val mAdapter: RelationListAdapter2 by lazy { RelationListAdapter2(mVisiters) }

    override fun attachLayoutRes(): Int = R.layout.activity_visiter

    override fun initData() {
        mPresenter.attachView(this)
    }

    override fun initView() {
        AppUtil.initBackView(this, "谁看过我", 0, false) { finish() }
        findViewById<RecyclerView>(R.id.visiter_rl).adapter = mAdapter
        // Any child click in a row opens the profile of the visitor at that position, with 谁看过我 as
        // the origin label.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            MFGT.gotoUserInfoActivity(this, mVisiters[position].a, "谁看过我")
        }
    }

    override fun start() {
        // Only page 1 is requested, and no later pages are loaded.
        mPresenter.getvisiterList(1)
    }

    override fun getvisiterListSuccess(rankList: visiterList) {
        // Replacing instead of appending keeps a repeated load from duplicating rows.
        mVisiters.clear()
        mVisiters.addAll(rankList.a)
        mAdapter.notifyDataSetChanged()
    }

    override fun getCallRecordListSuccess(callRecordList: CallRecordList) {}
    override fun getGuardListSuccess(guardRecordList: GuardRecordList) {}
    override fun myLoveListPageSuccess(loveList: MyLoveList) {}
    override fun showError(code: Int, msgCode: Int, msg: String) {}
    override fun showLoading() {}
    override fun hideLoading() {}
}
