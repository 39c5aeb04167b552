package zyxd.fish.live.utils

import com.callenia.baselibrary.bean.CashRedPackageRepo
import com.callenia.baselibrary.utils.RequestDataBack
import com.google.gson.Gson
import zyxd.fish.live.ui.activity.HomePagePresenter

/**
 * The home page's new-user cash red packet: init() asks the server once; hasInit tells the dialog
 * whether the answer (cashRedPackageInfo, null when there is none) has come.
 */
class CashRedPackageHelper(private val presenter: HomePagePresenter) {
    var hasInit = false
        private set
    var cashRedPackageInfo: CashRedPackageRepo? = null
        private set

    fun init() {
        presenter.getCashRedPackageInfo(object : RequestDataBack {
            override fun onSuccess(resultData: Any?, msg: String?, tipsMsg: String?, code: Int, msgCode: Int?, customData: Any?, customFlag: Int) {
                cashRedPackageInfo = resultData as? CashRedPackageRepo
                    ?: resultData?.let { Gson().fromJson(Gson().toJson(it), CashRedPackageRepo::class.java) }
                hasInit = true
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                hasInit = true
            }
        })
    }
}
