/*
 * Starts the app's third-party SDKs at launch. init accepts at most one call per 3 seconds, sets
 * up one-key login on the calling thread, then runs startInit on a new background thread.
 * startInit sets up Umeng, crash reporting and, for type 0, YiDunHelper only while
 * AppInit.isCheckServer is false, then starts the remaining SDKs in a fixed order. Most steps
 * catch and print their own exceptions, so one failing SDK does not stop the ones after it.
 * Toutiao attribution, Sensors Data and the call object are separate entry points, each guarded by
 * its own flag or null check.
 */
package zyxd.fish.live.manager

import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.alipay.face.api.ZIMFacade
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.callenia.baselibrary.bean.ImMsgPushInfo
import com.callenia.baselibrary.crash.CrashConfig
import com.callenia.baselibrary.manager.IMsgManager
import com.callenia.baselibrary.manager.MyNotifyManager
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.manager.YiDunHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.track.TrackAgent
import com.callenia.baselibrary.trakerpoint.TrackConfiguration
import com.callenia.baselibrary.trakerpoint.TrackerPoint
import com.callenia.baselibrary.trakerpoint.UploadCategory
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.opensource.svgaplayer.SVGACache
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter
import com.shlogin.sdk.OneKeyLoginManager
import com.zysj.tcyda.R
import java.io.File
import zyxd.fish.live.App
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.ui.video.TRTCCalling
import zyxd.fish.live.ui.video.TRTCCallingImpl
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.OaidUtil

object InitSdkPlat {

    /**
     * Time of the last accepted init call in epoch milliseconds; 0 means init has never run.
     */
    private var lastInitTime = 0L

    fun init(context: Context?, type: Int) {
        // For example, a first call at t sets lastInitTime to t, a call at t+2000 returns at once,
        // and a call at t+3500 is accepted and moves lastInitTime to t+3500.
        if (lastInitTime != 0L) {
            //初始化频率：3秒一次
            if (System.currentTimeMillis() - lastInitTime < 3000) {
                return
            }
            lastInitTime = System.currentTimeMillis()
        }
        // On the first call, the time is recorded so the next call is measured from it.
        if (lastInitTime == 0L) {
            lastInitTime = System.currentTimeMillis()
        }
        // Runs before the background thread starts, so one-key login is set up on the calling
        // thread.
        initTendinsvSdk()
        Thread {
            startInit(context, type)
        }.start()
    }

    fun startInit(context: Context?, type: Int) {
        // Umeng, crash reporting and YiDun (type 0 only) are skipped while AppInit.isCheckServer()
        // is true; every step below runs either way.
        if (!AppInit.isCheckServer()) {
            initUm(context)
            if (type == 0) {
                initWatchMan() //初始化易盾
            }
        }
        initWeChat(context)
        initHttpCache()  //网络缓存
        initTrackerPoint()  //初始化埋点
        initIm(context)
        initNotify()  //初始化通知展示
        initCalling()  //注册通话消息回调
        initPageLiftCycle() //页面切换时检查通话状态
        initCallEventType()
        initAliAuthSDK()
    }

    /**
     * Call object shared across the app, created lazily by initSCall.
     */
    private var sCall: TRTCCalling? = null


