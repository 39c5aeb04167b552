/*
 * Sends "hello" and "pai" (pat) requests through HelloPaiPaiModel and handles their results. The
 * hello entry points send the request straight away. The pai entry points first check a stored
 * flag. If the flag is set, the pai is sent directly; otherwise the user's hello content config is
 * fetched and HiPaiSetDialog is opened, and the request that dialog builds is what gets sent. Both
 * request paths handle a server reply the same way: show its message, maybe show the cancel-hide
 * dialog, notify the caller, record tracking and refresh the optional view. The dialog field keeps
 * a second settings dialog from opening while one is showing.
 */
package zyxd.fish.live.utils

import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.InteractReq
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.PaiResult
import com.callenia.baselibrary.bean.SettingHelloReq
import com.callenia.baselibrary.event.UpdatePersonalEve
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.frame.utils.ActivityUtils
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.HiPaiSetDialog
import zyxd.fish.live.manager.VipCenterManager

/**
 * The view is nullable, so the refresh calls after a successful request do nothing when no view
 * was given.
 */
class HelloPaiPaiPre(var view: HelloPaiPaiView? = null) {


    /**
     * Created on first use, so the first request or onDestroy builds the model.
     */
    private val model: HelloPaiPaiModel by lazy { HelloPaiPaiModel() }
    private val TAG = "HelloPaiPaiPre"

    private fun showPaiSetDialog(
        friendId: Long,
        helloInfo: MyHelloContentCfg,
        userName: String,
        source: String,
        callBackAny: CallBackAny?
    ) {
        // Reuses the dialog field declared at the end of the class, so a tap while the dialog is
        // showing is dropped rather than opening a second one.
        if (dialog?.isShow() == true) return
        dialog = HiPaiSetDialog()
        // With no top activity, nothing is shown or sent and the caller's callback is never
        // invoked.
        ActivityUtils.getTopActivity()?.let {
            dialog?.showHiPaiSetDialog(
                it,
                friendId,
                helloInfo,
                object : CallBackAny {
                    override fun onBack(
                        code: Int,
                        msg: String?,
                        data: Any?
                    ) {
                        // Only code 1 sends the pai, and the dialog must then pass an InteractReq
                        // as data; any other code closes the flow without calling the caller's
                        // callback.
                        when (code) {
                            1 -> {
                                paiPaiReq(data as InteractReq, userName, source, callBackAny)
                            }

                            else -> {
                            }
                        }
                    }
                }
            )
        }
    }


    private fun paiPaiIsShowSetDialog(
        friendId: Long,
        userName: String,
        source: String,
        callBackAny: CallBackAny? = null
    ) {
        // 设置弹框已显示过时直接拍一拍
        if (SpUtils2.getBoolean(SpKey.KEY_IS_SHOW_PAI_SET_DIALOG, false)) {
            // The direct path sends only the cached user id and the friend id, skipping the
            // content choice the dialog would add.
            paiPaiReq(InteractReq(CacheData.mUserId, friendId), userName, source, callBackAny)
            return
        }

        // The dialog needs the user's content config, so it is fetched first. A non-zero code is
        // tracked as a failed hello, while a network failure in myHelloContentCfg only shows a
        // toast and records no tracking.
        myHelloContentCfg(object : CallBackAny {
            override fun onBack(code: Int, msg: String?, o: Any?) {
                if (code == 0) {
                    showPaiSetDialog(friendId, o as MyHelloContentCfg, userName, source, callBackAny)
                } else {
                    ShenCeTrackHelper.hello(userName, friendId, source, false, msg)
                }
            }

        })

    }


