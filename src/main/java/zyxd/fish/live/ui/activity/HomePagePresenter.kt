/*
 * Presenter for the home page that passes most requests to a lazily created HomePageModel and
 * handles some results itself: it caches them, posts EventBus events, shows the first-recharge
 * dialog and queues gift animations. Location reporting runs in a chain. A public entry point
 * picks a flag (0, 1 or 3), reportLocationByGaoDe throttles the request and checks permissions,
 * getLocation gets a single AMap fix, and startUploadLocation sends the coordinates. The steps
 * share mFlag, hasUpdateLocal and locationCallback, so each new call changes what earlier pending
 * callbacks read. onDestroy releases the location client, any pending retry, the dialog and the
 * model.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.callenia.baselibrary.bean.HomeTabObjectList
import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.bean.ReciprocalUrlInfo
import com.callenia.baselibrary.bean.RechargeFirstInfo
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.em.InitTaskType
import com.callenia.baselibrary.event.EventHomeFamily
import com.callenia.baselibrary.event.EventHomeTopTitle
import com.callenia.baselibrary.event.EventInitTask
import com.callenia.baselibrary.event.EventLocation
import com.callenia.baselibrary.eventbus.EventRechargeSend
import com.callenia.baselibrary.helper.VideoDownloadHelper
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheDataManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.HtmlHelper
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import zyxd.fish.imnewlib.util.IMNAppUtil
import zyxd.fish.live.callback.Callback
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.dialog.RechargeDialog
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.PayManager
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.HomeInit
import zyxd.fish.live.utils.MyLocationManager

/**
 * Implements HomePagePreImpl through the override members. The constructor's view is stored, but
 * none of the shown methods read it.
 */
class HomePagePresenter(private var view: HomePageView? = null) : HomePagePreImpl {

    private val TAG = "HomePagePresenter_"
    /**
     * Counts failed singleRequest attempts across calls. Nothing in the class resets it, so at
     * most two retries are ever scheduled.
     */
    private var singleTryCount = 0
    private var singleTryTask : Runnable?=null
    /**
     * Public guard that stops overlapping HTML-info requests. It is set before the request starts
     * and cleared on failure or by initTask.
     */
    var hasInitHtmlInfo = false
    /**
     * Becomes true once an EventLocation has been posted for flag 0 or 1. reportLocationByGaoDe
     * reads it to answer a throttled flag 1 call straight away, and onDestroy clears it.
     */
    private var hasUpdateLocal = false
    /**
     * The model is created on first use, so a presenter that never makes a request never builds
     * one.
     */
    private val model: HomePageModel by lazy { HomePageModel() }

    /**
     * 获取电视墙
     */
    fun requestTvWall(back: RequestDataBack) = model.requestTvWall(back)

