/*
 * Runs the login screen: onCreate configures InitConfig, starts install-parameter retrieval when
 * needed and calls initView, which either sends an already logged-in user on to the home flow or
 * sets up the agreement checkbox, verification pages and the quick-login or WeChat/phone buttons.
 * Both login paths pass through checkHuaWei, which blocks them until the agreement box is ticked
 * whenever InitConfig.showAgreeDialog() is on. Permission handling is split: checkCameraPermission
 * asks PermissionsApply, and the answer returns as an EventPermission on the EventBus, which then
 * calls initSdkData. Further EventBus events close the screen or refresh the phone button, so
 * registration in onCreate must come before any of those results can arrive.
 */
package zyxd.fish.live.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.callenia.baselibrary.base.IView
import com.callenia.baselibrary.bean.bannerList
import com.callenia.baselibrary.eventbus.EventPermission
import com.callenia.baselibrary.eventbus.EventUpdatePhoneBt
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Cache
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.interf.IAccountState
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.login_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.base.MyBaseActivity
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.Close
import zyxd.fish.live.manager.HomeDialogManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.InitSdkPlat
import zyxd.fish.live.manager.LoginBgScroll
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.manager.PermissionsApply
import zyxd.fish.live.manager.StartAppManager
import zyxd.fish.live.manager.WxAgent
import zyxd.fish.live.mvp.presenter.HomePresenter
import zyxd.fish.live.mvp.presenter.LoginPresenter
import zyxd.fish.live.openinstall.OpenInstallAgent
import zyxd.fish.live.page.LoginPageManager
import zyxd.fish.live.ui.view.AgreementDialog
import zyxd.fish.live.ui.view.MyScrollView
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DeviceHelper
import zyxd.fish.live.utils.IMFunc
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.showToast

/**
 * Screen that also acts as the IView for HomePresenter, though its loading and error callbacks do
 * nothing.
 */
class LoginActivity : MyBaseActivity(), IView {

