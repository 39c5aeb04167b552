package zyxd.fish.live.utils

import com.callenia.baselibrary.bean.CashRedPackageRepo
import com.callenia.baselibrary.utils.RequestDataBack
import zyxd.fish.live.ui.activity.HomePagePresenter

/** Loads the new-user cash red packet info once for the home page; HomeDialogGirl reads it. */
class CashRedPackageHelper(private val presenter: HomePagePresenter) {
    var hasInit = false
        private set
    var cashRedPackageInfo: CashRedPackageRepo? = null
        private set

    fun init() {
        presenter.getCashRedPackageInfo(object : RequestDataBack {
            override fun onSuccess(resultData: Any?, msg: String?, tipsMsg: String?, code: Int, msgCode: Int?, customData: Any?, customFlag: Int) {
                cashRedPackageInfo = if (code == 0) resultData as? CashRedPackageRepo else null
                hasInit = true
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                hasInit = true
            }
        })
    }
}