    /**
     * 单次请求接口
     */
    fun singleRequest() {
        // Success is ignored. On failure the same Runnable is posted again after 3000 ms while the
        // count is below 3: failure 1 sets count 1 and retries, failure 2 sets count 2 and
        // retries, failure 3 sets count 3 and stops, so there are three requests in total.
        val back = object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                singleTryCount += 1
                // One Runnable instance is reused so that onDestroy can remove the pending retry
                // by reference.
                if(singleTryTask==null) singleTryTask=Runnable { singleRequest() }
                if(singleTryCount<3) ZyBaseAgent.HANDLER.postDelayed(singleTryTask!!, 3000)
            }
        }
        model.singleRequest(back)
    }

    /**
     * 切换参数请求的
     */
    fun switchConfig(back: RequestDataBack) = model.switchConfig(back)

    /**
     * Set only by reportLocation3. It is called once and then cleared when the upload ends or when
     * no location is available.
     */
    private var locationCallback: Callback?=null

    /**
     * 上报位置
     */
    fun reportLocation() {
        // Flag 0 is throttled: within four minutes of the last permitted fix it returns without
        // doing anything.
        reportLocationByGaoDe(0)
    }

    /**
     * Flag 1 is throttled too, but inside the window it posts EventLocation straight away if a
     * location was already handled.
     */
    fun reportLocation2() {
        reportLocationByGaoDe(1)
    }

    /**
     * Flag 3 skips the throttle and does not move reportLocationTime. The callback runs after the
     * upload attempt, or at once if there is nothing to upload.
     */
    fun reportLocation3(callback: Callback?) {
        locationCallback = callback
        reportLocationByGaoDe(3)
    }

    /**
     * Holds the flag of the most recent call. Asynchronous results read it, not their own call's
     * flag, so a newer request changes how an older result is handled.
     */
    private var mFlag = 0
    /**
     * Time in milliseconds of the last permitted fix for flags 0 and 1. Zero means none, which
     * disables the throttle.
     */
    private var reportLocationTime = 0L
    private fun reportLocationByGaoDe(flag: Int) {
        mFlag = flag
        if (flag != 3) {
            if (reportLocationTime != 0L) {
                // 240000 ms is four minutes. With a fix started at time T, a flag 0 call at
                // T+100000 returns, and one at T+250000 starts a new fix.
                if (System.currentTimeMillis() - reportLocationTime < 240000) {
                    if (flag == 0) {
                        return
                    } else if (flag == 1) {
                        if (hasUpdateLocal) {
                            //已有本地定位，去更新定位
                            EventBus.getDefault().post(EventLocation(flag))
                            return
                        }
                    }
                }
            }
        }
        val context = KBaseAgent.context.applicationContext
        val hasAccessFineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasAccessCoarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Both fine and coarse permission must be granted. If either is missing, the timestamp is
        // cleared so the next call is not throttled.
        if(hasAccessFineLocation&&hasAccessCoarseLocation){
            // The timestamp is set before the fix is requested, so the four-minute window runs
            // even if the fix fails.
            if (flag != 3) reportLocationTime = System.currentTimeMillis()
            getLocation { location ->
                if (location != null) {
                    // Error code 0 means AMap returned a valid fix. Its coordinates and address
                    // are uploaded, and the fallback below is skipped.
                    if (location.errorCode == 0) {
                        val lng: Double = location.longitude
                        val lat: Double = location.latitude
                        val addr: String = location.address
                        startUploadLocation(lng, lat, addr, mFlag)
                        return@getLocation
                    }
                }
                // After a failed fix, flags 0 and 1 persist KEY_UPLOAD_LOCATION and post
                // EventLocation. Flag 0 does this only the first time, and flag 1 does it on every
                // failure.
                if (flag != 3) {  //已有本地定位，去更新定位
                    if (!hasUpdateLocal || flag == 1) {
                        hasUpdateLocal = true
                        SpUtils2.putBoolean(SpKey.KEY_UPLOAD_LOCATION, true)
                        EventBus.getDefault().post(EventLocation(mFlag))
                    }
                }
                // A stored location counts only as a two-element list of [longitude, latitude].
                // Any other size, or null, skips the upload, and the literal text "null" is sent
                // as the address.
                val storedLocation = localLocation.getLocations()
                if (storedLocation != null && storedLocation.size == 2) {
                    val lng: Double = storedLocation[0]
                    val lat: Double = storedLocation[1]
                    startUploadLocation(lng, lat, "null", mFlag)
                } else {
                    // No upload will run on this path, so a flag 3 caller is released here
                    // instead.
                    if (mFlag == 3) {
                        locationCallback?.onCallback()
                        locationCallback = null
                    }
                }
            }
        }else{
            reportLocationTime=0
        }
    }

    /**
     * The newest listener replaces the old one, so only the latest caller gets the next fix. The
     * first call builds the client in a task posted to ZyBaseAgent.HANDLER, and later calls only
     * restart it.
     */
    fun getLocation(listener: AMapLocationListener) {
        mLocationListener = listener
        if (mLocationClient == null) { //声明AMapLocationClientOption对象
            ZyBaseAgent.HANDLER.post {
                val locationListener =
                    AMapLocationListener { location ->
                        mLocationClient?.stopLocation()
                        mLocationListener?.onLocationChanged(location)
                    }
                val apiKey = AppInit.getLocationKey()
                // With an empty key no client is created and mLocationClient stays null. The
                // pending listener gets no result, and the next getLocation call tries the setup
                // again.
                if(TextUtils.isEmpty(apiKey)) return@post
                AMapLocationClient.setApiKey(apiKey)
                // Both privacy calls run before the AMapLocationClient is built.
                AMapLocationClient.updatePrivacyShow(KBaseAgent.application.getApplicationContext(),true,true)
                AMapLocationClient.updatePrivacyAgree(KBaseAgent.application.getApplicationContext(),true)
                mLocationClient = AMapLocationClient(KBaseAgent.application.getApplicationContext()).also {
                    it.setLocationListener(locationListener)
                }
                mLocationOption = AMapLocationClientOption().also {
                    it.locationPurpose= AMapLocationClientOption.AMapLocationPurpose.Transport
                }
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption?.locationMode=AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                //设置是否只定位一次
                mLocationOption?.isOnceLocation=true
                // With isOnceLocation set, each startLocation is expected to give one fix; this
                // interval is set alongside it.
                mLocationOption?.interval=(5 * 60 * 1000).toLong()
                mLocationOption?.isOnceLocationLatest=true
                mLocationClient?.setLocationOption(mLocationOption)
                // Stopping before starting makes the call restart the request.
                mLocationClient?.stopLocation()
                mLocationClient?.startLocation()
            }
        } else {
            // Reuses the existing client, and its result goes to the listener just stored.
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()
        }
    }

    private var mLocationClient: AMapLocationClient? = null
    /**
     * Built on first use. Its stored coordinates are the fallback when a live fix fails.
     */
    private val localLocation: MyLocationManager by lazy { MyLocationManager() }
    private var mLocationListener: AMapLocationListener? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * 上报位置接口
     */
    fun startUploadLocation(longitude: Double, latitude: Double, address: String, flag: Int) {
        // Stores the flag again, because reportLocationByGaoDe passes mFlag as it is when the fix
        // arrives.
        mFlag = flag
        model.reportLocation(longitude, latitude, address, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Only a response code of 0 records a successful report, but the steps below run
                // whatever the code is.
                if (code == 0) {
                    SpUtils2.putBoolean(SpKey.KEY_REPORT_LOCATION_SUCCESS, true)
                }
                if (mFlag == 3) {
                    locationCallback?.onCallback()
                    locationCallback = null
                }
                // Uses the same rule as the failed-fix path in reportLocationByGaoDe: the first
                // upload for flags 0 and 1, and every flag 1 upload, persists KEY_UPLOAD_LOCATION
                // and posts EventLocation.
                if (mFlag != 3) {  //已有本地定位，去更新定位
                    if (!hasUpdateLocal || mFlag == 1) {
                        hasUpdateLocal = true
                        SpUtils2.putBoolean(SpKey.KEY_UPLOAD_LOCATION, true)
                        EventBus.getDefault().post(EventLocation(mFlag))
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                //已有本地定位，去更新定位
                if (mFlag != 3 && (!hasUpdateLocal || mFlag == 1)) {
                    hasUpdateLocal = true
                    SpUtils2.putBoolean(SpKey.KEY_UPLOAD_LOCATION, true)
                    // This uses the flag parameter, while the condition above reads mFlag. The two
                    // differ only if another upload changed mFlag in between. A flag 3 caller is
                    // released below.
                    EventBus.getDefault().post(EventLocation(flag))
                }
                if (mFlag == 3) {
                    locationCallback?.onCallback()
                    locationCallback = null
                }
            }
        })
    }

    /**
     * 女性快捷打招呼
     */
    fun girlQuickHelloRequest(back: RequestDataBack) {
        model.girlQuickHelloRequest(back)
    }

    fun girlQuickHelloSend(
        checkUserIdList: List<Long>,
        checkVoiceId: String,
        checkTextId: String,
        checkPhotoId: String,
        back: RequestDataBack
    ) {
        // The list is copied into a new mutable list before it goes to the model.
        model.girlQuickHelloSend(
            checkUserIdList.toMutableList(),
            checkVoiceId,
            checkTextId,
            checkPhotoId,
            back
        )
    }

    fun recharge(event: EventRechargeSend) {
        // The recharge is tracked before the activity check, so it is recorded even when the
        // payment is not started.
        ShenCeTrackHelper.recharge(event.source,true)
        val activity = ZyBaseAgent.getActivity()
        if (AppUtils.isPageFinish(activity)) return
        // goodsType 0 is a normal recharge and 1 is a gift or item recharge. Any other value does
        // nothing.
        when (event.goodsType) {
            //普通充值
            0 -> {
                payOrderNormal(activity, event)
            }
            //赠送礼物道具充值
            1 -> {
                payOrderGift(activity, event)
            }
        }
    }

    /**
     * Only result 1 tells the recharge web helper that payment succeeded. Other results are
     * dropped without a message.
     */
    private fun payOrderNormal(activity: Activity, event: EventRechargeSend) {
        PayManager.request(
            activity,
            event.goodsId,
            event.payType,
            event.extraInfo
        ) { msg, result ->
            if (result != 1) return@request
            val homePage = HomePageData.getPage()
            // The activity may have finished while the payment ran, so it is checked again before
            // the page is touched.
            if (AppUtils.isPageFinish(activity)) return@request
            homePage.rechargeWebHelper.paySuccess()
        }
    }

    /**
     * Unlike the normal path, every result is reported: 1 goes to paySuccess, and any other value
     * goes to payFail with the message.
     */
    private fun payOrderGift(activity: Activity, event: EventRechargeSend) {
        PayManager.requestGift(
            activity,
            event.goodsId,
            event.payType,
            event.extraInfo
        ) { msg, result ->
            val homePage = HomePageData.getPage()
            if (AppUtils.isPageFinish(activity)) return@requestGift
            when (result) {
                1 -> homePage.htmlTaskHelper.paySuccess()
                else -> homePage.htmlTaskHelper.payFail(msg)
            }
        }
    }

    /**
     * 获取html信息
     */
    fun initHtmlInfo() {
        // The guard is set before the asynchronous request, so calls made while it is in flight
        // return at once.
        if (hasInitHtmlInfo) return
        hasInitHtmlInfo = true
        model.requestHtmlInfo(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // An HtmlInfo result is serialized to JSON under KEY_HTML before
                // HtmlHelper.resetInit() is called. Results of other types are ignored, and the
                // guard stays set.
                if (resultData != null) {
                    if (resultData is HtmlInfo) {
                        val gson = Gson()
                        val json = gson.toJson(resultData)
                        SpUtils2.putString(SpKey.KEY_HTML, json.toString())
                        HtmlHelper.resetInit()
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                // Clearing the guard lets a later call try again.
                hasInitHtmlInfo = false
            }
        })
    }

    /**
     * An HTML task clears the guard first so that the request is made again even after an earlier
     * success. Other task types are ignored.
     */
    fun initTask(event: EventInitTask) {
        when (event.type) {
            InitTaskType.HTML -> {
                hasInitHtmlInfo = false
                initHtmlInfo()
            }
            else -> {
            }
        }
    }

    /**
     * IM请求
     */
    fun requestConversationBaseInfo(userIdList: MutableList<String>, back: RequestDataBack) {
        model.requestConversationBaseInfo(userIdList, back)
    }

    /**
     * 首冲礼包
     */
    fun showRechargeFirst(flag: Int, source: String) {
        model.getFirstPayGoodsListApp(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Any open dialog is closed before a new one is shown, so at most one
                // first-recharge dialog is tracked. The close is posted, but it only closes the
                // dialog that was open when it was called.
                closeRechargeFirst()
                // The old dialog is closed even when the result is not RechargeFirstInfo, and in
                // that case no new one appears.
                if(resultData is RechargeFirstInfo){
                    rechargeDialog = RechargeDialog()
                    rechargeDialog!!.show(resultData,flag,source)
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            }
        })
    }

    /**
     * Holds the first-recharge dialog currently on screen, if any.
     */
    private var rechargeDialog : RechargeDialog ?=null
    fun closeRechargeFirst() {
        val dialog = rechargeDialog
        if(dialog!=null){
            // The close runs on the handler. The identity check keeps the field when a newer
            // dialog was assigned before this task ran.
            ZyBaseAgent.HANDLER.post {
                dialog.close()
                if (rechargeDialog === dialog) rechargeDialog = null
            }
        }
    }

    /**
     * 更新顶部信息
     */
    fun updateTopTitleInto() {
        model.updateTopTitleInto(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // The tab list is cached before EventHomeTopTitle(1) is posted, so listeners can
                // read the cache. Other result types change nothing.
                if (resultData is HomeTabObjectList) {
                    CacheDataManager.saveHomeTopIndex(resultData)
                    EventBus.getDefault().post(EventHomeTopTitle(1))
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            }
        })
    }

    override fun requestDailySign(back: RequestDataBack) {
        model.requestDailySign(back)
    }

    override fun reportDailySign(back: RequestDataBack) {
        model.reportDailySign(back)
    }

    override fun requestReciprocal() {
        model.requestReciprocal(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Picks a GiftPlayHelper: the one from IMNAppUtil by default, replaced by the
                // current AnswerActivity's or CallActivity's helper. If none is available, nothing
                // is queued.
                if (resultData!=null) {
                    if(resultData is ReciprocalUrlInfo){
                        val list = resultData.a
                        val activity = ZyBaseAgent.getActivity()
                        if (AppUtils.isPageFinish(activity)) return
                        var helper: GiftPlayHelper? = IMNAppUtil.getGiftPlay()
                        if (activity is AnswerActivity) {
                            helper = activity.getGiftPlayHelper()
                        } else if (activity is CallActivity) {
                            helper = activity.callPresenter.giftPlayHelper
                        }
                        if (helper == null) return
                        val downloadHelper = VideoDownloadHelper("reciprocalVideo")
                        for (url in list) {
                            // URLs containing .mp4 are queued as type 11 only when a cached file
                            // exists in the reciprocalVideo cache, and uncached videos are
                            // skipped. Every other URL is queued as type 12 directly.
                            if (url.contains(".mp4")) {
                                // 视频只播放已缓存的本地文件
                                val cacheFile = downloadHelper.getCacheFile(url)
                                if (cacheFile != null && cacheFile.exists()) {
                                    helper.addTask(cacheFile.absolutePath, 11)
                                }
                            } else {
                                helper.addTask(url, 12)
                            }
                        }
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            }
        })
    }

    /**
     * Sends the hang request and ignores the outcome.
     */
    fun restCallRoom() {
        model.hang(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            }
        })
    }

    /**
     * 加载家族入口
     */
    override fun updateTopFamily() {
        // Four gates are checked in order: the UI11 UI type, init info being present, its n1
        // value, and Constants.showHomeFamilyEnter. If any fails, it returns without a request or
        // an event.
        if (InitConfig.UI_TYPE != AppUiType.UI11) {
            return
        }
        val initInfo = HomeInit.getInitInfo()
        if (initInfo == null) {
            return
        }
        if (!initInfo.n1) {
            return
        }
        if (!Constants.showHomeFamilyEnter) {
            return
        }
        model.requestFamilyTopInfo(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Code 0 posts the family info, or null if the result has another type. A nonzero
                // code posts nothing, while a failed request posts null.
                if (code == 0) {
                    if (resultData != null && resultData is FamilyTabInfo) {
                        EventBus.getDefault().post(EventHomeFamily(resultData))
                    } else {
                        EventBus.getDefault().post(EventHomeFamily(null))
                    }
                }
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                EventBus.getDefault().post(EventHomeFamily(null))
            }
        })
    }

    /**
     * 现金红包
     */
    fun getCashRedPackageInfo(back: RequestDataBack) {
        model.getCashRedPackageInfo(back)
    }

    fun getImPageIfo(userId: String, back: RequestDataBack) {
        model.getImPageInfo(userId, back)
    }

    /**
     * Clears the location state, destroys the AMap client and cancels any scheduled retry. It also
     * closes the dialog at once, not through the handler, and then tears down the model.
     */
    override fun onDestroy() {
        hasUpdateLocal = false
        mLocationClient?.onDestroy()
        singleTryTask?.apply {
            ZyBaseAgent.HANDLER.removeCallbacks(this)
            singleTryTask = null
        }
        rechargeDialog?.apply {
            close()
            rechargeDialog = null
        }
        model.onDestroy()
    }
}
