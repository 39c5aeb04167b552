/*
 * Gathers a device identifier from four sources (the Reyun Tracking SDK, MdidSdkHelper,
 * UMConfigure and AdvertisingIdClient) and serves one value through getId. Each init method asks
 * its library for an id, often on a worker thread or after a delay, and writes any usable result
 * into SpUtils2 under its own SpKey. getId later reads those keys in a fixed priority order and
 * keeps the last good value in CacheData.deviceId. The init methods must have run, and their
 * delayed callbacks must have fired, before getId can return anything but the cached fallback.
 */
package zyxd.fish.live.utils

import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheDataUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import zyxd.fish.live.manager.InitConfig

object DeviceHelper {

    /**
     * Listed in emptyList, so isEmpty reports an id equal to this as missing.
     */
    private const val INVALID_DEVICE = "00000000-0000-0000-0000-000000000000"

    private const val TAG = "DeviceHelper_"

    /**
     * Start time of the last accepted initReYun call in epoch milliseconds; 0 means none has been
     * accepted yet.
     */
    private var lastStartInitTime: Long = 0

    /**
     * Values that isEmpty treats as absent, in addition to null and "". "unKnow" is the default
     * passed to every SpUtils2.getString here, so an unset key counts as missing.
     */
    private val emptyList = mutableListOf(
        "null",
        "NULL",
        "unknown",
        "UNKNOWN",
        "unKnow",
        INVALID_DEVICE
    )

    /**
     * 获取设备唯一标识 -> 后面请使用这个取
     */
    fun getId(): String {
        // While AppInit.isCheckServer() is true, no SDK is consulted and nothing is cached; the
        // literal "null" returned here is itself a value that isEmpty treats as absent.
        if (AppInit.isCheckServer()) {
            // 没有设备号的，默认返回 "null"
            logIfEnabled { LogUtil.d(TAG, "getId checkServer") }
            return "null"
        }
        // 华为设备优先使用华为 oaId 作为 deviceId
        var tempId = if (ConfigValue.isHuaweiOrHonor()) {
            getHuaWeiId()
        } else {
            getNorMalId()
        }
        // An id from the sources wins and replaces the cache; otherwise the last good id is
        // reused. For example, if every key is unset, getNorMalId returns "unKnow", isEmpty is
        // true, and the previous CacheData.deviceId is returned.
        if (isEmpty(tempId)) {
            tempId = CacheData.deviceId
        } else {
            CacheData.deviceId = tempId
        }
        logIfEnabled { LogUtil.d(TAG, "getId:$tempId") }
        return tempId
    }

