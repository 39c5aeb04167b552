/*
 * Drives phone-number login: the user types a number, requests an SMS verification code, then logs
 * in either by tapping the button or automatically once the code reaches the expected length.
 * Sending a code first passes a time gate in AppUtils and an InitConfig readiness check, then
 * validates the number, starts a 60-second countdown on the send button through a WeakHandler, and
 * calls LoginByPhoneManager. Login validates both inputs and hands them to PhoneLoginManager,
 * whose callbacks restore the button through resetLoginBtnUi. The layout is chosen per UI_TYPE,
 * views are looked up by ID each time they are used, and EventBus subscribers finish the screen on
 * Close or FishLoginPageEvent.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.callenia.baselibrary.bean.PhoneCodeRequest
import com.callenia.baselibrary.bean.PhoneCodeRespond
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.FishLoginPageEvent
import com.callenia.baselibrary.event.PageEvent
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.Close
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.InitConfig.UI_TYPE
import zyxd.fish.live.manager.LoginBgScroll
import zyxd.fish.live.mvp.bean.Code
import zyxd.fish.live.mvp.bean.Country
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.mvp.presenter.RegisterPresenter
import zyxd.fish.live.page.PhoneLoginManager
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.showToast
import zyxd.fish.live.utils.KeyboardHelper
import zyxd.fish.live.utils.WeakHandler

/**
 * The activity is its own click listener, presenter view, handler target and network callback; the
 * network callback is attached to the presenter only when a code is sent.
 */
