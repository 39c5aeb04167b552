/*
 * Runs login and spreads the server's login response over the app's caches. startLogin shows the
 * loading overlay, then uses ReLoginManager when ConfigValue reports a second-time login and
 * newLogin otherwise. newLogin closes the overlay on either outcome and, on code 0, calls
 * saveLoginParams before the success callback. saveLoginParams writes the response fields to both
 * CacheData objects, CacheData3, MMKV, the tracking helper and the shared account bean, notifies
 * the account state manager, and then may run the post-login logic.
 */
package zyxd.fish.live.mvp.presenter

import android.text.TextUtils

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.bean.LoginResponse
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.ReLoginManager
import zyxd.fish.live.manager.StartAppManager
import zyxd.fish.live.mvp.model.LoginModel
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.ui.view.SecondStayDialog
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DataUtil

class LoginPresenter : BasePresenter<Any?>() {
    private val TAG = "LoginModel"

    /**
     * The model is created lazily on the first newLogin call.
     */
    private val model: LoginModel by lazy {
        createModel<LoginModel>()
    }


    fun startLogin(
        request: LoginRequest,
        loginType: Int,
        callback: RequestBack
    ) {
        MyLoadViewManager.show(ZyBaseAgent.getActivity())
        // startLogin opens the overlay; newLogin closes it, but it never opens one itself.
        if (ConfigValue.isLoginSecondTime()) {
            //二次重新登录
            ReLoginManager().login(request, loginType, callback)
        } else {
            //第一次登录
            newLogin(request, loginType, callback)
        }
    }

