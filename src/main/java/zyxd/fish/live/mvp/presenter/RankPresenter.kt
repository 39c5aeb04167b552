package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.CallRecordList
import com.callenia.baselibrary.bean.HomeFollow
import com.callenia.baselibrary.bean.visiterList
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.RankContract
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** The call records and visitor lists, page by page (HomeFollow.b is the page). */
class RankPresenter : BasePresenter<RankContract.View>() {
    fun getCallRecordList(follow: HomeFollow) {
        RequestManager.requestCallRecord(follow.b, null, object : RequestBack() {
            override fun onSuccess(o: Any, msg: String, code: Int, flag: Int) {
                super.onSuccess(o, msg, code, flag)
                if (o is CallRecordList) mView?.getCallRecordListSuccess(o)
            }

            override fun onFail(msg: String, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                mView?.showError(code, 0, msg)
            }
        })
    }

    fun getvisiterList(page: Int) {
        RequestManager.requestVisitorList(page, object : RequestBack() {
            override fun onSuccess(o: Any, msg: String, code: Int, flag: Int) {
                super.onSuccess(o, msg, code, flag)
                if (o is visiterList) mView?.getvisiterListSuccess(o)
            }

            override fun onFail(msg: String, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                mView?.showError(code, 0, msg)
            }
        })
    }
}
