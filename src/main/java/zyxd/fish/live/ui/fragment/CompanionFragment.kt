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
 * Companion tab of the companion page; type 1 is partners, each row opening the partner's profile.
 */
class CompanionFragment : Fragment(), RankContract.View {
    private val mLoves = mutableListOf<MyLoveInfo>()
    private val mPresenter: RankPresenter by lazy { RankPresenter() }
    private val mAdapter: CompanionAdapter by lazy { CompanionAdapter(mLoves) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_companion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.companionRv).adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, _, position ->
            MFGT.gotoUserInfoActivity(activity, mLoves[position].a, "我的伴侣")
        }
        mPresenter.attachView(this)
        mPresenter.myLoveListPage(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.detachView()
    }

    override fun myLoveListPageSuccess(loveList: MyLoveList) {
        mLoves.clear()
        mLoves.addAll(loveList.a)
        mAdapter.notifyDataSetChanged()
    }

    override fun getCallRecordListSuccess(callRecordList: CallRecordList) {}
    override fun getvisiterListSuccess(rankList: visiterList) {}
    override fun getGuardListSuccess(guardRecordList: GuardRecordList) {}
    override fun showError(code: Int, msgCode: Int, msg: String) {}
    override fun showLoading() {}
    override fun hideLoading() {}

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = CompanionFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
