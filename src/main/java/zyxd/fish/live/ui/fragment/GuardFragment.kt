/*
 * Lists a user's guard or partner rows through the rank presenter. The type argument chooses which
 * page-1 request is sent, and both success callbacks feed the same list. The fragment attaches
 * itself as the presenter's view when its view is made and detaches when that view is destroyed.
 * The contract's other callbacks are left empty.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.GuardRecordList
import com.callenia.baselibrary.bean.MyLoveInfo
import com.callenia.baselibrary.bean.MyLoveList
import com.callenia.baselibrary.bean.visiterList
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.CompanionAdapter
import zyxd.fish.live.mvp.contract.RankContract
import zyxd.fish.live.mvp.presenter.RankPresenter
import zyxd.fish.live.utils.MFGT

/**
 * Guard tab of the companion page; type 0 is guards (守护我的 / 我守护的), type 1 partners (CompanionFragment), each
 * row opening the user's profile.
 */
open class GuardFragment : Fragment(), RankContract.View {
    /**
     * The adapter and the click handler share this list, so a position the adapter reports indexes
     * the same row here.
     */
    private val mRows = mutableListOf<MyLoveInfo>()
    private val mPresenter: RankPresenter by lazy { RankPresenter() }
    private val mAdapter: CompanionAdapter by lazy { CompanionAdapter(mRows) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_companion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.companionRv).adapter = mAdapter
        // For both types, a child click opens the profile named by the row's a, with the source
        // label 我的伴侣.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            MFGT.gotoUserInfoActivity(activity, mRows[position].a, "我的伴侣")
        }
        mPresenter.attachView(this)
        // Only type 1 asks for the partner list; type 0, any other value or missing arguments ask
        // for guards. Both requests are for page 1.
        if (arguments?.getInt("type") == 1) mPresenter.myLoveListPage(1) else mPresenter.getGuardList(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.detachView()
    }

    override fun getGuardListSuccess(guardRecordList: GuardRecordList) = show(guardRecordList.a)

    override fun myLoveListPageSuccess(loveList: MyLoveList) = show(loveList.a)

    /**
     * Replaces the whole list instead of appending to it, so each answer shows just its own rows.
     */
    private fun show(rows: List<MyLoveInfo>) {
        mRows.clear()
        mRows.addAll(rows)
        mAdapter.notifyDataSetChanged()
    }

    override fun getCallRecordListSuccess(callRecordList: CallRecordList) {}
    override fun getvisiterListSuccess(rankList: visiterList) {}
    override fun showError(code: Int, msgCode: Int, msg: String) {}
    override fun showLoading() {}
    override fun hideLoading() {}

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = GuardFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