    /**
     * Agreement checkbox state for this instance only, and it starts false on every creation.
     * CacheData.isAgree is the stored flag: ticking sets it true, but unticking never clears it.
     */
    private var isCheck = false
    /**
     * Set only when startMyVerify or startNewMyVerify actually opens a page. initView then returns
     * before the event callback and login views are set up.
     */
    private var startVerify = false
    var code = 0
    private val logTag = "LoginActivity"
    /**
     * Created lazily on first use, which is the attachView call in onCreate.
     */
    private val mPresenter: HomePresenter by lazy {
        HomePresenter()
    }
    private val loginPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }
    var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(this)
        AppUtils.setTransBg(this)
        setContentView(R.layout.login_layout)

        AppUtil.recycleOnLoginPage()
        // Needs to happen before initView, because initView can request permissions whose result
        // comes back as an EventPermission.
        EventBus.getDefault().register(this)

        // The layout pass has not run yet, so the logged height is 0 here.
        Log.d(logTag, "domestic_ onCreate:daltavia_baidu_04 height:${login_img_bg.height}")

        val data = CacheData

        // Runs before every InitConfig query, both below and inside initView (showAgreeDialog,
        // isNewShare and so on).
        InitConfig.init(this, data.isLogin)

        if (InitConfig.isNewShare()) {
            OpenInstallAgent.initAndGetData(this, intent) //获取安装参数
        }

        data.mInviteUserId = ""

        initData() //初始化数据
        initView()

        // In young mode initView has already run, but the update check and the account sync below
        // are both skipped.
        if (AppUtil.checkYoungModel(this)) {
            return
        }

        if (!CacheData.isLogin) {
            HomeDialogManager().checkUpdate(this, null) //检测用户更新弹窗
            return
        }

        if (TextUtils.isEmpty(CacheData.account)) {
            return
        }

        // initView may already have started HomePage and called finish(). This path then stops so
        // the account is not synced and no activity is started a second time.
        if (isFinishing) {
            return
        }
        // Reached when initView took a LoginManger.startHomeActivity branch without finish(), so
        // the account sync runs here a second time.
        handleLocalAccountInf()
        LoginManger.startActivity(
            this,
            6,
            true
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onNewIntent fires only when an existing instance receives the intent, so install
        // parameters carried by it reach OpenInstallAgent here instead of through onCreate.
        OpenInstallAgent.onNewIntent(intent)
    }

    //初始化数据
    fun initData() {
        // Reset on every initView pass, before any WeChat login is started from this screen.
        CacheData.wxlogin = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this shared flag means the next LoginActivity's startMyVerify is not suppressed
        // by a launch from this instance.
        Constants.fromMyVerify = false
        // Stops the reward animation that startInitCustomer(true) starts.
        AppUtil.stopAnimation(loginGetRewards)
        OpenInstallAgent.onDestroy()
    }

    //开启实名认证：
    private fun startMyVerify() {
        val data = CacheData

        // Nothing happens without a cached account, or once both real-name and video verification
        // are 1.
        if (TextUtils.isEmpty(data.account)) {
            return
        }
        if (data.realNameVerifyState == 1 && data.videoVerifyState == 1) {
            return
        }
        val fromMessageLocalData: Boolean =
            Cache.getInstance().get("outLoginPage", false)

        val verifyState = AppUtils.getBaseInfoState(this)
        // Launches only when neither the shared flag nor the cached outLoginPage value is set.
        // With the flag false it launches and sets it true; a later call that finds it true
        // launches nothing and sets it back to false.
        if (!Constants.fromMyVerify &&
            !fromMessageLocalData
        ) {
            startVerify = true
            Constants.fromMyVerify = true
            // verifyState 0 opens the LoginManger page with 0 and finishes this screen. Any other
            // state opens VerifyCentrePage and leaves this screen open.
            if (verifyState == 0) {
                LoginManger.startActivity(
                    this,
                    0,
                    true
                )
            } else {
                AppUtils.startActivity(
                    this,
                    VerifyCentrePage::class.java,
                    false
                )
            }
        } else {
            Constants.fromMyVerify = false
        }
    }

    private fun startNewMyVerify() {
        val data = CacheData

        if (TextUtils.isEmpty(data.account)) {
            return
        }
        // Unlike startMyVerify, only realNameVerifyState is checked here; videoVerifyState is
        // ignored.
        if (data.realNameVerifyState == 1) {
            return
        }

        // The new verify flow applies only when mSex is 0, and the page opens only if
        // newVerifyGirlHeadLocal is set. startVerify is set only when the page is opened, so the
        // rest of initView still runs otherwise.
        if (data.mSex == 0) {
            if (data.newVerifyGirlHeadLocal) {
                startVerify = true
                LoginManger.startActivity(
                    this,
                    13,
                    true
                )
            }
        }
    }

    fun initView() {
        // Null when the activity was launched without extras, which sends logged-in users to
        // startHomeActivity with a last argument of 3.
        val bundle = intent.extras
        initBase()

        val data = CacheData

        // Logged-in users with an account never reach the verification or button setup below. They
        // are routed according to extKey, the device brand or missing extras, and then initView
        // returns.
        if (data.isLogin && !TextUtils.isEmpty(data.account)) {
            handleLocalAccountInf()
            if (bundle != null) {
                // extKey is passed to HomePage as "tuisong". If extras exist without extKey, vivo
                // devices get "tuisong" set to "vivo" and all others go through startHomeActivity
                // with 2.
                val type = bundle.getString("extKey")
                if (type != null) {
                    Log.e(logTag, "推送的打开首页")
                    val intent = Intent(this, HomePage::class.java)
                    intent.putExtra("tuisong", type)
                    startActivity(intent)
                    finish()
                } else {
                    if (IMFunc.isBrandVivo()) {
                        val intent = Intent(
                            this,
                            HomePage::class.java
                        )
                        intent.putExtra("tuisong", "vivo")
                        startActivity(intent)
                        finish()
                    } else {
                        LoginManger.startHomeActivity(
                            this,
                            6,
                            true,
                            2
                        )
                    }
                }
            } else {
                LoginManger.startHomeActivity(
                    this,
                    6,
                    true,
                    3
                )
            }
            return
        }

        // Clears the cached nickname for anyone who is not logged in or has no account.
        Cache.getInstance().save("myNickName", "")

        // verifyType 1 selects the newer flow, and any other value selects startMyVerify.
        if (data.verifyType === 1) {
            startNewMyVerify()
        } else {
            startMyVerify()
        }

        if (startVerify) {
            return
        }
        // Only logged-in users with an empty account reach this point. Extras with extKey open
        // HomePage and finish, extras without it do nothing, and no extras means startHomeActivity
        // with 4. In every case setup continues below.
        if (data.isLogin) {
            if (bundle != null) {
                val type = bundle.getString("extKey")
                if (type != null) {
                    val intent = Intent(this, HomePage::class.java)
                    intent.putExtra("tuisong", type)
                    startActivity(intent)
                    finish()
                }
            } else {
                LoginManger.startHomeActivity(
                    this,
                    6,
                    true,
                    4
                )
            }
        }
        initEventCallback()
        // Quick login needs a non-zero user id, a non-empty token and loginVerifyState 5.
        // Otherwise only the separate login buttons in login_lin2 are shown.
        if (data.mUserId != 0L && (!TextUtils.isEmpty(data.mToken)) && data.loginVerifyState === 5) {
            login_lin1.setVisibility(View.VISIBLE) //一键登录开关,5,完成验证，可以快捷登录
            login_lin2.setVisibility(View.GONE)
            login_name.setText(data.mNick)
            GlideUtilNew.loadCircleIcon(login_img, data.mAvatar)
            quickLogin() //快捷登录
        } else {
            login_lin1.setVisibility(View.GONE) //一键登录开关,5,完成验证，可以快捷登录
            login_lin2.setVisibility(View.VISIBLE)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initBase() {
        if (InitConfig.showAgreeDialog()) {
            // Not yet agreed: showAgreeDialog takes over the checkbox and the dialog. Already
            // agreed: permissions are checked straight away, but isCheck is not taken from
            // CacheData.isAgree, so checkHuaWei still blocks login until login_parent is tapped in
            // this instance.
            if (!CacheData.isAgree) {
                showAgreeDialog()
            } else {
                checkCameraPermission()
                login_check_icon_click.setVisibility(View.VISIBLE)
                if (isCheck) {
                    login_check_icon_click.setImageResource(R.mipmap.login_check_icon)
                }
                // Tapping anywhere on login_parent toggles the box, and this handler also repeats
                // the one in showAgreeDialog.
                login_parent.setOnClickListener {
                    if (!this.isCheck) {
                        this.isCheck = true
                        CacheData.isAgree = true
                        login_check_icon_click.setImageResource(R.mipmap.login_check_icon)
                    } else {
                        this.isCheck = false
                        login_check_icon_click.setImageResource(R.mipmap.login_uncheck_icon)
                    }
                }
            }
        } else {
            // With the agreement config off there is no checkbox gate, and checkHuaWei always
            // returns false.
            checkCameraPermission()
        }

        login_user_agreement.setOnClickListener {
            MFGT.gotoWebAgentActivity(this@LoginActivity, 2)
        }

        login_user_private.setOnClickListener {
            MFGT.gotoWebAgentActivity(this@LoginActivity, 1)
        }
        // 手机号码登陆
        loginByPhone.setOnClickListener {
            initPhoneBt()
        }
        // Returning false lets the click listener above still fire. phonePress shows only between
        // press and release.
        loginByPhone.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                phonePress.setVisibility(View.VISIBLE)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                phonePress.setVisibility(View.GONE)
            }
            false
        }
        loginByWx.setOnClickListener {
            initWeChatBt()
        }
        loginByWx.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                wxPress.setVisibility(View.VISIBLE)
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                wxPress.setVisibility(View.GONE)
            }
            false
        }
    }

    /**
     * initBase calls this only while CacheData.isAgree is false, so the dialog always opens on
     * that path.
     */
    private fun showAgreeDialog() {
        login_check_icon_click.setVisibility(View.VISIBLE)
        login_parent.setOnClickListener {
            if (!isCheck) {
                isCheck = true
                CacheData.isAgree = true
                login_check_icon_click.setImageResource(R.mipmap.login_check_icon)
            } else {
                isCheck = false
                login_check_icon_click.setImageResource(R.mipmap.login_uncheck_icon)
            }
        }

        if (!CacheData.isAgree) {
            //未勾选隐私协议，弹出弹框提示
            val dialog = AgreementDialog(this)
            dialog.show()
            // Confirming the dialog stores agreement. If autoCheckAgree is on, isCheck is left
            // false, so the user still has to tick the box before logging in.
            dialog.setCallback {
                dialog.dismiss()
                CacheData.isAgree = true
                if (!InitConfig.autoCheckAgree()) { //不自动确认协议
                    isCheck = true
                    login_check_icon_click.setImageResource(R.mipmap.login_check_icon)
                }
                checkCameraPermission()
            }
        }

        // Runs right after show(), before the dialog callback, so on the initBase path isAgree is
        // still false and this block is skipped.
        if (CacheData.isAgree) {
            checkCameraPermission()
            isCheck = true
            login_check_icon_click.setImageResource(R.mipmap.login_check_icon)
        }
    }

    /**
     * Returns true after showing a toast, which tells the caller to abort, only when the agreement
     * config is on and the box is unticked.
     */
    private fun checkHuaWei(): Boolean {
        if (InitConfig.showAgreeDialog()) {
            if (!isCheck) {
                AppUtil.showToast(this, "请先勾选同意隐私协议")
                return true
            }
        }
        return false
    }

    private fun initEventCallback() {
        // Maps external login events onto the same handlers as the on-screen buttons and ignores
        // unknown codes. The lambda's code shadows the field of the same name.
        LoginManger.setEventCallback { code ->
            when (code) {
                EventType.LOGIN_BY_WE_CHAT -> {
                    initWeChatBt()
                }

                EventType.LOGIN_BY_PHONE -> {
                    initPhoneBt()
                }

                EventType.USER_PROTOCOL -> {
                    MFGT.gotoWebAgentActivity(this@LoginActivity, 2)
                }

                EventType.PRIVACY_POLICY -> {
                    MFGT.gotoWebAgentActivity(this@LoginActivity, 1)
                }

                else -> {}
            }
        }
    }

    /**
     * 微信登陆
     */
    private fun initWeChatBt() {
        if (checkHuaWei()) {
            return
        }

        // WeChat login is attempted only when WxAgent detects the WeChat app; otherwise the user
        // gets a toast and nothing more.
        if (!WxAgent.isWXAppInstalled(this)) {
            showToast(this, "您还未安装微信客户端！")
            return
        }

        //微信登陆
        loginByWechat()
    }

    private fun initWeChatBtResult(code: Int) {
        // Result code 1 continues the WeChat login, and any other value only shows a network error
        // toast.
        if (code == 1) {
            loginByWechat()
        } else {
            AppUtil.showToast(this, "网络异常，请稍后重试！")
        }
    }

    private fun loginByWechat() {
        WxAgent.login(this)
    }

    private fun initPhoneBt() {
        if (checkHuaWei()) {
            return
        }

        // Opens the phone login page through LoginManger with 7, without finishing this screen.
        LoginManger.startActivity(
            this,
            7,
            false
        ) //手机号码登陆
    }

    private fun initPhoneBtResult(code: Int) {
        // Same 1-or-error handling as initWeChatBtResult, but for the phone login page.
        if (code == 1) {
            LoginManger.startActivity(
                this,
                7,
                false
            )
        } else {
            AppUtil.showToast(this, "网络异常，请稍后重试！")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeCurrentView(e: Close) {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Background scrolling stops on back press, and onResume starts it again.
        LoginBgScroll.stop()
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission() {
        // In one-time permission mode the request is made only while permissionLoginStatus is
        // false. For example, on first launch it is false, so the request runs and sets it true;
        // on later launches initSdkData runs directly. In the other mode the request repeats every
        // time.
        if (InitConfig.isChangeOnePermission()) {
            if (!CacheData.permissionLoginStatus) {
                checkCameraPermissionNew()
            } else {
                initSdkData() //初始化sdk
            }
        } else {
            checkCameraPermissionNew()
        }
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermissionNew() {
        // The flag is set before the request, so a later launch skips it even if no result ever
        // arrives.
        CacheData.permissionLoginStatus = true
        PermissionsApply.checkLogin(this)
    }

    //初始化SDK数据
    private fun initSdkData() {
        InitSdkPlat.init(this, 0) //加载sdk
        if (!InitConfig.isActiveRegisterTogether()) { //不同时激活上报
            DeviceHelper.initReYun() //初始化热云
        }
    }

    override fun onResume() {
        // Visibility of the WeChat, phone and customer-service views is recalculated on every
        // resume from the current config.
        super.onResume()
        initWxBt()
        initPhoneBtView() //手机号码登陆
        initCustomer() //初始化客服
        AppUtil.recycleOnLoginPage()

        // The cast throws if scroll_layout is not a MyScrollView. Scrolling starts on each resume
        // and is stopped only in onBackPressed in this class.
        LoginBgScroll.start(scroll_layout as MyScrollView,login_img_bg)
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initWxBt() {
        // hideWxLogin decides whether the WeChat login container appears at all.
        if (InitConfig.hideWxLogin()) {
            loginWxParent.setVisibility(View.GONE)
        } else {
            loginWxParent.setVisibility(View.VISIBLE)
        }
    }

    private fun initCustomer() {
        startInitCustomer(false)
    }

    /**
     * In this class it is called only with false, which shows loginCustomerParent and
     * loginParentOne. The true variant instead shows the second customer entry, loginParentTwo and
     * the animated reward button that opens phone login.
     */
    private fun startInitCustomer(showZHaoHui: Boolean) {
        if (InitConfig.showCustomerInLogin()) {
            if (showZHaoHui) {
                loginCustomerParent2.setVisibility(View.VISIBLE)
                loginCustomer2.setOnClickListener {
                    AppUtil.startCustomerWeb()
                }
            } else {

                loginCustomerParent.setVisibility(View.VISIBLE)
                loginCustomer.setOnClickListener {
                    AppUtil.startCustomerWeb()
                }
            }
        }
        if (showZHaoHui) {
            loginParentOne.setVisibility(View.GONE)
            loginParentTwo.visibility = View.VISIBLE

            AppUtil.playAnimation(loginGetRewards)
            loginGetRewards.setOnClickListener {
                initPhoneBt()
            }
        } else {
            loginParentOne.setVisibility(View.VISIBLE)
            loginParentTwo.visibility = View.GONE
        }
    }

    //快捷登录
    private fun quickLogin() {
        // The click repeats the agreement check, then calls StartAppManager init with "login" and
        // records the tracking event before starting quick phone login.
        login_next.setOnClickListener { v ->
            if (checkHuaWei()) {
                return@setOnClickListener
            }

            StartAppManager.getInstance().init("login")

            AppUtil.trackEvent(this, "click_LogInImmediatelye_InLoginPage")
            LoginPageManager().quickLoginByPhone()
        }
    }

    private fun initPhoneBtView() {
        // isLimitPhone hides the whole phone login container. updatePhoneLongBt re-runs this check
        // whenever the bus reports a change.
        if (ConfigValue.isLimitPhone()) {
            loginPhoneParent.visibility = View.GONE
        } else {
            loginPhoneParent.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePhoneLongBt(event: EventUpdatePhoneBt) {
        // Guards against the synthetic view lookup returning null before the phone container
        // exists.
        if (loginPhoneParent != null) {
            initPhoneBtView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPermissions(event: EventPermission) {
        // Only type 0 is handled. The SDK is initialised whatever the result, and the toast
        // appears only outside one-time permission mode when the result is 0.
        if (event.type == 0) {
            initSdkData() //初始化sdk
            if (!InitConfig.isChangeOnePermission() && event.result == 0) {
                ToastUtil.showToast("为了更好的体验，请打开此权限")
            }
        }
    }

    /**
     * 作用：将本地缓存的用户信息同步到账号信息中
     */
    private fun handleLocalAccountInf() {
        // Copies the cached user fields into the bean returned by AppAccountHelper. That bean is
        // not used again here.
        val infBean = AppAccountHelper.getAccountInfoBean().apply {
            userId = CacheData.mUserId
            token = CacheData.mToken
            userName = CacheData.mNick
            userAvatar = CacheData.mAvatar
            sexType = CacheData.mSex
            signature = CacheData.mSig
            ossServerPath = CacheData.mOssPath
        }

        val accountState: IAccountState? =
            (GlobalAppConfigManager.getAppConfig()).accountStateManager
        // When no account state manager is configured, the copy is made but no login notification
        // is sent.
        if (accountState != null) {
            accountState.onUserLogin("本地用户")
        }
    }

    /**
     * Has no body, so banner results have no effect on this screen.
     */
    fun getbannerListSuccess(bannerboj: bannerList, state: Int) {

    }

    /**
     * The IView loading and error callbacks are deliberately empty, so presenter feedback has no
     * visible effect here.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {

    }

    companion object {
        private const val RC_SIGN_IN = 9001
        private const val TAG = "GoogleActivity"
    }
}
