/*
 * Builds the settings screen: initView wires each row to open another screen, the system
 * app-details page or a web page, and shows or hides rows from cached config values. The version
 * check started in initView runs asynchronously and stores its result in mInfo, which the
 * about-row handler later copies into extras for AboutAppActivity. ChangeNetHelper is initialised
 * on every onResume and finished on both back paths. The EventDomain handler toggles the
 * network-change row whenever an EventDomainState event arrives on the main thread.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.bean.VersionInfo
import com.callenia.baselibrary.event.EventDomainState
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.SystemUtil
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.ChangeNetHelper
import zyxd.fish.live.manager.LoginOutManager
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.presenter.FindPresenter
import zyxd.fish.live.page.NotifyMsgPage
import zyxd.fish.live.page.YoungModelPage
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.MFGT

class SettingActivity : BaseActivity(){
    private val TAG = "SettingActivity"
    /**
     * Null until checkVersion succeeds, and reset to null on each initView; the about-row click
     * reads it, so a click before the response arrives passes empty extras.
     */
    private var mInfo: VersionInfo? = null

    override fun attachLayoutRes(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {

    }

    override fun initView() {
        mInfo = null

        initAccountView()

        //初始化并设置返回键
        initBackView()

        //初始化并设置返回键点击监听
        initClickListener()

        MMKVUtils.getString("sp_country", "CN")
        aboutUsVersion.text = "当前版本:" + SystemUtil.getAppVer()
        // Asynchronous: the screen finishes setting up before the response arrives, and only a
        // successful response can change aboutUsToast.
        checkUpdate()
        initState()
        //初始化“通知管理”
        initNotifyMsg()
        //初始化青少年模式
        initYoungModel()
    }

    override fun start() {
        User().userId = CacheData.mUserId
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the helper is initialised again after returning from any screen
        // opened here; it pairs with the ChangeNetHelper.finish calls in onBackPressed and in the
        // toolbar back handler.
        initChangeNet()
    }

    private fun initState() {
        initHello()
    }

    private fun initHello() { //隐私设置
        layout_private.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PrivateSetActivity::class.java
                )
            )
        }
    }

    //检测升级
    private fun checkUpdate() {
        val version = SystemUtil.getAppVer()
        // The request carries the current app version, the cached user id, the device model and
        // the OS release; the other arguments are fixed literals used as given.
        FindPresenter().checkVersion(this, VersionCheck(
            "daltavia_baidu_04",
            version,
            CacheData.mUserId,
            "com.zysj.tcyda",
            android.os.Build.MODEL,
            android.os.Build.VERSION.RELEASE,
            "3.4.50"
        ), object : RequestBack() {
            override fun onFail(msg: String, code: Int, type: Int) {
                super.onFail(msg, code, type)
            }

            override fun onSuccess(obj: Any?, msg: String, code: Int, type: Int) {
                super.onSuccess(obj, msg, code, type)
                // The response object must be a VersionInfo, otherwise this cast throws.
                mInfo = obj as VersionInfo
                // Any nonzero a makes the badge visible; zero leaves the layout's visibility
                // unchanged.
                if (mInfo!!.a != 0) {
                    aboutUsToast.visibility = View.VISIBLE
                }
            }
        })
    }

    //设置返回键监听
    private fun initBackView() {

        // The toolbar back arrow finishes ChangeNetHelper before closing, matching onBackPressed
        // so both exits release it.
        AppUtil.initBackView(this, "设置", 0, false) {
                view -> ChangeNetHelper.finish()
            finish()
        }

    }

    //设置点击事件监听
    private fun initClickListener() {

        CommonUse.setOnClickListener {
            startActivity(Intent(this, FateAngelSetActivity::class.java))
        }



        //退出登录
        btn_login_out.setOnClickListener(View.OnClickListener {
            // Logout runs only from the dialog's confirm callback; the 1 and the label are passed
            // through as given.
            DialogHelper().loginOutRetentionDialog(this) {
                LoginOutManager.loginOut(this@SettingActivity,1,"退出账号")
            }
        })


        //关于我们
        layout_about_app.setOnClickListener(View.OnClickListener {
            // The code, desc, url and title keys are filled only when the version check has
            // succeeded; otherwise an empty map is passed and AboutAppActivity gets no version
            // data.
            val map: MutableMap<String, Any?> = HashMap()
            if (mInfo != null) {
                map["code"] = mInfo!!.a
                map["desc"] = mInfo!!.b
                map["url"] = mInfo!!.c
                map["title"] = mInfo!!.d
            }
            AppUtils.startActivity(this, AboutAppActivity::class.java, map, false)
        })

        layout_help_and_feedback.setOnClickListener({
            MFGT.gotoHelpActivity(this)
        })

        //黑名单
        layout_black_list.setOnClickListener {
            MFGT.gotoRelationActivity(this, 4, true)
        }

        //绑定手机账号
        bind_phone_ll.setOnClickListener {
            AppUtils.startActivity(this, AccountChangeActivity::class.java, false)
        }

        //缓存管理
        layout_cache.setOnClickListener(View.OnClickListener {
            // Opens the system details page for this app's own package, where storage can be
            // managed; NEW_TASK starts it in its own task.
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri =
                Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        })


        layout_price_set.setOnClickListener {
            MFGT.gotoVisualSettingActivity(this)
            // Navigation happens for every user, but the click is tracked only when mSex is 1.
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this@SettingActivity,"click_ChargeSetting_InMyPage_Male")
            }
        }
        layout_beauty_set.setOnClickListener {
            openBeautySetting()
        }
        layout_verify.setOnClickListener({
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this@SettingActivity,"click_Certification_InMyPage")
            }
            AppUtils.startActivity(this, null,"VerifyCentrePage")
        })
        //个人信息
        useListLayout.setOnClickListener {
            // A null or empty URL makes the click do nothing.
            val purl: String? = GlobalHtmlHelper.getPersonalInfoUrl()
            if (!purl.isNullOrEmpty()) {
                AppUtils.jumpToMyWebPage(this,purl,"",false)
            }
        }
        //信息共享
        useShareLayout.setOnClickListener {
            val purl: String? = GlobalHtmlHelper.getInfoSharingUrl()
            if (!purl.isNullOrEmpty()) {
                AppUtils.jumpToMyWebPage(this,purl,"",false)
            }
        }


    }



    @SuppressLint("CheckResult")
    private fun openBeautySetting() {
        val sp = getSharedPreferences("kotlin_demo_file", MODE_PRIVATE)
        sp.getBoolean("iswindow", false)


        // Checked before the permission request, so during a video call the camera is not
        // requested at all.
        if (Constants.videoCalling) {
            AppUtil.showToast(this, "正在通话中，请稍后重试")
            return
        }
        // The callback picks the screen by sex: 0 opens BeautyActivityTencent, and any other value
        // opens BeautyActivityManTencent.
        PermissionXUtil.check(this, {
            if (CacheData.mSex == 0) {
                AppUtils.startActivity(this, BeautyActivityTencent::class.java, false)
            } else {
                AppUtils.startActivity(this, BeautyActivityManTencent::class.java, false)
            }
        },Manifest.permission.CAMERA)

    }

    //初始化账号页面
    private fun initAccountView() {
        // With isLimitPhone true, the phone-binding row is hidden and the reset button is shown.
        // Its listener is attached only in this branch.
        if (ConfigValue.isLimitPhone()) {
            bind_phone_ll.visibility = View.GONE
            btn_reset.visibility = View.VISIBLE
            btn_reset.setOnClickListener({
                val resetUrl = Constants.resetUrl
                // If resetUrl is empty, the reset button does nothing when clicked.
                if (!TextUtils.isEmpty(resetUrl)) {
                    AppUtil.jumpToMyWebPage(this, resetUrl,"注销",false)
                }
            })
        } else {
            bind_phone_ll.visibility = View.VISIBLE
            btn_reset.visibility = View.GONE
        }
    }

    //通知管理
    private fun initNotifyMsg() {
        notifyMsgLayout.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    NotifyMsgPage::class.java
                )
            )
        }
    }


    //青少年模式
    private fun initYoungModel() {
        // Visibility follows youngSetting only at the moment initView runs and is not checked
        // again later.
        if (CacheData3.youngSetting) {
            youngModelLayout.visibility = View.VISIBLE
        } else {
            youngModelLayout.visibility = View.GONE
        }
        youngModelLayout.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    YoungModelPage::class.java
                )
            )
        }
    }

    private fun initChangeNet(){
        ChangeNetHelper.init()
    }

    /**
     * The system back button closes the screen first, then releases the helper, just as the
     * toolbar back arrow does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ChangeNetHelper.finish()
    }

    //网络变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventDomain(event: EventDomainState) {
        // A useful state hides the row. Otherwise the row is shown and its listener is set again,
        // so repeated events replace it rather than stacking listeners.
        if (event.isUseful){
            layout_changeNet_set.gone()
        }else{
            layout_changeNet_set.visible()
            layout_changeNet_set.setOnClickListener {
                AppUtils.startActivity(this,ChangeNetPage::class.java,false)
            }
        }
    }
}
