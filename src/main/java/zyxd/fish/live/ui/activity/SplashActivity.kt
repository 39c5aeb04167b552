/*
 * Launch screen that sets immersive full-screen flags in onStart. In onCreate it either continues
 * straight away if the agreement was already accepted, or shows the agreement dialog first.
 * Accepting saves the flag and takes the same start path; refusing closes the screen. startLogin
 * initialises SDKs and then either closes the screen, opens home from a notification, opens the ad
 * screen or opens login. Before the notification and ad routes, handleLocalAccountInf copies
 * cached account fields into the account bean and reports a login.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.CacheDataUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager

import zyxd.fish.live.base.MyBaseActivity2
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.InitSdkPlat
import zyxd.fish.live.manager.LoginAgreementDialog
import zyxd.fish.live.manager.StartAppManager
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DeviceHelper

/**
 *  description : 开屏页
 */
class SplashActivity : MyBaseActivity2() {
    private val TAG = "启动页："

    override fun onStart() {
        super.onStart()
        val _decorView = window.decorView
        _decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        AppUtil.initPagePath()

        // AppInit.init and initTouTiaoGuiYin are called here only from the dialog's accept branch;
        // when the flag is already set, neither is called from this screen.
        if (CacheData3.isShowStartAgreement) {
            InitSdkPlat.initShenCe()
            startLogin()
        } else {
            LoginAgreementDialog().show(this,
                "同意并进入",
                "不使用并退出") {
                if (it) {
                    //同意协议
                    InitSdkPlat.initShenCe()
                    AppInit.init()
                    // Saved before startLogin so that later launches skip the dialog.
                    CacheData3.isShowStartAgreement = true
                    startLogin()
                    InitSdkPlat.initTouTiaoGuiYin()

                } else {
                    //拒绝协议，退出APP
                    ShenCeTrackHelper.AP_exit("不同意协议弹窗退出")
                    finish()
                }
            }
        }
    }

    private fun startLogin() {
        InitSdkPlat.init(this,0)
        // initReYun runs only when isActiveRegisterTogether returns false.
        if (!InitConfig.isActiveRegisterTogether()) {
            DeviceHelper.initReYun()
        }
        // While answerFinish is false, the splash closes without opening any other screen.
        if (!Constants.answerFinish) {
            LogUtil.logLogic(TAG, "开屏页 !Constants.answerFinish")
            finish()
            return
        }
        // The notification route needs a logged-in state and an actionId other than "notify_tips".
        // It also needs either the myselfId extra to equal the current account id or a non-empty
        // groupId. A missing myselfId reads as 0L.
        if (AppUtils.isFromNotify(intent) && CacheDataUtils.loginState) {
            val userId = intent.getLongExtra("myselfId", 0L)
            val actionId = intent.getStringExtra("userId")
            val groupId = intent.getStringExtra("groupId")
            if (actionId != "notify_tips" && (AppAccountHelper.getUserId() == userId
                || !groupId.isNullOrEmpty())
            ) {
                handleLocalAccountInf("通知跳转")
                AppUtil.startHomeActivity(this, intent)
                return
            }
        }
        LogUtil.logLogic(TAG, "开屏页 next")
        StartAppManager.getInstance().init("splash")

        initShowAdvPage()
    }

    private fun initShowAdvPage() {
        //广告过期时间
        val advertiseExpirationTime = CacheData.advertiseExpirationTime
        //广告图片地址
        val advImgUrl = CacheData3.splashUrl
        LogUtil.logLogic(TAG, "当前开屏的链接：$advImgUrl")
        // The ad screen opens only when the URL and the expiration value are both non-empty and
        // comparisonDate returns true; every other case goes to the login screen.
        if (!TextUtils.isEmpty(advImgUrl) && !TextUtils.isEmpty(advertiseExpirationTime) && comparisonDate(
                advertiseExpirationTime
            )
        ) {
            handleLocalAccountInf("闪屏广告")
            AppUtils.startActivity(this, AdvertiseActivity::class.java, true)
        } else {
            AppUtil.startLoginActivity(this, null, true, 9)
        }
    }

    /**
     * Compares the expiration value with the current time as strings, so the result matches
     * numeric order only when both strings have the same length. For example, "2000000000" against
     * a current time of "1999999999" gives a positive compareTo and returns true.
     */
    private fun comparisonDate(advExceptionTime: String): Boolean {
        var result = false
        try {
            var nowTime = System.currentTimeMillis()
            // A 10-character value is compared with the current time in seconds; a value of any
            // other length is compared with milliseconds.
            if (!TextUtils.isEmpty(advExceptionTime) && advExceptionTime.length == 10) {
                nowTime = nowTime / 1000
            }
            result = advExceptionTime.compareTo(nowTime.toString()) >= 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 本地缓存有用户帐号信息情况下，处理相关逻辑
     */
    private fun handleLocalAccountInf(scene: String) {
        val userId = CacheData.mUserId
        // A cached id of zero or less skips both the bean update and the login report.
        if (userId > 0) {
            val infoBean = AppAccountHelper.getAccountInfoBean()
            infoBean.userId = userId
            infoBean.token = CacheData.mToken
            infoBean.userName = CacheData.mNick
            infoBean.userAvatar = CacheData.mAvatar
            infoBean.sexType = CacheData.mSex
            infoBean.signature = CacheData.mSig
            infoBean.ossServerPath = CacheData.mOssPath

            //登录状态管理
            GlobalAppConfigManager.getAppConfig().accountStateManager?.onUserLogin(scene)
        }
    }


    /**
     * The empty body does not call super, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {

    }
}
