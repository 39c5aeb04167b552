package zyxd.fish.live.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.utils.RequestDataBack
import zyxd.fish.live.mvp.contract.CompleteInfoView
import zyxd.fish.live.mvp.model.CompleteInfoModel
import zyxd.fish.live.ui.activity.EditMyInfoPage

/** How complete my profile is, and the reminder bar that leads to the edit page while it is not. */
class CompleteInfoPre(private var view: CompleteInfoView?) {
    private val model by lazy { CompleteInfoModel() }

    fun profilePercentage() {
        model.profilePercentage(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?, tipsMsg: String?, code: Int,
                msgCode: Int?, customData: Any?, customFlag: Int
            ) {
                if (code == 0) view?.setCompleteInfo(resultData as? CompleteRepo)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    /** Shows the reminder while there is something to complete; openEdit: a tap opens the edit page. */
    fun setCompleteInfoHome(repo: CompleteRepo?, remind: View?, activity: Activity?, openEdit: Boolean = true) {
        remind ?: return
        remind.visibility = if (repo == null) View.GONE else View.VISIBLE
        if (openEdit && activity != null) {
            remind.setOnClickListener { activity.startActivity(Intent(activity, EditMyInfoPage::class.java)) }
        }
    }

    fun onDestroy() {
        model.onDestroy()
        view = null
    }
}
