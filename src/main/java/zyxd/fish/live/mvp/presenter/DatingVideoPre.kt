/*
 * Each request goes through the model with a callback made by back. That callback hands code-0
 * data to a type-checked lambda and every other outcome to the view's onFail. The three pool
 * requests first check AppUtils.isPageFinish and skip the request when it returns true. Once
 * onDestroy clears view, late answers reach no one.
 */
package zyxd.fish.live.mvp.presenter

import android.app.Activity
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.VideoPoolList
import com.callenia.baselibrary.bean.VideoPoolReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import zyxd.fish.live.mvp.contract.DatingVideoView
import zyxd.fish.live.mvp.model.DatingVideoModel

/** Video dating lists and the discount video pool (status, price check, join or leave). */
class DatingVideoPre(private var view: DatingVideoView?) {
    private val model: DatingVideoModel by lazy { DatingVideoModel() }

    /**
     * A non-zero server code calls onFail only, while a transport failure calls onFail and then
     * showNetError. A code-0 answer whose data fails the caller's type check is dropped without
     * any call.
     */
    private fun back(onData: (Any?) -> Unit) = object : RequestDataBack {
        override fun onSuccess(
            resultData: Any?, msg: String?, tipsMsg: String?, code: Int,
            msgCode: Int?, customData: Any?, customFlag: Int
        ) {
            if (code == 0) onData(resultData) else view?.onFail(code, msg)
        }

        override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
            view?.onFail(code, msg)
            view?.showNetError()
        }
    }

    /** tag names the list for the log (hot, high, discount). */
    fun getVideoPoolList(request: VideoPoolReq, tag: String) {
        model.getVideoPoolList(request, back { data ->
            if (data is VideoPoolList) view?.onSuccess(data)
        })
    }

    fun getDiscountsVideoPoolStatus(activity: Activity?) {
        if (AppUtils.isPageFinish(activity)) return
        model.getDiscountsVideoPoolStatus(back { data ->
            if (data is GetDiscountsVideoPoolStatusRes) view?.getDiscountsVideoPoolStatus(data)
        })
    }

    fun checkDiscountsVideoPoolResult(activity: Activity?) {
        if (AppUtils.isPageFinish(activity)) return
        model.checkDiscountsVideoPoolResult(back { data ->
            if (data is CheckDiscountsVideoPoolRes) view?.getVideoPoolPrice(data)
        })
    }

    /** status 1 joins the pool (lotteryCount draws bought), 0 leaves it. */
    fun updateDiscountsVideoPool(activity: Activity?, status: Int, lotteryCount: Int = 0) {
        if (AppUtils.isPageFinish(activity)) return
        // The view gets the status that was sent, not anything from the answer; the answer's data
        // is ignored.
        model.updateDiscountsVideoPool(status, lotteryCount, back { view?.updateDiscountsVideoPool(status) })
    }

    fun onDestroy() {
        model.onDestroy()
        view = null
    }
}