    /**
     * 登录
     */
    fun newLogin(
        request: LoginRequest,
        loginType: Int,
        callback: RequestBack
    ) {
        val subscription: Disposable = model.newlogin(request)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                MyLoadViewManager.close()
                if (result.code != 0) {
                    callback.onFail(result.msg, result.code, 0)
                } else {
                    // Caches are filled before onSuccess, so the callback already sees the stored
                    // user state. If saveLoginParams throws, RxJava routes the exception to the
                    // error consumer, which reports onFail with -100.
                    saveLoginParams(result.data as LoginResponse, loginType)
                    callback.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                MyLoadViewManager.close()
                callback.onFail("登录异常123:" + e.message, -100, 0)
            })
        addSubscription(subscription)
    }

    /**
     * 保存登录参数
     */
    fun saveLoginParams(loginResponse: LoginResponse, loginType: Int) {

        //保存登录获取的手机号
        if (Constants.phoneQuickType == 4 && !TextUtils.isEmpty(loginResponse.c1)) {
            // The phone number is kept only when phoneQuickType equals 4 and c1 is non-empty;
            // otherwise the earlier value is left in place.
            CacheData.userPhoneNumber = loginResponse.c1!!
        }

        //保存登录返回的审核模式值
        MMKVCommonUtils.putBoolean(
            MMKVCommonKey.LOGIN_IS_REVIEW_MODE,
            loginResponse.reviewMode
        )

        //版本号
        com.callenia.baselibrary.utils.CacheData.versionName = "3.4.51"

        //保存用户ID与token
        CacheData.mUserId = loginResponse.a
        ShenCeTrackHelper.loginShenCe(loginResponse.a)
        // b, j, c, e, d, n and o are read with !!, so a null in any of them throws and stops every
        // write after that point.
        CacheData.mToken = loginResponse.b!!
        // The user id goes to both CacheData objects: the app one above and the base-library one
        // here.
        com.callenia.baselibrary.utils.CacheData.mUserId = loginResponse.a

        // This call comes after user id and token are stored, so the start-up init runs with them
        // set.
        StartAppManager.getInstance().init("login after")

        //缓存登录数据参数
        CacheData.mOssPath = loginResponse.j!!
        CacheData.mSig = loginResponse.c!!
        CacheData.mAvatar = loginResponse.e!!
        // The review avatar starts out equal to the avatar, both taken from e.
        CacheData.mAvatarReview = loginResponse.e!!
        CacheData.mNick = loginResponse.d!!
        CacheData.mSex = loginResponse.f
        CacheData.mUserLv = loginResponse.h
        CacheData.mUserAvatarLv = loginResponse.i
        CacheData.verifyType = loginResponse.authTag
        CacheData.videoVerifyState = loginResponse.m
        CacheData.realNameVerifyState = loginResponse.l
        CacheData.realNameVerifyRefuse = loginResponse.n!!
        CacheData.videoVerifyRefuse = loginResponse.o!!
        CacheData.rgTime = loginResponse.rgTime
        // realName is filled from d, the same field used for the nickname.
        CacheData.realName = loginResponse.d!!

        // These DataUtil calls cache the same response again, plus the avatar, gender and id
        // separately.
        DataUtil.cacheConfig(loginResponse)
        DataUtil.cacheIcon(loginResponse.e)
        DataUtil.cacheGender(loginResponse.f)
        DataUtil.cacheUserId(loginResponse.a)

        //重设一次系统数据
        AppUtils.resetRes()
        // The reset steps run after the new user id is cached.
        AppUtil.recycleOnLoginPage()
        AppUtil.resetUserId()

        //用户数据
        CacheData.customerName = loginResponse.d!!
        CacheData.customerId = loginResponse.a
        CacheData.customerIcon = loginResponse.e!!
        CacheData.customerSex = loginResponse.f

        CacheData.loginVerifyState = loginResponse.d1
        CacheData3.registerState = loginResponse.d1
        // authTag is overwritten only by a positive e1. For example, e1 = 3 stores 3, while e1 = 0
        // or null keeps the authTag from earlier.
        if (loginResponse.e1 != null && loginResponse.e1!! > 0) {
            CacheData.authTag = loginResponse.e1!!
        }

        CacheData.checkCheatSwitch = loginResponse.checkCheatSwitch

        CacheData3.youngHome = loginResponse.teenModel
        // the same switch shows the youth-mode row in Settings, which reads youngSetting
        CacheData3.youngSetting = loginResponse.teenModel

        //存储第二次停留弹窗数据
        loginResponse.keepPopupA?.let {
            // When keepPopupA is present, both of its fields must be non-null.
            CacheData.secondStaySex = it.a!!
            CacheData.secondStaySexTip = it.b!!  //性别提示
        }
        loginResponse.keepPopupWomanB?.let {
            val dialog: SecondStayDialog = SecondStayDialog()
            // Each popup object is stored as the JSON string returned by keepDataToJson, one for
            // women and one for men.
            CacheData.secondStayInfo = dialog.keepDataToJson(it)  //女性第二停留对象
        }
        loginResponse.keepPopupManB?.let {
            val dialog: SecondStayDialog = SecondStayDialog()
            CacheData.secondStayInfoMan = dialog.keepDataToJson(it) //男性第二停留对象
        }

        // The shared account bean is updated in place; any null strings fall back to empty
        // strings.
        with(AppAccountHelper.getAccountInfoBean()) {
            userId = loginResponse.a
            token = loginResponse.b ?: ""
            userName = loginResponse.d ?: ""
            userAvatar = loginResponse.e ?: ""
            sexType = loginResponse.f
            signature = loginResponse.c ?: ""
            age = loginResponse.g
            ossServerPath = loginResponse.j ?: ""
        }

        // The safe call skips this notification when no accountStateManager is configured.
        GlobalAppConfigManager.getAppConfig().accountStateManager?.onUserLogin("首次登录")

        // loginType 1 skips the post-login logic; every other value runs it.
        if (loginType == 1) {
            return
        }
        // d1 is the same value stored above as loginVerifyState and registerState.
        AppUtil.loginAfterLogicNew(loginResponse.a, loginResponse.d1)
    }
}
