/*
 * Each list method calls a RequestManager request with a callback from back. That callback
 * forwards to mView only answers of the expected list type, and failures show an error. None of
 * these requests go through addSubscription.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.GuardRecordList
import com.callenia.baselibrary.bean.MyLoveList
import com.callenia.baselibrary.bean.HomeFollow
import com.callenia.baselibrary.bean.visiterList
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.RankContract
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** The call records, visitor, guard and partner lists, page by page (HomeFollow.b is the page). */
class RankPresenter : BasePresenter<RankContract.View>() {
    fun getCallRecordList(follow: HomeFollow) {
        RequestManager.requestCallRecord(follow.b, null, back { if (it is CallRecordList) mView?.getCallRecordListSuccess(it) })
    }

    fun getvisiterList(page: Int) {
        RequestManager.requestVisitorList(page, back { if (it is visiterList) mView?.getvisiterListSuccess(it) })
    }

    fun getGuardList(page: Int) {
        RequestManager.requestGuardList(page, back { if (it is GuardRecordList) mView?.getGuardListSuccess(it) })
    }

    fun myLoveListPage(page: Int) {
        RequestManager.requestMyLoveList(page, back { if (it is MyLoveList) mView?.myLoveListPageSuccess(it) })
    }

    /** Hands a page's answer on, or shows the error. */
    private fun back(onData: (Any) -> Unit) = object : RequestBack() {
        // super runs before forwarding, so RequestBack's own handling is kept. An answer of a type
        // other than the one the caller checks for reaches no view method.
        override fun onSuccess(o: Any, msg: String, code: Int, flag: Int) {
            super.onSuccess(o, msg, code, flag)
            onData(o)
        }

        override fun onFail(msg: String, code: Int, flag: Int) {
            super.onFail(msg, code, flag)
            // The view gets msgCode 0, since RequestBack supplies only msg, code and flag.
            mView?.showError(code, 0, msg)
        }
    }
}
