/*
 * Lets the user enter a phone number, request a verification code and then bind the number with
 * that code. Tapping the send area checks the input, disables the area, starts a 60-second
 * countdown on the shared handler and asks RegisterPresenter for a code. Tapping submit checks
 * both fields and passes number, code and the cached user id to
 * DailyRewardPresenter.setContactDetails. On success the number is cached and the page closes;
 * failures close the loading dialog and show the message. allTime and countdownRunnable hold the
 * countdown state that the ticks and onDestroy share.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.ChangeContactData
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.refreshHello2
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent

import org.jetbrains.anko.backgroundResource

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.bean.Code
import zyxd.fish.live.mvp.contract.DailyRewardContract
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter
import zyxd.fish.live.mvp.presenter.RegisterPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.showToast

class SetPhoneNumberActivity : BaseActivity(), RegisterContract.View, NetCallback, DailyRewardContract.View {
    private val TAG = "设置手机号页"
    private var phoneNumber = ""

    /**
     * Seconds left on the code countdown; the last tick resets it to 60, so each new request
     * starts from 60 again.
     */
    var allTime = 60
    /**
     * Replaced on every tick, so it always refers to the most recently posted one, which is the
     * one onDestroy must remove.
     */
    private var countdownRunnable: Runnable? = null
    private val codePresenter: RegisterPresenter by lazy { RegisterPresenter() }
    private val mPresenter: DailyRewardPresenter by lazy { DailyRewardPresenter() }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_phone_verify_layout

    }

    override fun initData() {
    }

    override fun initView() {
        codePresenter.attachView(this)
        mPresenter.attachView(this)
        initBackView()
        initPhoneView()
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "手机号", 0, false, null)
    }

    private fun initPhoneView() {
        findViewById<EditText>(R.id.phoneVerifyNumInput).hint = "请输入手机号"

        findViewById<TextView>(R.id.phoneVerifySubmit).backgroundResource = com.zysj.tcyda.R.drawable.ui1_radius40_b857f4_bg

        this.phoneNumber = AppUtils.getEditText(findViewById<EditText>(R.id.phoneVerifyNumInput))

        findViewById<RelativeLayout>(R.id.phoneVerifySendCode).setOnClickListener {
            sendCode()
        }
        findViewById<TextView>(R.id.phoneVerifySubmit).setOnClickListener {
            doSubmit()
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this, "click_SubmitPhoneNum_InSetContactDetails_Female")
            } else {
                AppUtil.trackEvent(this, "click_SubmitPhoneNum_InSetContactDetails_Male")
            }
        }
    }


    /**
     * 获取验证码
     */
    private fun sendCode() {
        // The field is read again on every tap so the latest text is sent; an empty field stops
        // here with a toast, and the countdown does not start.
        this.phoneNumber = AppUtils.getEditText(findViewById<EditText>(R.id.phoneVerifyNumInput))
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this, "请输入手机号")
            return
        }
        var code = Code()
        code.b = phoneNumber
        code.c = "daltavia_baidu_04"
        // The send area stays disabled until the countdown ends, even if the code request fails,
        // which blocks repeated requests for 60 seconds.
        findViewById<RelativeLayout>(R.id.phoneVerifySendCode).isClickable = false
        countdown()
        codePresenter.setNetCallback(this)
        codePresenter.getTelCode(code)
    }

    /**
     * 手机号设置
     */
    private fun doSubmit() {
        this.phoneNumber = AppUtils.getEditText(findViewById<EditText>(R.id.phoneVerifyNumInput))
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this, "请输入手机号")
            return
        }
        val code = AppUtils.getEditText(findViewById<EditText>(R.id.phoneVerifyCodeInput))
        if (TextUtils.isEmpty(code)) {
            showToast(this, "验证码不能为空")
            return
        }

        mPresenter.setContactDetails(this, ChangeContactData(CacheData.mUserId, phoneNumber, code))


    }


    /**
     * 验证码倒计时，每秒刷新一次
     */
    @SuppressLint("SetTextI18n")
    private fun countdown() {
        // Shows the current value, then schedules one tick a second later. Trace: the first call
        // shows 60; each tick decrements and, while the value is above zero, calls countdown again
        // to show it, giving 59 down to 1; the tick that reaches 0 resets allTime to 60, shows the
        // resend text and re-enables the send area, about 60 seconds after the tap.
        findViewById<TextView>(R.id.tvPhoneVerifySendCode).text = "" + allTime
        // Each tick posts the next one on the shared handler; onDestroy removes a pending tick.
        countdownRunnable = object : Runnable {
            override fun run() {
                allTime--
                if (allTime > 0) {
                    countdown()
                } else {
                    allTime = 60
                    findViewById<TextView>(R.id.tvPhoneVerifySendCode).text = "重新发送"
                    findViewById<RelativeLayout>(R.id.phoneVerifySendCode).isClickable = true
                }
            }
        }
        ZyBaseAgent.HANDLER.postDelayed(countdownRunnable!!, 1000)
    }

    override fun onDestroy() {
        // Removes the pending tick so it does not run against this activity's views after
        // destruction.
        countdownRunnable?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
        super.onDestroy()
    }

    fun getTelCodeSuccess() {
    }

    override fun hideLoading() {
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {
    }

    /**
     * Caches the number from the last doSubmit read and closes the page, then records the success
     * event according to the cached sex value.
     */
    override fun setContactDetailsSuccess(code: Int, msg: String) {
        showToast(this, "手机号绑定成功")
        CacheData.setPhoneNumber = phoneNumber
        finish()
        if (CacheData.mSex == 0) {
            AppUtil.trackEvent(this, "click_SuccessPhoneNum_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSubmitPhoneNum_InSetContactDetails_Male")
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * hideLoading is empty in this class, so hideLoadingDialog is what closes the dialog before
     * the message appears.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        showToast(this, msg)
    }

    fun bindPhoneSuccess() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: refreshHello2) {
    }

    /**
     * Failure of the code request shows the message, but the send area stays disabled until the
     * running countdown ends.
     */
    override fun onFail(code: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        showToast(this, msg)
    }

    /**
     * A successful code request only closes the loading dialog; the countdown keeps running.
     */
    override fun onSuccess(code: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
    }

    override fun start() {
    }
}
