/*
 * Fetches the home page's switch configuration through HomePagePresenter. init applies a
 * successful result to HomeInit and to the shared GlobalSwitchHelper flow, and after a failure it
 * retries every 5 seconds until the home page is finished. The update overloads and get fetch the
 * same config but only hand the raw result to their callback, without applying it. The companion
 * function posts the remaining fragment tags as an EventBus event after a yield.
 */
package zyxd.fish.live.utils

import com.callenia.baselibrary.bean.switchConfigRes
import com.callenia.baselibrary.callback.CallbackConfig
import com.callenia.baselibrary.event.EventFraChange
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.ui.activity.HomePagePresenter
import com.daltavia.pins_common.utils.FragTag
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus

class HomeInitHelper(var presenter: HomePagePresenter) {

    /**
     * Set on any onSuccess, even with a non-zero code or unexpected data. It stays false through
     * failures and is never reset.
     */
    var hasInit = false
    fun init() {
        presenter.switchConfig(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                hasInit = true
                // Only code 0 with a switchConfigRes payload updates HomeInit and the flow; any
                // other reply leaves the previous switches in place.
                if (code == 0 && (resultData != null && resultData is switchConfigRes)) {
                    val data = resultData
                    HomeInit.initData(data, null)
                    // the modules read the switches from GlobalSwitchHelper; l is the online-notify switch (HomeInit.showOnlineNotify),
                    // n1 the family entry's (SwitchHelper.showFamily)
                    GlobalSwitchHelper.switchConfigFlow.value =
                        (GlobalSwitchHelper.switchConfigFlow.value ?: SwitchConfigBean()).copy(onlineNotifySwitch = data.l, showFamily = data.n1)
                }
            }

            override fun onFail(
                msg: String?,
                code: Int,
                customData: Any?,
                customFlag: Int
            ) {
                // 失败后延时重试，首页已关闭则不再重试
                ZyBaseAgent.HANDLER.postDelayed({
                    // Each failure schedules one more attempt, so retries keep going every 5000 ms
                    // with no cap while the home page is open.
                    if (!AppUtils.isPageFinish(HomePageData.getPage())) {
                        init()
                    }
                }, 5000)
            }

        })
    }

    /**
     * 重新拉取开关配置，结果回调给 callback
     */
    fun update(callback: CallbackConfig) {
        presenter.switchConfig(object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                otherMsg: String?,
                code: Int,
                errorCode: Int?,
                successCustomData: Any?,
                successCustomDataFlag: Int
            ) {
                // The data is passed as-is for every code, so the callback must check the code and
                // the type itself.
                callback.update(code, data)
            }

            override fun onFail(
                msg: String?,
                code: Int,
                failCustomData: Any?,
                failCustomDataFlag: Int
            ) {
                // A failure reports the code with null data; the lambda overload below turns that
                // into a null switchConfigRes.
                callback.update(code, null)
            }
        })
    }

    /** The refreshed switch config, or null when the request failed. */
    fun update(back: (switchConfigRes?) -> Unit) = update(CallbackConfig { _, data -> back(data as? switchConfigRes) })

    fun get(resultBack: RequestDataBack) {
        // Hands the caller's callback straight to the presenter, so neither hasInit nor the switch
        // flow is touched.
        presenter?.switchConfig(resultBack)
    }

    companion object {
        /** The deeper tags go to the selected page's own pager once it has been laid out. */
        suspend fun handleRemainingFragmentTags(tags: MutableList<FragTag>) {
            // Suspends once so other queued work on the dispatcher runs before the tag event is
            // posted.
            yield()
            EventBus.getDefault().post(EventFraChange(tags))
        }
    }
}
