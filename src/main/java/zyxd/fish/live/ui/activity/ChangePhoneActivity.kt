/*
 * Lets the user replace the bound phone number. On start it requests setting info, and only
 * getSettingInfoSuccess fills the description and sets the send-code and submit click listeners.
 * Sending a code locks the send button and runs a 60-second countdown on the shared
 * ZyBaseAgent.HANDLER while RegisterPresenter requests the code. Submitting passes the typed
 * number and code to bindAccount. This page is registered as the NetCallback before each request,
 * and results come back through onSuccess and onFail. allTime and countdownRunnable are shared
 * between countdown, its ticks and onDestroy.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.BindAccount
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.SettingInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import org.jetbrains.anko.backgroundResource
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.bean.Code
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.mvp.contract.SetContract
import zyxd.fish.live.mvp.presenter.RegisterPresenter
import zyxd.fish.live.mvp.presenter.SetPresenter
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.showToast

/**
 * 更换手机号
 */
class ChangePhoneActivity : BaseActivity(), RegisterContract.View, NetCallback,
    SetContract.View {

    private val TAG = "更换手机号页"
    /**
     * Seconds left in the countdown. Each tick lowers it by one, and it goes back to 60 when it
     * reaches 0, so the next send starts again from 60.
     */
    private var allTime = 60
    /**
     * Re-read from the input in sendCode and doSubmit, so each request uses the text present at
     * click time.
     */
    private var phoneNumber = ""
    /**
     * Kept so onDestroy can remove the pending tick from the shared handler. It stays null until a
     * code has been sent.
     */
    private var countdownRunnable: Runnable? = null

    /**
     * Lazily created presenters; initView attaches this page to both so they have a view to report
     * to.
     */
    private val codePresenter by lazy {
        RegisterPresenter()
    }

    private val mPresenter by lazy {
        SetPresenter()
    }

    override fun attachLayoutRes(): Int = com.zysj.tcyda.R.layout.activity_phone_verify_layout

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initView() {
        codePresenter.attachView(this)
        mPresenter.attachView(this)
        initBackView()
    }

    override fun start() {
        // The send and submit listeners are only set once this request reaches
        // getSettingInfoSuccess.
        mPresenter.getSettingInfo(User(CacheData.mUserId))
    }

    @SuppressLint("SetTextI18n")
    private fun initBackView() {
        AppUtil.initBackView(
            this,
            getString(com.zysj.tcyda.R.string.change_phone_title),
            0, false, null
        )
    }

    private fun initPhoneView(settingInfo: SettingInfo) {
        findViewById<TextView>(R.id.change_phone_des)?.visibility = View.VISIBLE
        // Formats settingInfo.g into the change_phone_des string.
        findViewById<TextView>(R.id.change_phone_des)?.text =
            getString(com.zysj.tcyda.R.string.change_phone_des, settingInfo.g)

        val phoneNumInput = findViewById<EditText>(R.id.phoneVerifyNumInput)
        phoneNumInput.hint = getString(com.zysj.tcyda.R.string.change_phone_input_new)

        findViewById<TextView>(R.id.phoneVerifySubmit).backgroundResource =
            com.zysj.tcyda.R.drawable.ui1_radius40_b857f4_bg
        phoneNumber = AppUtils.getEditText(phoneNumInput)

        // 验证码发送
        findViewById<RelativeLayout>(R.id.phoneVerifySendCode).setOnClickListener {
            sendCode()
        }

        // 提交绑定
        findViewById<TextView>(R.id.phoneVerifySubmit).setOnClickListener {
            doSubmit()
        }
    }

    /**
     * An empty number shows a toast and returns before the button is locked. Otherwise the button
     * becomes unclickable and the countdown starts before the request. Only the countdown reaching
     * zero makes it clickable again; onFail does not.
     */
    private fun sendCode() {
        phoneNumber = AppUtils.getEditText(this.findViewById(R.id.phoneVerifyNumInput))
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this, this, "请输入手机号")
            return
        }
        val code = Code()
        code.b = phoneNumber
        code.c = "daltavia_baidu_04"

        findViewById<RelativeLayout>(R.id.phoneVerifySendCode).isClickable = false
        countdown()
        // Registers this page so the presenter's results reach onSuccess and onFail.
        codePresenter.setNetCallback(this)
        codePresenter.getTelCode(code)
    }

    /**
     * Checks the number first, then the SMS code, and stops with a toast on the first empty one.
     * The 1 and the two empty strings passed to BindAccount are fixed values.
     */
    private fun doSubmit() {
        phoneNumber = AppUtils.getEditText(this.findViewById(R.id.phoneVerifyNumInput))
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(this, this, "请输入手机号")
            return
        }
        val smsCode = AppUtils.getEditText(this.findViewById(R.id.phoneVerifyCodeInput))
        if (TextUtils.isEmpty(smsCode)) {
            showToast(this, this, "验证码不能为空")
            return
        }
        codePresenter.setNetCallback(this)
        codePresenter.bindAccount(
            BindAccount(CacheData.mUserId, 1, phoneNumber, smsCode, "", "")
        )
    }

    @SuppressLint("SetTextI18n")
    private fun countdown() {
        this.findViewById<TextView>(R.id.tvPhoneVerifySendCode).text = allTime.toString()
        // Each tick reposts the same Runnable. onDestroy removes it, so it stops when the
        // page closes. The null-safe findViewById calls are kept as they were.
        countdownRunnable = object : Runnable {
            override fun run() {
                // 每秒刷新倒计时，结束后恢复发送按钮
                allTime--
                if (allTime > 0) {
                    findViewById<TextView>(R.id.tvPhoneVerifySendCode)?.text = allTime.toString()
                    ZyBaseAgent.HANDLER.postDelayed(this, 1000)
                } else {
                    allTime = 60
                    findViewById<TextView>(R.id.tvPhoneVerifySendCode)?.text = "重新发送"
                    findViewById<RelativeLayout>(R.id.phoneVerifySendCode)?.isClickable = true
                }
            }
        }
        ZyBaseAgent.HANDLER.postDelayed(countdownRunnable!!, 1000)
    }

    override fun onDestroy() {
        countdownRunnable?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        initPhoneView(settingInfo)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {}

    /**
     * Closes the loading dialog opened by showLoading and shows the server message.
     */
    override fun showError(code: Int, msgCode: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        showToast(this, this, msg)
    }

    /**
     * Closes the loading dialog, then chooses a dialog or a toast by code.
     */
    override fun onFail(code: Int, msg: String) {
        hideLoading()
        hideLoadingDialog()
        if (code == 3) { //手机号已经存在
            DialogHelper().changePhoneSameDialog(this, msg)
        } else {
            showToast(this, this, msg)
        }
    }

    override fun onSuccess(code: Int, msg: String) {
        // Only code 2 counts as a completed number change and closes the page; any other success
        // code does nothing here.
        if(code == 2){
            showToast(this, this, "修改号码成功")
            finish()
        }
    }

    fun getTelCodeSuccess() {

    }

    fun bindPhoneSuccess() {
    }

    override fun getupdateSayHelloSuccess(settingInfo: HttpResult<Any>) {
    }
}
