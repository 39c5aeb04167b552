/*
 * Shows the account's phone number and a button to change it. initView attaches the presenter.
 * Every onResume asks the presenter for settings for CacheData.mUserId. getSettingInfoSuccess
 * writes field f into the phone text and wires the button to ChangePhoneActivity. The loading and
 * error callbacks are passed to the base dialog helpers and SettingUtil.dealWithError.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.TextView

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.SettingInfo
import com.callenia.baselibrary.utils.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.SetContract
import zyxd.fish.live.mvp.presenter.SetPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.SettingUtil

class AccountChangeActivity : BaseActivity(), SetContract.View {
    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }
    private val TAG = "AccountChangeActivity--"
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_account_change
    }

    override fun initData() {


    }

    override fun start() {

    }

    override fun initView() {
        // Attaching the view is what lets the presenter deliver the SetContract callbacks below to
        // this activity.
        mPresenter.attachView(this)
        initBackView()
    }

    private fun initBackView() {
        val name = getString(com.zysj.tcyda.R.string.change_phone_title)
        AppUtil.initBackView(this, name, 0, true, null)
    }

    /************************** MVP回调方法 start ****************************/
    override fun getupdateSayHelloSuccess(settingInfo: HttpResult<Any>) {

    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        findViewById<TextView>(R.id.account_change_phone)
            ?.text = settingInfo.f
        // Runs after each successful load and replaces the previous click listener, so the button
        // only works once settings have arrived.
        findViewById<TextView>(R.id.change_phone_btn)?.setOnClickListener { v ->
            jumpToChangePhonePage()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        SettingUtil.dealWithError(code,msgCode,this,msg)
    }
    /************************** MVP 回调方法 end ****************************/

    override fun onResume() {
        super.onResume()
        // Fetches settings again on every resume, so the number shown updates after the user comes
        // back from the change-phone page.
        mPresenter.getSettingInfo(User(CacheData.mUserId))
    }

    //跳转修改手机号
    private fun jumpToChangePhonePage() {
        AppUtils.startActivity(this, ChangePhoneActivity::class.java, false)
    }
}
