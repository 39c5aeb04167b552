package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.MyHelloContentCfg
import com.callenia.baselibrary.bean.QuickAccostToUserRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable

/** Loads the user's quick-hello contents for the dialog and sends the chosen ones. */
class QuickHelloPresenter(private val view: QuickHelloView) {
    private val disposables = CompositeDisposable()
    private var callback: RequestDataBack? = null

    fun setCallback(callback: RequestDataBack?) {
        this.callback = callback
    }

    /** Loads the contents; mode 0 only answers the callback, any other mode opens the dialog with them. */
    fun loadHelloData(@ComeType type: Int, mode: Int) = request(type, mode) { cfg ->
        callback?.onSuccess(cfg, "", "", 0, 0, null, type)
        val activity = ZyBaseAgent.getActivity()
        if (mode != 0 && activity != null) view.showDialog(activity, cfg)
    }

    fun loadHelloData(@ComeType type: Int, back: RequestDataBack) = request(type, 0) { cfg ->
        back.onSuccess(cfg, "", "", 0, 0, null, type)
    }

    private fun request(type: Int, mode: Int, done: (MyHelloContentCfg) -> Unit) {
        disposables.add(RetrofitHelper.service().myHelloContentCfg(HelloCfgReq(AppUtils.getUserId(), type, mode))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ r ->
                val cfg = r.data
                if (r.code == 0 && cfg != null) done(cfg) else callback?.onFail(r.msg, r.code, null, type)
            }, { e -> callback?.onFail(e.message, -1, null, type) }))
    }

    /** Sends the chosen content of each category (d set) to the users; the dialog closes once it is sent. */
    fun sendQuickHelloData(cfg: MyHelloContentCfg?, @ComeType type: Int, users: List<Long>?, isOut: Boolean, uId: String) {
        cfg ?: return
        val chosen = listOfNotNull(cfg.a1, cfg.b1, cfg.c1).flatten().filter { it.d }.map { it.a }
        val targets = users?.takeIf { it.isNotEmpty() } ?: listOf(AppUtils.toLong(uId))
        if (chosen.isEmpty() || targets.all { it <= 0 }) return
        disposables.add(RetrofitHelper.service().getquickAccostToUser(QuickAccostToUserRequest(AppUtils.getUserId(), targets, chosen, type))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ r ->
                if (r.code == 0) {
                    if (!isOut) view.closeDialog()
                    callback?.onSuccess(r.data, r.msg, r.tipsMsg, r.code, r.msgCode, null, type)
                } else {
                    ToastUtil.showToast(r.msg)
                }
            }, { }))
    }

    fun onDestroy() = disposables.clear()
}
