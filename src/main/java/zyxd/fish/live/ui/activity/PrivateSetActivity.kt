/*
 * Shows the user's privacy toggles and keeps each switch image in step with a shared flag, most of
 * them in Constants. Clicking a server-backed switch sends a SayHelloInfo with the user id and
 * only that switch's new value to RequestManager.updateSayHello. On success, updateState picks a
 * branch by an integer type code, copies the sent value into the matching Constants field and
 * redraws the image with a toast. On open, the presenter fetches SettingInfo, and
 * getSettingInfoSuccess overwrites three of those flags. The recommend and Huawei switches never
 * go through updateState: they flip local state and hand it to CacheData/DataUtil or
 * HuaWeiAuthManager.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.ImageView

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.SettingInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.activity_private_set.*

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.EventCloseRecommend
import zyxd.fish.live.manager.HuaWeiAuthManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.mvp.bean.User
import zyxd.fish.live.mvp.contract.SetContract
import zyxd.fish.live.mvp.presenter.SetPresenter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.SettingUtil

/**
 * Of the SetContract.View callbacks, only getSettingInfoSuccess and showError do any work; the
 * loading, start and update-result hooks are empty.
 */
class PrivateSetActivity : BaseActivity(), SetContract.View {
    /**
     * Created on first use, which is the attachView call in initData.
     */
    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }
    /**
     * Local copy of HuaWeiAuthManager.authorState(), loaded in initHuaWeiAuthor and flipped
     * between 0 and 1 on each click; it is reported outward but never re-read.
     */
    private var authorState = 0
    override fun attachLayoutRes(): Int {
        return R.layout.activity_private_set
    }

    override fun initData() {
        // The presenter needs this view attached before the getSettingInfo reply arrives,
        // otherwise getSettingInfoSuccess and showError cannot reach this screen.
        mPresenter.attachView(this)
        AppUtil.initBackView(this@PrivateSetActivity, "隐私设置", 0, false, null)
    }

    override fun initView() {
        // The fetch is asynchronous while initState draws at once, so the anonymous, family and
        // VIP-icon switches first show their layout images and are only redrawn when
        // getSettingInfoSuccess runs.
        mPresenter.getSettingInfo(User(CacheData.mUserId))
        initState()
    }

    //初始化状态
    private fun initState() {
        // Each init reads the current Constants or CacheData value at call time and attaches its
        // own click listener; none depends on another having run.
        initHello()
        initAuth()
        initLocation()
        initRichCharLv()
        initRecommend()
        initExchangeContact()
        initHuaWeiAuthor()
        initSuperWomanSwitch()
        initAnonymous()
        initFamilyPersonal()
        initHideVipIcon()
    }

    /**
     * The row visibility is set to GONE for both values of mSex, but the image is still drawn and
     * its listener still attached.
     */
    private fun initHello() {
        if (CacheData.mSex == 1) {
            layout_say_hello.visibility = View.GONE // 男士
        } else {
            layout_say_hello.visibility = View.GONE
        }
        updateHello(false)
        settingOpenBg.setOnClickListener {
            // The next value is 1 when the flag is 0 and 0 for any other value; it goes in the
            // second argument, which updateState type 1 reads back as request.b.
            if (Constants.sayHelloSwitch == 0) {
                val sayHelloInfo = SayHelloInfo(
                    CacheData.mUserId, 1, null, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
                updateState(1, sayHelloInfo)
            } else {
                val sayHelloInfo = SayHelloInfo(
                    CacheData.mUserId, 0, null, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
                updateState(1, sayHelloInfo)
            }
        }
    }

    private fun initAuth() {
        if (CacheData.mSex == 1) {
            layoutHelloAuth.visibility = View.GONE // 男士
        } else {
            layoutHelloAuth.visibility = View.GONE
        }
        updateAuth(false)
        helloAuthSwitch.setOnClickListener {
            // The tracking event fires before the request, so it is logged even if the update
            // never succeeds.
            if (Constants.sayHelloAuthSwitch == 0) {
                AppUtil.trackEvent(
                    ZyBaseAgent.getApplication(),
                    "click_TurnOffAutomaticGreeting_InSet"
                )
                // The value sits in the third argument, which updateState type 2 reads back as
                // request.c with !!, so that slot must not be null.
                val sayHelloInfo = SayHelloInfo(
                    CacheData.mUserId, null, 1, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
                updateState(2, sayHelloInfo)
            } else {
                AppUtil.trackEvent(
                    ZyBaseAgent.getApplication(),
                    "click_TurnOnAutomaticGreeting_InSet"
                )
                val sayHelloInfo = SayHelloInfo(
                    CacheData.mUserId, null, 0, null, null, null, null, null,
                    null, null, null, null, null, null, null
                )
                updateState(2, sayHelloInfo)
            }
        }
    }

    private fun initLocation() {
        // With isToast false the two toast strings are never shown, so they can be empty.
        updateSwitchToast(
            false,
            Constants.locationSwitch,
            "",
            "",
            locationSwitch
        )
        locationSwitch.setOnClickListener {
            if (Constants.locationSwitch == 0) {
                AppUtil.trackEvent(
                    ZyBaseAgent.getApplication(),
                    "click_TurnOnHideLocation_InSet"
                )
                // The new value goes in the fourth slot, read back as request.d under type 3. For
                // example, locationSwitch 0 sends 1; on success the flag becomes 1 and the image
                // switches to setting_open.
                updateState(
                    3,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, 1, null, null, null, null,
                        null, null, null, null, null, null, null
                    )
                )
            } else {
                AppUtil.trackEvent(
                    ZyBaseAgent.getApplication(),
                    "click_TurnOffHideLocation_InSet"
                )
                updateState(
                    3,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, 0, null, null, null, null,
                        null, null, null, null, null, null, null
                    )
                )
            }
        }
    }

    /**
     * The image is wealthSwitch, but the listener sits on the whole layoutWealth row.
     */
    private fun initRichCharLv() {
        updateSwitchToast(
            false,
            Constants.richCharmSwitch,
            "",
            "",
            wealthSwitch
        )
        layoutWealth.setOnClickListener {
            // Until Constants.richCharmLvClick is true, a click only shows a level-requirement
            // toast and sends nothing. mSex 0 gets the charm-level text and any other value gets
            // the wealth-level text, each with richCharmLvClickLv appended.
            if (!Constants.richCharmLvClick) {
                if (CacheData.mSex == 0) {
                    AppUtil.showToast(this, "魅力等级达" + Constants.richCharmLvClickLv + "级可使用")
                } else {
                    AppUtil.showToast(this, "财富等级达" + Constants.richCharmLvClickLv + "级可使用")
                }
            } else {
                if (Constants.richCharmSwitch == 0) {
                    AppUtil.trackEvent(
                        ZyBaseAgent.getApplication(),
                        "click_TurnOffHideLevel_InSet"
                    )
                    // The fifth slot carries the value, read back as request.e under type 4.
                    updateState(
                        4,
                        SayHelloInfo(
                            CacheData.mUserId, null, null, null, 1, null, null, null,
                            null, null, null, null, null, null, null
                        )
                    )
                } else {
                    AppUtil.trackEvent(
                        ZyBaseAgent.getApplication(),
                        "click_TurnOnHideLevel_InSet"
                    )
                    updateState(
                        4,
                        SayHelloInfo(
                            CacheData.mUserId, null, null, null, 0, null, null, null,
                            null, null, null, null, null, null, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Here flag 0 draws setting_open and any other value draws setting_close, the opposite mapping
     * from updateSwitchToast. The toast appears only when isToast is true, which is the case after
     * a successful update.
     */
    fun updateHello(isToast: Boolean) {
        if (Constants.sayHelloSwitch == 0) {
            if (isToast) {
                AppUtil.showToast(this, "已隐藏自动打招呼消息")
            }
            settingOpenBg.setImageResource(R.mipmap.setting_open)
        } else {
            if (isToast) {
                AppUtil.showToast(this, "已显示自动打招呼消息")
            }
            settingOpenBg.setImageResource(R.mipmap.setting_close)
        }
    }

    /**
     * Same 0-means-open mapping as updateHello, applied to helloAuthSwitch.
     */
    fun updateAuth(isToast: Boolean) {
        if (Constants.sayHelloAuthSwitch == 0) {
            if (isToast) {
                AppUtil.showToast(this, "自动打招呼授权已开启")
            }
            helloAuthSwitch.setImageResource(R.mipmap.setting_open)
        } else {
            if (isToast) {
                AppUtil.showToast(this, "自动打招呼授权已关闭")
            }
            helloAuthSwitch.setImageResource(R.mipmap.setting_close)
        }
    }

    //更新状态
    private fun updateState(type: Int, request: SayHelloInfo) {
        // Only onSuccess is overridden, so this screen changes no flag or image unless the request
        // succeeds. The type code picks which request field to copy and which image to redraw.
        // Each branch reads its field with !!, so a caller must set the field that matches its
        // type code.
        RequestManager.updateSayHello(request, object : RequestBack() {
            override fun onSuccess(result: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(result, msg, code, flag)
                when (type) {
                    1 -> {
                        // Store first, then redraw: updateHello reads the Constants field, not the
                        // request.
                        Constants.sayHelloSwitch = request.b!!
                        updateHello(true)
                    }
                    2 -> {
                        Constants.sayHelloAuthSwitch = request.c!!
                        updateAuth(true)
                    }
                    3 -> {
                        // Unlike types 1 and 2, types 3 to 8 redraw through updateSwitchToast,
                        // where 0 shows setting_close and the first toast string.
                        Constants.locationSwitch = request.d!!
                        updateSwitchToast(
                            true,
                            Constants.locationSwitch,
                            "已显示位置",
                            "已隐藏位置",
                            locationSwitch
                        )
                    }
                    4 -> {
                        Constants.richCharmSwitch = request.e!!
                        updateSwitchToast(
                            true,
                            Constants.richCharmSwitch,
                            "已显示财富等级、魅力等级",
                            "已隐藏财富等级、魅力等级",
                            wealthSwitch
                        )
                    }
                    // Only initSuperWomanSwitch sends type 5, and only after the isSuperWoman
                    // check has passed.
                    5 -> { // 优质女神设置
                        if (request.g!! == null) return
                        Constants.superWomanSwitch = request.g!!
                        updateSwitchToast(
                            true,
                            Constants.superWomanSwitch,
                            "已显示优质图标",
                            "已隐藏优质图标",
                            superWomanSwitch
                        )
                    }
                    6 -> { // 匿名身份设置
                        // Types 6 to 8 refresh switches whose first image comes from
                        // getSettingInfoSuccess rather than from an init method.
                        Constants.anonymousSwitch = request.i!!
                        updateSwitchToast(
                            true,
                            Constants.anonymousSwitch,
                            "已关闭匿名身份",
                            "已打开匿名身份",
                            anonymousSwitch
                        )
                    }
                    7 -> { // 个人主页对外展示我的家族信息
                        Constants.familyPersonalSwitch = request.j!!
                        updateSwitchToast(
                            true,
                            Constants.familyPersonalSwitch,
                            "在个人主页已对外隐藏家族信息",
                            "在个人主页已对外显示家族信息",
                            familyPersonSwitch
                        )
                    }
                    8 -> { // 隐藏会员图标
                        // The value comes from the named argument p, not from a positional slot.
                        Constants.hideVipIconSwitch = request.p!!
                        updateSwitchToast(
                            true,
                            Constants.hideVipIconSwitch,
                            "已显示会员图标",
                            "已隐藏会员图标",
                            hideVipIconParentSwitch
                        )
                    }
                }
            }
        })
    }

    // 初始化显示推荐状态
    private fun initRecommend() {
        // This switch never calls the server. The state lives in CacheData.isCloseRecommend, and
        // true draws setting_close.
        recommendLayout.visibility = View.VISIBLE
        if (CacheData.isCloseRecommend) {
            recommendSwitch.setImageResource(R.mipmap.setting_close)
        } else {
            recommendSwitch.setImageResource(R.mipmap.setting_open)
        }
        recommendSwitch.setOnClickListener {
            if (CacheData.isCloseRecommend) {
                // The flag is flipped before DataUtil.setCloseRecommendState() runs, so that call
                // sees the new value. The EventCloseRecommend post then lets any EventBus
                // subscriber react.
                CacheData.isCloseRecommend = false
                recommendSwitch.setImageResource(R.mipmap.setting_open)
            } else {
                CacheData.isCloseRecommend = true
                recommendSwitch.setImageResource(R.mipmap.setting_close)
            }
            DataUtil.setCloseRecommendState()
            EventBus.getDefault().post(EventCloseRecommend())
        }
    }

    // 初始化交换联系方式
    private fun initExchangeContact() {
        // When isLimitPhone() is true the row is hidden and nothing else is set up. Otherwise it
        // is made visible and clickable only when wxInSwitch is 1; for any other value its
        // visibility stays as the layout set it and no listener is attached.
        if (ConfigValue.isLimitPhone()) {
            layoutExchangeContact.visibility = View.GONE
            return
        }
        if (Constants.wxInSwitch == 1) {
            layoutExchangeContact.visibility = View.VISIBLE
            layoutExchangeContact.setOnClickListener {
                // The target screen is started before the tracking event. mSex 0 logs the female
                // event name and any other value logs the male one.
                AppUtils.startActivity(
                    this,
                    SetContactInformationActivity::class.java,
                    false
                )
                if (CacheData.mSex == 0) {
                    AppUtil.trackEvent(
                        this,
                        "click_SetContactDetails_InMyPage_Female"
                    )
                } else {
                    AppUtil.trackEvent(
                        this,
                        "click_SetContactDetails_InMyPage_Male"
                    )
                }
            }
        }
    }

    // 初始化华为授权开关
    private fun initHuaWeiAuthor() {
        // The row is shown and wired only when InitConfig.showWellComeDialog() returns true;
        // otherwise it keeps its layout visibility and has no listener.
        if (InitConfig.showWellComeDialog()) {
            authorState = HuaWeiAuthManager.authorState()
            huaWeiAuthorLayout.visibility = View.VISIBLE
            updateSwitchToast(
                false,
                authorState,
                "",
                "",
                huaWeiAuthorSwitch
            )
            huaWeiAuthorLayout.setOnClickListener {
                // Any nonzero state flips to 0 and 0 flips to 1. The new value is reported and
                // drawn at once, without waiting for any confirmation, and with no toast.
                authorState = if (authorState == 0) 1 else 0
                HuaWeiAuthManager.report(authorState)
                updateSwitchToast(
                    false,
                    authorState,
                    "",
                    "",
                    huaWeiAuthorSwitch
                )
            }
        }
    }

    // 初始化优质女神开关
    private fun initSuperWomanSwitch() {
        // For mSex 1 the row is hidden and the method returns before attaching a listener.
        if (CacheData.mSex == 1) {
            superWomanLl.visibility = View.GONE // 男士
            return
        }
        superWomanLl.visibility = View.VISIBLE
        updateSwitchToast(
            false,
            Constants.superWomanSwitch,
            "",
            "",
            superWomanSwitch
        )
        superWomanLl.setOnClickListener {
            // The return@setOnClickListener label leaves only this click lambda, so a user who is
            // not a super woman gets a toast and no request.
            if (!Constants.isSuperWoman) {
                AppUtil.showToast(this, "当前还不是优质女神哦")
                return@setOnClickListener
            }
            if (Constants.superWomanSwitch == 0) {
                // The new value goes in the seventh slot, which updateState type 5 reads as
                // request.g.
                updateState(
                    5,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, 1, null,
                        null, null, null, null, null, null, null
                    )
                )
            } else {
                updateState(
                    5,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, 0, null,
                        null, null, null, null, null, null, null
                    )
                )
            }
        }
    }

    // 初始化匿名身份开关
    private fun initAnonymous() {
        // No image is drawn here; getSettingInfoSuccess and updateState type 6 do that. The value
        // travels in the ninth slot, read back as request.i.
        anonymousSwitch.setOnClickListener {
            if (Constants.anonymousSwitch == 0) {
                updateState(
                    6,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, null, null,
                        1, null, null, null, null, null, null
                    )
                )
            } else {
                updateState(
                    6,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, null, null,
                        0, null, null, null, null, null, null
                    )
                )
            }
        }
    }

    // 初始化对外显示家族信息开关
    private fun initFamilyPersonal() {
        // The tenth slot carries the value, read back as request.j by updateState type 7; like the
        // anonymous switch, its first image comes from getSettingInfoSuccess.
        familyPersonSwitch.setOnClickListener {
            if (Constants.familyPersonalSwitch == 0) {
                updateState(
                    7,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, null, null,
                        null, 1, null, null, null, null, null
                    )
                )
            } else {
                updateState(
                    7,
                    SayHelloInfo(
                        CacheData.mUserId, null, null, null, null, null, null, null,
                        null, 0, null, null, null, null, null
                    )
                )
            }
        }
    }

    // 隐藏会员图标
    private fun initHideVipIcon() {
        hideVipIconParentSwitch.setOnClickListener {
            if (Constants.hideVipIconSwitch == 0) {
                // Only the user id and p are given, so this relies on SayHelloInfo's other
                // parameters having defaults.
                updateState(8, SayHelloInfo(CacheData.mUserId, p = 1))
            } else {
                updateState(8, SayHelloInfo(CacheData.mUserId, p = 0))
            }
        }
    }

    /**
     * Flag 0 draws setting_close and shows zeroToast; any other value draws setting_open and shows
     * toast. The toast is skipped when isToast is false. For example, (true, 1, a, b, img) sets
     * img to setting_open and shows b.
     */
    fun updateSwitchToast(isToast: Boolean, switchType: Int, zeroToast: String, toast: String, img: ImageView) {
        if (switchType == 0) {
            // 关闭
            img.setImageResource(R.mipmap.setting_close)
            if (isToast) {
                AppUtil.showToast(this, zeroToast)
            }
        } else {
            // 打开
            img.setImageResource(R.mipmap.setting_open)
            if (isToast) {
                AppUtil.showToast(this, toast)
            }
        }
    }

    override fun getSettingInfoSuccess(settingInfo: SettingInfo) {
        // Server values k, l and s overwrite the cached flags and are redrawn without toasts;
        // every other switch keeps what Constants already held.
        Constants.anonymousSwitch = settingInfo.k
        updateSwitchToast(
            false,
            Constants.anonymousSwitch,
            "",
            "",
            anonymousSwitch
        )

        Constants.familyPersonalSwitch = settingInfo.l
        updateSwitchToast(
            false,
            Constants.familyPersonalSwitch,
            "",
            "",
            familyPersonSwitch
        )

        Constants.hideVipIconSwitch = settingInfo.s
        updateSwitchToast(
            false,
            Constants.hideVipIconSwitch,
            "",
            "",
            hideVipIconParentSwitch
        )
    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        // Error handling is passed to SettingUtil.errorCode with false as its last argument, and
        // no switch is changed.
        SettingUtil.errorCode(code, this, msg, false)
    }

    /**
     * Left empty: this screen's toggles report back through the RequestBack in updateState
     * instead.
     */
    override fun getupdateSayHelloSuccess(settingInfo: HttpResult<Any>) {
    }

    /**
     * No progress indicator is shown while the presenter's request runs.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun start() {
    }

}