    /**
     * Checks the keys in the order Reyun, MdId, UM, Huawei and returns the first one that isEmpty
     * accepts, with no format check. CacheData.deviceFrom records which source won.
     */
    private fun getNorMalId(): String {
        val spUtils2 = SpUtils2
        //设备id-热云
        var deviceId = spUtils2.getString(
            SpKey.KEY_DEVICE_RE_YUN,
            "unKnow"
        )
        if (!isEmpty(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：热云") }
            CacheData.deviceFrom = "热云"
            return deviceId
        }
        //设备id-联盟
        deviceId = spUtils2.getString(
            SpKey.KEY_DEVICE_MD_ID,
            "unKnow"
        )
        if (!isEmpty(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：联盟") }
            CacheData.deviceFrom = "联盟"
            return deviceId
        }
        //设备id-友盟
        deviceId = spUtils2.getString(
            SpKey.KEY_DEVICE_UM,
            "unKnow"
        )
        if (!isEmpty(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：友盟") }
            CacheData.deviceFrom = "友盟"
            return deviceId
        }
        //设备id-华为
        deviceId = spUtils2.getString(
            SpKey.KEY_DEVICE_HUA_WEI,
            "unKnow"
        )
        if (!isEmpty(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：华为") }
            CacheData.deviceFrom = "华为"
            return deviceId
        }
        return "unKnow"
    }

    /**
     * Same search as getNorMalId, but Huawei comes first and each value must also pass
     * AppUtils.isOaid, so a stored non-OAID id is skipped on these devices.
     */
    private fun getHuaWeiId(): String {
        val spUtils2 = SpUtils2
        //设备id-华为
        var deviceId = spUtils2.getString(
            SpKey.KEY_DEVICE_HUA_WEI,
            "unKnow"
        )
        if (!isEmpty(deviceId) && AppUtils.isOaid(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：华为") }
            CacheData.deviceFrom = "华为"
            return deviceId
        }
        //设备id-热云
        deviceId = spUtils2.getString(SpKey.KEY_DEVICE_RE_YUN, "unKnow")
        if (!isEmpty(deviceId) && AppUtils.isOaid(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：热云") }
            CacheData.deviceFrom = "热云"
            return deviceId
        }
        //设备id-联盟
        deviceId = spUtils2.getString(SpKey.KEY_DEVICE_MD_ID, "unKnow")
        if (!isEmpty(deviceId) && AppUtils.isOaid(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：联盟") }
            CacheData.deviceFrom = "联盟"
            return deviceId
        }
        //设备id-友盟
        deviceId = spUtils2.getString(SpKey.KEY_DEVICE_UM, "unKnow")
        if (!isEmpty(deviceId) && AppUtils.isOaid(deviceId)) {
            logIfEnabled { LogUtil.d(TAG, "xx_：友盟") }
            CacheData.deviceFrom = "友盟·"
            return deviceId
        }
        return "unKnow"
    }

    /**
     * method1 热云
     */
    fun initReYun() {
        if (AppInit.isCheckServer()) {
            return
        }
        logIfEnabled { LogUtil.d(TAG, "ReYun start") }
        // Calls less than 3000 ms apart are dropped. With calls at t=0, 1200 and 3000, the first
        // and third start a thread and the second only logs. The time is set before the thread
        // starts.
        if (lastStartInitTime == 0L || (System.currentTimeMillis() - lastStartInitTime) >= 3000) {
            lastStartInitTime = System.currentTimeMillis()
            Thread {
                logIfEnabled { LogUtil.d(TAG, "ReYun thread") }
                startInitReYun()
            }.start()
        } else {
            logIfEnabled { LogUtil.d(TAG, "ReYun 正在初始化") }
        }
    }

    /**
     * Pre-initializes and initializes Tracking, then reads its ids after a delay, since they are
     * read only once delayTime has passed.
     */
    private fun startInitReYun() {
        logIfEnabled { LogUtil.d(TAG, "ReYun start init") }
        // 普通模式
        Tracking.setDebugMode(false)
        // 预初始化
        Tracking.preInit(KBaseAgent.application, InitConfig.getReYunAppId())
            .apply {
                CacheDataUtils.reRunKey = InitConfig.getReYunAppId()
                CacheDataUtils.channelKey = "daltavia_baidu_04"
            }
        //配置初始化参数
        val initParameters = InitParameters().apply {
            appKey = InitConfig.getReYunAppId()
            channelId = "daltavia_baidu_04"
        }
        // 取渠道，华为渠道使用单独的延迟时间
        val channel = ConfigValue.CHANNEL
        // 默认 2500毫秒
        var delayTime = 2500L
        // Only channels containing "huawei" change the 2500 ms default. They use
        // CacheData.deviceTime when it is non-zero (4000 gives 4000 ms), and 3500 ms when it is 0.
        if (!TextUtils.isEmpty(channel)) {
            if (channel.contains("huawei")) {
                val deviceTime = CacheData.deviceTime
                delayTime = if (deviceTime == 0) 3500L else deviceTime.toLong()
            }
        }
        LogUtil.d(TAG, "ReYun delayTime:$delayTime")
        //初始化
        Tracking.initWithKeyAndChannelId(KBaseAgent.application, initParameters)
        //延时取设备id
        ZyBaseAgent.HANDLER.postDelayed({
            //设备id-热云
            val deviceId = Tracking.getDeviceId()
            //设备 oaId
            val oaId = Tracking.getOaid(KBaseAgent.application)
            LogUtil.d(TAG, "ReYun result oaId:$oaId")
            LogUtil.d(TAG, "ReYun result deviceId:$deviceId")
            // On Huawei/Honor devices both candidates must also pass AppUtils.isOaid. In every
            // case deviceId is preferred over oaId, and if neither qualifies, nothing is written
            // and any earlier value stays.
            if (ConfigValue.isHuaweiOrHonor()) {
                if (!isEmpty(deviceId) && AppUtils.isOaid(deviceId)) {
                    LogUtil.d(TAG, "ReYun result cache deviceId")
                    SpUtils2.putString(SpKey.KEY_DEVICE_RE_YUN, deviceId)
                } else if (!isEmpty(oaId) && AppUtils.isOaid(oaId)) {
                    LogUtil.d(TAG, "ReYun result cache oaId")
                    SpUtils2.putString(SpKey.KEY_DEVICE_RE_YUN, oaId)
                }
            } else {
                if (!isEmpty(deviceId)) {
                    LogUtil.d(TAG, "ReYun result cache deviceId")
                    SpUtils2.putString(SpKey.KEY_DEVICE_RE_YUN, deviceId)
                } else if (!isEmpty(oaId)) {
                    LogUtil.d(TAG, "ReYun result cache oaId")
                    SpUtils2.putString(SpKey.KEY_DEVICE_RE_YUN, oaId)
                }
            }
        }, delayTime)
    }

    /**
     * method2 联盟
     */
    fun initMdId() {
        if (AppInit.isCheckServer()) {
            return
        }
        try {
            LogUtil.d(TAG, "MdId start")
            // The result comes back in the callback; the OAID is stored only when the SDK reports
            // support and the value is not in emptyList. Exceptions thrown while starting the SDK
            // are caught and printed.
            MdidSdkHelper.InitSdk(KBaseAgent.context.applicationContext, true) { supported, idSupplier ->
                val oaId = idSupplier?.oaid
                LogUtil.d(TAG, "MdId result:$supported $oaId")
                if (supported && !isEmpty(oaId)) {
                    LogUtil.d(TAG, "MdId cache")
                    SpUtils2.putString(SpKey.KEY_DEVICE_MD_ID, oaId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * method3 友盟
     */
    fun initUm() {
        if (AppInit.isCheckServer()) {
            return
        }
        LogUtil.d(TAG, "UM start")
        // On first use, UMConfigure is initialized and the OAID request waits 5000 ms. If it is
        // already initialized, the request is made at once.
        if (!UMConfigure.isInit) {
            initUmData()
            // 延迟获取oaId
            ZyBaseAgent.HANDLER.postDelayed({
                LogUtil.d(TAG, "UM start 2")
                startInitUm()
            }, 5000)
        } else {
            LogUtil.d(TAG, "UM start 1")
            startInitUm()
        }
    }

    /**
     * 初始化友盟数据
     */
    private fun initUmData() {
        // Init failures are printed and swallowed, so startInitUm still runs 5000 ms later.
        try {
            UMConfigure.setLogEnabled(ConfigValue.openLog())
            UMConfigure.init(
                KBaseAgent.application,
                ConfigValue.getUmAppId(),
                ConfigValue.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, "daltavia"
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            // 启用多进程统计
            UMConfigure.setProcessEvent(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始初始化 um
     */
    private fun startInitUm() {
        LogUtil.d(TAG, "UM start init")
        // The OAID arrives asynchronously, and only a value outside emptyList is written to
        // KEY_DEVICE_UM.
        UMConfigure.getOaid(KBaseAgent.context.applicationContext) { oAID ->
            LogUtil.d(TAG, "UM result:$oAID")
            if (!isEmpty(oAID)) {
                LogUtil.d(TAG, "UM cache")
                SpUtils2.putString(SpKey.KEY_DEVICE_UM, oAID)
            }
        }
    }

    /**
     * method4 华为
     */
    fun initHuaWei() {
        if (AppInit.isCheckServer()) {
            return
        }
        if (!ConfigValue.isHuaweiOrHonor()) {
            return
        }
        // getAdvertisingIdInfo runs on a new thread, and any exception from it is caught and
        // printed.
        Thread {
            try {
                val adCloser = AdvertisingIdClient.getAdvertisingIdInfo(KBaseAgent.context.applicationContext)
                val oaId = adCloser.id
                val isLimitAdTrackingEnabled = adCloser.isLimitAdTrackingEnabled
                LogUtil.d(TAG, "HuaWei:$oaId, isLimit=$isLimitAdTrackingEnabled")
                // The id is stored only when ad tracking is not limited and AppUtils.isOaid
                // accepts it. It then goes both into CacheData.numberData and into
                // KEY_DEVICE_HUA_WEI.
                if (!isLimitAdTrackingEnabled) {
                    if (AppUtils.isOaid(oaId)) {
                        CacheData.numberData = oaId
                        LogUtil.d(TAG, "HuaWei cache")
                        SpUtils2.putString(SpKey.KEY_DEVICE_HUA_WEI, oaId)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Null or "" counts as empty first; other strings are empty only when they exactly match an
     * entry in emptyList, so case matters ("Unknown" is not empty).
     */
    private fun isEmpty(data: String?): Boolean {
        return if (!TextUtils.isEmpty(data)) {
            emptyList.contains(data)
        } else true
    }

    /**
     * Takes a lambda so the log message, including its string interpolation, is built only when
     * ConfigValue.openLog() is true.
     */
    private fun logIfEnabled(block: () -> Unit) {
        if (ConfigValue.openLog()) block.invoke()
    }

}