class LoginByPhoneActivity : BaseActivity(), RegisterContract.View, WeakHandler.IHandler,
    View.OnClickListener, NetCallback {
    private val TAG = "LoginByPhoneActivity"
    /**
     * Set when the send-code button is tapped; both back paths report it through
     * ShenCeTrackHelper.checkCode.
     */
    private var isClickCode = false

    private val registerPresenter: RegisterPresenter by lazy {
        RegisterPresenter()
    }
    /**
     * Seconds left in the resend countdown; sendConfirmCode sets it to 60 and mRefreshRunnable
     * counts it down.
     */
    private var mCurrentNum = 60
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private val TIME = 1000L
    /**
     * Schedules mRefreshRunnable; reset removes any pending tick from it.
     */
    private val mHandler = WeakHandler(this)

    /**
     * Each tick shows one less than mCurrentNum, then either decrements and reposts itself or, at
     * 1, ends. Starting at 60, the first tick shows 59s and leaves 59; the tick that runs with 2
     * shows 1s; the tick that runs with 1 briefly writes 0s, then swaps in the resend text,
     * restores the colour, makes the button clickable and resets the count to 60, so about 60
     * ticks run.
     */
    @SuppressLint("SetTextI18n")
    private val mRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            findViewById<TextView>(R.id.tvSendCode).text =
                (mCurrentNum - 1).toString() + "s 后重新发送"
            if (mCurrentNum == 1) {
                mCurrentNum = 60
                // 移除任务
                mHandler.removeCallbacks(this)
                findViewById<TextView>(R.id.tvSendCode).isClickable = true
                findViewById<TextView>(R.id.tvSendCode).text = getString(R.string.send_code_again)
                // UI11 uses a fixed hex colour for the re-enabled button; every other UI uses
                // main_color.
                if (UI_TYPE == AppUiType.UI11) {
                    findViewById<TextView>(R.id.tvSendCode).setTextColor(Color.parseColor("#763DD2"))
                } else {
                    findViewById<TextView>(R.id.tvSendCode).setTextColor(getColor(R.color.main_color))
                }
            } else {
                mCurrentNum--
                mHandler.postDelayed(this, TIME)
            }
        }
    }

    /**
     * UI10 and the default use compiled layouts, while UI11 resolves its layout by resource name
     * at runtime.
     */
    override fun attachLayoutRes(): Int {
        return when (UI_TYPE) {
            AppUiType.UI10 -> R.layout.activity_phone_login_layout_j
            AppUiType.UI11 -> AppUtils.getLayoutId("eleven_phone_login_layout")
            else -> R.layout.activity_phone_login_layout
        }
    }

    override fun initData() {

    }

    /**
     * PasswordNum drives auto-login in getCodeTextChangeListener; a code length of 0 from AppInit
     * falls back to 6.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetLoginBtnUi(true)
        PasswordNum = AppInit.checkCodeLength()
        if (PasswordNum == 0) {
            PasswordNum = 6
        }
        // UI12 makes the top bar and back area transparent.
        if (UI_TYPE == AppUiType.UI12) {
            findViewById<RelativeLayout>(R.id.topViewContainer).setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.topViewBack).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Expected verification-code length; typing exactly this many characters triggers
     * startLogin(1).
     */
    var PasswordNum = 0
    /**
     * Clears loginNumber, pre-fills the last phone from CacheData with the clear icon and the
     * active button background, then wires listeners, opens the keyboard on the phone field and
     * resets the time gate.
     */
    override fun initView() {
        registerPresenter.attachView(this)
        LoginBgScroll.stop()
        CacheData.apply {
            loginNumber = ""
            if (!TextUtils.isEmpty(login_phone)) {
                findViewById<EditText>(R.id.login_phone_input).setText(login_phone)
                findViewById<ImageView>(R.id.loginPhoneClear).visibility = View.VISIBLE
                findViewById<TextView>(R.id.login_button)
                    .setBackgroundResource(R.drawable.login_button_bg_phone)
            }
        }
        initClickView()
        initPhoneInputKb()
        AppUtils.resetUpdateViewTime()
        onlineCustomer()
    }

    /**
     * Starts as "0" and is overwritten from the code response on success.
     */
    var idcode = "0"

    /**
     * The tags 2 and 3 match the branches in onClick, while the actual taps go through the lambdas
     * set here.
     */
    private fun initClickView() {
        findViewById<TextView>(R.id.tvSendCode).tag = 2
        findViewById<TextView>(R.id.login_button).tag = 3
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            isClickCode = true
            ShenCeTrackHelper.checkCode(true)
            sendCode()
        }
        findViewById<TextView>(R.id.login_button).setOnClickListener {
            startLogin()
        }
        initBackView()
        phoneClear()
        pressLogin()
    }

    /**
     * Focus moves to the code field even when the gate blocks the request. updateViewTime is
     * passed 60 * 1000 = 60000 ms, and the request goes ahead only when it returns true. The
     * button reset and event report run on every tap.
     */
    private fun sendCode() {
        findViewById<EditText>(R.id.login_code_input).requestFocus()
        if (AppUtils.updateViewTime(60 * 1000.toLong())) {
            // The code is only requested once InitConfig reports result 1. Any other result
            // reopens the gate and shows a retry toast.
            InitConfig.isInit { result ->
                if (result == 1) {
                    sendConfirmCode()
                } else {
                    AppUtils.resetUpdateViewTime()
                    showToast(this, "验证码发送失败，请重试")
                }
            }
        }
        resetLoginBtnUi(true)
        ServerReportUtil.instance
            .setReportEvent(EventReportEm.click_VerificationCodeBT_inLoginPage.eventID)
    }

    /**
     * Button taps pass 0, so the button stays clickable while the request runs; only the
     * auto-login path passes 1.
     */
    private fun startLogin() {
        startLogin(0)
        ServerReportUtil.instance
            .setReportEvent(EventReportEm.click_PhoneBT_inPhoneLoginPage.eventID)
    }

    /**
     * Shows the press overlay on touch down and hides it on touch up. Returning false leaves the
     * event unconsumed, so the click listener still fires. The phone watcher installs it again
     * whenever its text becomes non-empty and removes it when the text is empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun pressLogin() {
        findViewById<TextView>(R.id.login_button).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<View>(R.id.login_button_press).visibility = View.VISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<View>(R.id.login_button_press).visibility = View.GONE
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Top-bar back reports whether a code was requested and finishes; other event types are
     * ignored.
     */
    private fun initBackView() {
        AppUtil.initBackView(
            this,
            "",
            0,
            false
        ) { type ->
            if (type == EventType.TOP_VIEW_BACK) {
                ShenCeTrackHelper.checkCode(isClickCode)
                finish()
            }
        }
    }

    /**
     * The hardware back path reports the same flag as the top-bar back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ShenCeTrackHelper.checkCode(isClickCode)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.tag) {
            2 -> {
            }
            3 -> {

            }
        }
    }

    /**
     * Registers the phone watcher (type 0), resets the login button whenever either field gains
     * focus, attaches the auto-login watcher to the code field, and wires the clear icon to empty
     * and refocus the phone field.
     */
    private fun phoneClear() {
        findViewById<EditText>(R.id.login_phone_input).addTextChangedListener(
            getTextChangeListener(
                0
            )
        )
        findViewById<EditText>(R.id.login_phone_input).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    resetLoginBtnUi(true)
                }
            }
        findViewById<EditText>(R.id.login_code_input).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    resetLoginBtnUi(true)
                }
            }
        findViewById<EditText>(R.id.login_code_input).addTextChangedListener(
            getCodeTextChangeListener()
        )
        findViewById<ImageView>(R.id.loginPhoneClear).setOnClickListener {
            findViewById<EditText>(R.id.login_phone_input).setText("")
            findViewById<EditText>(R.id.login_phone_input).requestFocus()
            findViewById<ImageView>(R.id.loginPhoneClear).visibility =
                View.GONE
            resetLoginBtnUi(true)
        }

    }

    /**
     * afterTextChanged toggles the login button between active and inactive styles depending on
     * whether the text is empty; UI12 resolves its inactive drawable by name. For type 0 the clear
     * icon appears on any change and hides once the text is empty.
     */
    private fun getTextChangeListener(type: Int): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Type 1 is never registered here. The code input uses getCodeTextChangeListener
                // instead.
                when (type) {
                    0 -> findViewById<ImageView>(R.id.loginPhoneClear)
                        .visibility = View.VISIBLE
                    1 -> findViewById<EditText>(R.id.login_code_input)
                        .setSelection(s.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    pressLogin()
                    findViewById<TextView>(R.id.login_button)
                        .setBackgroundResource(R.drawable.login_button_bg_phone)
                } else {
                    findViewById<TextView>(R.id.login_button).setOnTouchListener(null)
                    val inactiveBg =
                        if (UI_TYPE == AppUiType.UI12) AppUtils.getDrawableId("btn_yuanfen_unchose")
                        else R.drawable.radius40_aeaeb2_bg
                    findViewById<TextView>(R.id.login_button)
                        .setBackgroundResource(inactiveBg)
                }
                when (type) {
                    0 -> {
                        if (TextUtils.isEmpty(s.toString())) {
                            findViewById<ImageView>(R.id.loginPhoneClear)
                                .visibility = View.GONE
                        }
                    }
                    1 -> {
                        if (TextUtils.isEmpty(s.toString())) {
                            findViewById<TextView>(R.id.tvSendCode).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tvSendCode).visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Only afterTextChanged acts. When the code reaches PasswordNum characters, for example the
     * sixth digit with the default of 6, it logs in with clickAble 1, except on UI3 when
     * InitConfig.isBackUi3Login() is true.
     */
    private fun getCodeTextChangeListener(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == PasswordNum) {
                    if (UI_TYPE == AppUiType.UI3 && InitConfig.isBackUi3Login()) {
                        return
                    }
                    startLogin(1)
                }
            }
        }
    }

    /**
     * Validates the phone field, then locks the send button into the countdown and requests the
     * code. Both validation failures reset the time gate so the next tap is not blocked. The
     * length check trims whitespace, so "12345" gives 5 and fails, while the untrimmed text is
     * what gets sent.
     */
    @SuppressLint("SetTextI18n")
    private fun sendConfirmCode() {
        val code =
            AppUtil.getEditText(findViewById<EditText>(R.id.login_phone_input))
        if (TextUtils.isEmpty(code)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, "请输入电话号码")
            return
        }
        if (code.trim { it <= ' ' }.length != 11) {
            AppUtils.resetUpdateViewTime()
            showToast(this, "电话号码格式错误")
            return
        }
        val cod = Code()
        cod.b = code
        cod.c = "daltavia_baidu_04"
        // The countdown starts before the request returns and keeps running if it fails; only the
        // toast reports the error.
        mCurrentNum = 60
        findViewById<TextView>(R.id.tvSendCode).isClickable = false
        findViewById<TextView>(R.id.tvSendCode).text = "${mCurrentNum}s 后重新发送"
        findViewById<TextView>(R.id.tvSendCode).setTextColor(getColor(R.color.color_8E8E93))

        registerPresenter.setNetCallback(this)
        // 发送验证码倒计时
        reset()
        mHandler.postDelayed(mRefreshRunnable, TIME)
        // The tracking id is sent together with the number and the fixed channel string.
        val shenCeId = ShenCeTrackHelper.getShenCeId()
        val request = PhoneCodeRequest(code, "daltavia_baidu_04", shenCeId)

        // 获取手机验证码
        LoginByPhoneManager().getTelCode(request, object : RequestBack() {
            override fun onFail(objectMsg: String, objectCode: Int, flag: Int) {
                super.onFail(objectMsg, objectCode, flag)
                showToast(this@LoginByPhoneActivity, objectMsg)
            }

            override fun onSuccess(o: Any, objectMsg: String, objectCode: Int, flag: Int) {
                super.onSuccess(o, objectMsg, objectCode, flag)
                val codeRespond = o as PhoneCodeRespond
                idcode = codeRespond.a
            }
        })
    }

    /**
     * Removes the pending countdown tick; used before starting a new countdown and on destroy.
     */
    private fun reset() {
        if (mHandler != null && mRefreshRunnable != null) {
            try {
                mHandler.removeCallbacks(mRefreshRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Checks the phone as in sendConfirmCode, then requires a non-empty code. Every failed check
     * resets the time gate and shows a toast. CacheData.loginNumber is set before the request, and
     * both outcomes make the button clickable again.
     */
    private fun startLogin(clickAble: Int) {
        val code =
            AppUtil.getEditText(findViewById<EditText>(R.id.login_phone_input))
        if (TextUtils.isEmpty(code)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, "请输入电话号码")
            return
        }
        if (code.trim { it <= ' ' }.length != 11) {
            AppUtils.resetUpdateViewTime()
            showToast(this, "电话号码格式错误")
            return
        }
        val verifyCode =
            AppUtil.getEditText(findViewById<EditText>(R.id.login_code_input))
        if (TextUtils.isEmpty(verifyCode)) {
            AppUtils.resetUpdateViewTime()
            showToast(this, "请输入验证码")
            return
        }
        if (clickAble == 1) {
            resetLoginBtnUi(false)
        }
        val loginCode = verifyCode.replace("\\n", "")
        CacheData.loginNumber = code
        PhoneLoginManager().login(1, code, loginCode, 0, object : RequestBack() {
            override fun onFail(objectMsg: String, objectCode: Int, flag: Int) {
                super.onFail(objectMsg, objectCode, flag)
                resetLoginBtnUi(true)
            }

            override fun onSuccess(o: Any, objectMsg: String, objectCode: Int, flag: Int) {
                super.onSuccess(o, objectMsg, objectCode, flag)
                resetLoginBtnUi(true)
            }
        })
    }

    /**
     * Hides the keyboard and cancels the countdown, since a pending tick would otherwise touch
     * this activity's views after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardHelper.hideKeyBoard(this, findViewById<EditText>(R.id.login_phone_input))
        reset()
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    public override fun showError(errorCode: Int, code: Int, errorMsg: String) {
    }

    /**
     * Only request 1001 with RESULT_OK reads the country extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 获取国家码
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val country = data?.getSerializableExtra("country_info") as Country
        }
    }


    /**
     * Receives PageEvent on the main thread without acting on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishPage(event: PageEvent?) {
    }

    /**
     * A Close event finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentView(event: Close) {
        finish()
    }

    /**
     * Returns the app's versionName from PackageManager, or null when the lookup throws
     * NameNotFoundException.
     */
    fun packageName(context: Context): String? {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    fun bindPhoneSuccess() {
    }

    override fun handleMsg(msg: Message?) {}
    override fun start() {}
    fun getTelCodeSuccess() {
    }

    /**
     * NetCallback results from the presenter only dismiss the loading dialog; failures also show
     * the message as a toast.
     */
    override fun onSuccess(code: Int, msg: String?) {
        hideLoading()
        hideLoadingDialog()
    }

    override fun onFail(code: Int, msg: String?) {
        hideLoading()
        hideLoadingDialog()
        showToast(this, msg.toString())
    }

    /**
     * FishLoginPageEvent also finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishPage(event: FishLoginPageEvent?) {
        finish()
    }

    /**
     * Runs on every resume, so a login page that is still alive has its background animation
     * stopped each time this screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        recycleLoginBgAnimation()
    }

    private fun recycleLoginBgAnimation() {
        val loginPage = ZyBaseAgent.getLoginPage()
        // The background animation of the login page is stopped only while that page is still
        // alive. loginPage is cast to LoginPageNew without a type check.
        if (!AppUtils.isPageFinish(loginPage)) {
            val loginBg = loginPage as LoginPageNew
            loginBg.stopAnimationBg()
        }
    }

    /**
     * Opens the soft keyboard on the phone field when the view is set up.
     */
    private fun initPhoneInputKb() {
        KeyboardHelper.openKeyBoard(this, findViewById<EditText>(R.id.login_phone_input))
    }

    /**
     * The ?. call skips wiring when the current layout has no loginCustomer view.
     */
    private fun onlineCustomer() {
        findViewById<TextView>(R.id.loginCustomer)?.setOnClickListener {
            AppUtil.startCustomerWeb()
        }
    }

    /**
     * 重置登录按钮状态
     */
    private fun resetLoginBtnUi(isClick: Boolean) {
        // Both branches hide the press overlay; only clickability differs. false comes only from
        // auto-login, true from onCreate, focus changes, clearing, sending and both login
        // callbacks. The ?. calls do nothing for views absent from the current layout.
        if (isClick) {
            // 重置加载状态
            findViewById<TextView>(R.id.login_button)?.isClickable = true
            findViewById<View>(R.id.login_button_press)?.visibility = View.GONE
        } else {
            // 设置加载中状态
            findViewById<TextView>(R.id.login_button)?.isClickable = false
            findViewById<View>(R.id.login_button_press)?.visibility = View.GONE
        }
    }
}