    /**
     * Builds the TRTCCallingImpl on the first call and returns that same instance afterwards, so
     * only the first caller's context is used.
     */
    fun initSCall(context: Context): TRTCCalling {
        try {
            if (sCall == null) {
                synchronized(InitSdkPlat::class.java) {
                    sCall = TRTCCallingImpl(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sCall!!
    }

    fun initHttpCache() {
        try {
            //初始化网址的缓存目录将缓存空间设置为128M
            SVGACache.onCreate(App.context, SVGACache.Type.FILE)
            val httpCacheDir =
                File(App.context.applicationContext.cacheDir, "http")
            // 128 * 1024 * 1024 = 134,217,728 bytes, the maximum size of the HTTP response cache
            // kept under cacheDir/http.
            val httpCacheSize = 128 * 1024 * 1024
            HttpResponseCache.install(httpCacheDir, httpCacheSize.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initWeChat(context: Context?) {
        try {
            //初始化微信
            WxAgent.init(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initUm(context: Context?) {
        try {
            //初始化友盟
            TrackAgent.initUm()
            //获取oaid
            OaidUtil.initByUm(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Crash reporting is configured even when the Umeng calls throw, because this call sits
        // outside the try.
        initCrash()
    }

    //头条归因
    private var hasInitTouTiao = false

    //这个是获取头条的归因数据
    fun initTouTiaoGuiYin() {
        try {
            // The flag is set only after BDConvert.init succeeds and is cleared again on an
            // exception, so a later call can retry a failed attempt.
            if (hasInitTouTiao) {
                return
            }
            val activity = ZyBaseAgent.getActivity()
            // BDConvert needs a live activity; while the current one is finished, the method
            // reschedules itself every 1000 ms on ZyBaseAgent.HANDLER until one is available.
            if (!AppUtils.isPageFinish(activity)) {
                val config = BDConvertConfig()
                config.setEnableLog(false)
                BDConvert.init(KBaseAgent.application, config, activity)
                hasInitTouTiao = true
            } else {
                ZyBaseAgent.HANDLER.postDelayed({ initTouTiaoGuiYin() }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hasInitTouTiao = false
        }
    }

    /**
     * Once-only guard for Sensors Data; it is set before the SDK starts, so a later call does
     * nothing even if that start threw.
     */
    private var hasInitShenCe = false
    fun initShenCe() {
        // Nothing happens while ShenCeTrackHelper.openTrack is false, and the guard stays unset,
        // so a later call can still start the SDK.
        if (!ShenCeTrackHelper.openTrack) {
            return
        }
        if (hasInitShenCe) {
            return
        }
        hasInitShenCe = true
        //初始化神策
        val saConfigOptions = SAConfigOptions("https://sa.example/sa?project=production")
        saConfigOptions.enableLog(false)
        // APP_START | APP_CLICK | APP_VIEW_SCREEN
        saConfigOptions.setAutoTrackEventType(13)
            // 注册属性插件
            .registerPropertyPlugin(object : SAPropertyPlugin() {
                /*
                 * 设置需要添加属性的 event name
                 * @param filter 属性拦截器
                 * @return  true: 该事件需要添加属性
                 * false: 该事件不需要添加属性
                 */
                override fun isMatchedWithFilter(filter: SAPropertyFilter?): Boolean {
                    //根据属性拦截器判断当前上传的事件是否是需要添加属性的事件
                    return filter?.event?.contains("AppStart") ?: false
                }

                /*
                 * 在该方法内返回需要添加的属性
                 * @param properties 属性回调对象，添加需要增加的事件属性
                 */
                override fun properties(properties: SAPropertiesFetcher?) {
                    // Runs only for events whose name contains "AppStart"; their property object
                    // goes to ShenCeTrackHelper.appStart, and a null fetcher or null property set
                    // is skipped.
                    LogUtil.d("神策上报事件", "当前上报的神策事件：${properties?.properties}")
                    properties?.properties?.let {
                        ShenCeTrackHelper.appStart(it)
                        LogUtil.d("神策上报事件", "当前上报的神策事件,update：${it}")
                    }
                }
            })

        // The options, including the property plugin, must be complete before this call; the
        // APP_END disabling and the login with CacheData.mUserId that follow act on the instance
        // it creates.
        SensorsDataAPI.startWithConfigOptions(
            KBaseAgent.context,
            saConfigOptions
        )

        //关闭App Ended
        SensorsDataAPI.sharedInstance().disableAutoTrack(SensorsDataAPI.AutoTrackEventType.APP_END)
        ShenCeTrackHelper.loginShenCe(CacheData.mUserId)
    }

    private fun initNotify() {
        // Each push callback object is cast to ImMsgPushInfo and shown as a system notification
        // through MyNotify.
        MyNotifyManager.setCallBackObj {
            val info: ImMsgPushInfo = it as ImMsgPushInfo
            MyNotify.showNotification(
                context = KBaseAgent.context,
                info
            )
        }
    }

    //初始化IM
    fun initIm(context: Context?) {}

    private fun initCalling() {
        IMsgManager.setCallBackObj {
            val info: ImMsgPushInfo = it as ImMsgPushInfo
        }
    }

    private fun initPageLiftCycle() {
        // On every page change reported by PageManager, MyNotify rechecks the call state.
        PageManager.setCallback {
            MyNotify.checkCallState()
        }
    }

    private fun initTrackerPoint() {
        try {
            // Tracker points are set to upload in real time.
            val builder = TrackConfiguration().setUploadCategory(UploadCategory.REAL_TIME.value)
            TrackerPoint.init(builder)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initCallEventType() {}

    fun initWatchMan() {
        YiDunHelper.init()
    }

    fun initCrash() {
        try {
            // The crash screen shows error details and a restart button that relaunches
            // SplashActivity, tracks activities, and sets a minimum of 2000 ms between crashes.
            CrashConfig.Builder.create().backgroundMode(0)
                .enabled(true).showRestartButton(true).showErrorDetails(true).trackActivities(true)
                .minTimeBetweenCrashesMs(2000).errorDrawable(R.mipmap.app_icon)
                .restartActivity(SplashActivity::class.java).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTendinsvSdk() {
        try {
            // One-key login is set up only when AppInit.isOpenTxLogin() is true.
            if (!AppInit.isOpenTxLogin()) {
                return
            }
            OneKeyLoginManager.getInstance().setDebug(true)
            OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6)
            val mAuthAppId = InitConfig.getTxAppId()
            val appContext: Context? =
                KBaseAgent.application.applicationContext
            // init runs only with a non-null application context and a non-empty app id from
            // InitConfig.getTxAppId(), and its result callback ignores both values.
            if (appContext != null && !TextUtils.isEmpty(mAuthAppId)) {
                OneKeyLoginManager.getInstance().init(
                    appContext, mAuthAppId
                ) { _, _ ->
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun initAliAuthSDK() {
        try {
            // The face verification SDK is installed only when an application object is available.
            if (KBaseAgent.application != null) {
                ZIMFacade.install(KBaseAgent.application)
            }
        } catch (e: Exception) {
        }
    }
}