    private fun helloReq(
        friendId: Long,
        userName: String,
        source: String,
        callBackAny: CallBackAny? = null
    ) {
        // Same endpoint as paiPaiReq, but this path also posts UpdatePersonalEve(0) and refreshes
        // the hello state rather than the pai state.
        model.reportHello(InteractReq(CacheData.mUserId, friendId), object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                otherMsg: String?,
                code: Int,
                errorCode: Int?,
                successCustomData: Any?,
                successCustomDataFlag: Int
            ) {
                // onSuccess runs for every server code, so this message is shown even when code is
                // non-zero.
                msg?.let {
                    SettingUtil.successCode(ActivityUtils.getTopActivity(), msg)
                }
                if (data != null && data is PaiResult) {
                    showCancelHideDialog(data)
                }

                // The caller hears every server code before tracking runs. A network failure goes
                // to onFail instead, and the caller is not called there.
                callBackAny?.onBack(code, msg, data)
                // Posted whatever the code is, unlike the refresh below, which runs only on code
                // 0.
                EventBus.getDefault().post(UpdatePersonalEve(0))
                if (code == 0) {
                    Constants.helloPaiPaiOnPersonPage = true
                    ShenCeTrackHelper.hello(userName, friendId, source, true, "")
                    view?.refreshHello()
                } else {
                    ShenCeTrackHelper.hello(userName, friendId, source, false, msg)
                }

            }

            override fun onFail(
                msg: String?,
                code: Int,
                failCustomData: Any?,
                failCustomDataFlag: Int
            ) {
                // Transport failures are tracked as failed hellos and surfaced only by a toast
                // when there is a non-empty message.
                ShenCeTrackHelper.hello(userName, friendId, source, false, msg)
                if (msg.isNoEmpty()) {
                    ToastUtil.showToast(msg)
                }
            }
        })
    }

    private fun paiPaiReq(
        interactReq: InteractReq,
        userName: String,
        source: String,
        callBackAny: CallBackAny? = null
    ) {
        // The InteractReq comes either from the dialog or from the direct path in
        // paiPaiIsShowSetDialog.
        model.reportHello(interactReq, object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                otherMsg: String?,
                code: Int,
                errorCode: Int?,
                successCustomData: Any?,
                successCustomDataFlag: Int
            ) {
                msg?.let {
                    SettingUtil.successCode(ActivityUtils.getTopActivity(), msg)
                }
                if (data != null && data is PaiResult) {
                    showCancelHideDialog(data)
                }

                callBackAny?.onBack(code, msg, data)

                // The global flag, success tracking and the pai refresh happen only for code 0;
                // any other code is tracked as a failure with the server message.
                if (code == 0) {
                    Constants.helloPaiPaiOnPersonPage = true
                    ShenCeTrackHelper.hello(userName, interactReq.b, source, true, "")
                    view?.refreshPaiPai()
                } else {
                    ShenCeTrackHelper.hello(userName, interactReq.b, source, false, msg)
                }

            }

            override fun onFail(
                msg: String?,
                code: Int,
                failCustomData: Any?,
                failCustomDataFlag: Int
            ) {
                ShenCeTrackHelper.hello(userName, interactReq.b, source, false, msg)
                if (msg.isNoEmpty()) {
                    ToastUtil.showToast(msg)
                }
            }
        })
    }

    /**
     * 主动发起的打招呼
     */
    fun hello(
        friendId: Long,
        userName: String,
        source: String
    ) {
        // No callback, so the result reaches the user only through the message, the toast and the
        // view refresh.
        helloReq(friendId, userName, source)

        // Tracked as soon as the request is sent, so it counts attempts whatever the outcome.
        ShenCeTrackHelper.mainFunction("主动发起搭讪")
    }


    /**
     * 打招呼，结果回调
     */
    fun helloBack(
        friendId: Long,
        userName: String,
        source: String,
        callBackAny: CallBackAny?
    ) {

        helloReq(friendId, userName, source, callBackAny)

        ShenCeTrackHelper.mainFunction("主动发起搭讪")
    }


    /**
     * 主动发起的拍一拍
     */
    fun paiPai(
        friendId: Long,
        userName: String,
        source: String
    ) {
        paiPaiIsShowSetDialog(friendId, userName, source)
        // Recorded even when the settings dialog opens and the user never confirms it.
        ShenCeTrackHelper.mainFunction("主动发起拍一拍")
    }


    /**
     * 拍一拍，结果回调
     */
    fun paiPaiBack(
        friendId: Long,
        userName: String,
        source: String,
        callBackAny: CallBackAny?
    ) {
        paiPaiIsShowSetDialog(friendId, userName, source, callBackAny)
        ShenCeTrackHelper.mainFunction("主动发起拍一拍")
    }


    /**
     * 显示取消隐藏弹框
     */
    internal fun showCancelHideDialog(result: PaiResult?) {
        // Nothing is shown unless the result carries a non-empty e.
        if (result == null) return
        val e = result.e
        if (e.isNullOrEmpty()) return
        // Uses ZyBaseAgent's activity rather than ActivityUtils' top activity, and skips showing
        // when that page is already finishing.
        val mActivity = ZyBaseAgent.getActivity()
        if (!AppUtils.isPageFinish(mActivity)) {
            VipCenterManager().showCancelHideDialog(mActivity, e)
        }
    }


    fun settingHello(hiPaiSetId: String, callBackAny: CallBackAny? = null) {
        // Saves the chosen setting id for the cached user. Every server code goes to the caller; a
        // network failure only shows a toast and never calls back.
        model.settingHello(SettingHelloReq(CacheData.mUserId, hiPaiSetId),
            object : RequestDataBack {
                override fun onSuccess(
                    data: Any?,
                    msg: String?,
                    otherMsg: String?,
                    code: Int,
                    errorCode: Int?,
                    successCustomData: Any?,
                    successCustomDataFlag: Int
                ) {
                    msg?.let {
                        SettingUtil.successCode(ActivityUtils.getTopActivity(), msg)
                    }
                    callBackAny?.onBack(code, msg, data)
                }

                override fun onFail(
                    msg: String?,
                    code: Int,
                    failCustomData: Any?,
                    failCustomDataFlag: Int
                ) {
                    if (msg.isNoEmpty()) {
                        ToastUtil.showToast(msg)
                    }

                }
            })
    }

    fun myHelloContentCfg(callBackAny: CallBackAny? = null) {
        // The second HelloCfgReq argument is fixed at 0.
        model.myHelloContentCfg(HelloCfgReq(CacheData.mUserId, 0),
            object : RequestDataBack {
                override fun onSuccess(
                    data: Any?,
                    msg: String?,
                    otherMsg: String?,
                    code: Int,
                    errorCode: Int?,
                    successCustomData: Any?,
                    successCustomDataFlag: Int
                ) {
                    // Any code is forwarded unchanged; paiPaiIsShowSetDialog treats only 0 as
                    // success and casts data to MyHelloContentCfg.
                    callBackAny?.onBack(code, msg, data)
                }

                override fun onFail(
                    msg: String?,
                    code: Int,
                    failCustomData: Any?,
                    failCustomDataFlag: Int
                ) {
                    if (msg.isNoEmpty()) {
                        ToastUtil.showToast(msg)
                    }

                }
            })
    }


    fun getVoiceHelloContentRecommend(callBackAny: CallBackAny? = null) {

        // Takes no request parameters. The result reaches the caller only on onSuccess; onFail
        // shows a toast and does not call back.
        model.getVoiceHelloContentRecommend(object : RequestDataBack {
            override fun onSuccess(
                data: Any?,
                msg: String?,
                otherMsg: String?,
                code: Int,
                errorCode: Int?,
                successCustomData: Any?,
                successCustomDataFlag: Int
            ) {
                callBackAny?.onBack(code,msg,data)
            }

            override fun onFail(
                msg: String?,
                code: Int,
                failCustomData: Any?,
                failCustomDataFlag: Int
            ) {
                if (msg.isNoEmpty()) {
                    ToastUtil.showToast(msg)
                }

            }

        })
    }


    /**
     * 生命周期销毁
     */
    fun onDestroy() {
        // Only the model is released; the dialog and view references stay as they are.
        model.onDestroy()
    }

    /**
     * Public and shared with showPaiSetDialog, whose isShow check decides whether a new dialog may
     * open.
     */
    var dialog: HiPaiSetDialog? = null
}
