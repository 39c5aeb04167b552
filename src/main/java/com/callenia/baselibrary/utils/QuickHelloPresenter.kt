/*
 * Loads and sends quick greeting configurations through a lazily created QuickHelloModel and acts
 * on the results. One loadHelloData overload hands the results to the caller's callback. The other
 * opens a dialog on the view when the result is a MyHelloContentCfg. sendQuickHelloData reduces
 * that config to three ids and sends them with the target user ids. On success it closes the
 * dialog, stores a per-user flag, forwards the result to callback and may post an EventQuickHell.
 */
package com.callenia.baselibrary.utils

import android.text.TextUtils
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.event.EventQuickHell
import org.greenrobot.eventbus.EventBus

class QuickHelloPresenter(private var view: QuickHelloView?) {
    private val tag = "QuickHelloPresenter_"
    private val model: QuickHelloModel by lazy { QuickHelloModel() }
    /**
     * Receives every successful send result from sendQuickHelloData; failures are toasted and not
     * forwarded here.
     */
    var callback: RequestDataBack? = null
    /**
     * Time in milliseconds of the last send attempt that got past the throttle; 0 means none has
     * yet.
     */
    private var sendTime: Long = 0

    /**
     * Passes the caller's callback straight to the model; page defaults to 0.
     */
    fun loadHelloData(type: Int, requestBack: RequestDataBack, page: Int = 0) {
        model.loadQuickHelloGirl(type, page, requestBack)
    }

    fun loadHelloData(type: Int, page: Int) {
        model.loadQuickHelloGirl(type, page, object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?,
                msg: String?,
                tipsMsg: String?,
                code: Int,
                msgCode: Int?,
                customData: Any?,
                customFlag: Int
            ) {
                // Non-config results are silently ignored, so no dialog opens for them.
                if (resultData == null) return
                if (resultData !is MyHelloContentCfg) return
                val cfg = resultData
                AppUtils.testCode(cfg)
                view?.showDialog(ZyBaseAgent.getActivity(), cfg)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {}
        })
    }

    /**
     * 快速打招呼
     */
    fun sendQuickHelloData(quickHelloCfg: MyHelloContentCfg?, type: Int, userIdList: List<Long?>?, multiGreetingBox: Boolean, uId: String) {
        // A call within 2000 ms of the previous one is dropped: after an attempt at 1000 ms, one
        // at 2500 ms returns here. The time is stored before the null and empty checks, so a
        // rejected call still starts a new window.
        if (sendTime != 0L && System.currentTimeMillis() - sendTime < 2000) return
        sendTime = System.currentTimeMillis()
        if (quickHelloCfg == null) return
        if (userIdList == null || userIdList.size == 0) {
            return
        }
        // For each list, the id is the a of the first element whose d is true, or an empty string
        // when the list is null or no element matches.
        val voiceList = quickHelloCfg.a1
        var voiceId = ""
        if (voiceList != null) {
            voiceId = voiceList.firstOrNull { it.d }?.a ?: ""
        }
        val photoList = quickHelloCfg.b1
        var photoId = ""
        if (photoList != null) {
            photoId = photoList.firstOrNull { it.d }?.a ?: ""
        }
        val textList = quickHelloCfg.c1
        var textId = ""
        if (textList != null) {
            textId = textList.firstOrNull { it.d }?.a ?: ""
        }
        model.sendQuickHelloGirl(
            textId,
            voiceId,
            photoId,
            userIdList,
            type,
            multiGreetingBox,
            uId,
            object : RequestDataBack {
                override fun onSuccess(
                    resultData: Any?,
                    msg: String?,
                    tipsMsg: String?,
                    code: Int,
                    msgCode: Int?,
                    customData: Any?,
                    customFlag: Int
                ) {
                    view?.closeDialog()
                    // The key appends the current user id to a fixed prefix, so the flag is kept
                    // separately for each account.
                    SpUtils.putBoolean("quickHelloGirlKey" + AppUtils.getUserId(), true)
                    callback?.onSuccess(resultData, msg, tipsMsg, code, msgCode, customData, customFlag)
                    // The server message is toasted only for code 0, when it is neither
                    // "SUCCESS" nor empty. A null message passes both inequality checks.
                    if (code == 0 && msg != "SUCCESS" && msg != "") {
                        ToastUtil.showToast(msg)
                    }
                    updateQuickHelloQuickMsg()
                }

                override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    private fun updateQuickHelloQuickMsg() {
        // The event is posted only when the current activity's page name equals IMNChatActivity.
        if (TextUtils.equals("IMNChatActivity", AppUtils.getPageName(ZyBaseAgent.getActivity()))) {
            val eventQuickHell = EventQuickHell(true)
            EventBus.getDefault().post(eventQuickHell)
        }
    }

    public fun onDestroy() {
        model.onDestroy()
    }
}
