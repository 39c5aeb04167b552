/*
 * Presenter that tells the server a call has ended in one of three ways (hang-up, reject or
 * cancel), each through ChatEndModel with RetryWithDelay and registered through addSubscription.
 * Only disconnectCall acts on the response: with a view attached, it passes result.tipsMsg to
 * DialogUtil.remindNoIncome. The reject and cancel responses, and every error, are received with
 * no effect.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay

import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.ChatEndContract
import zyxd.fish.live.mvp.model.ChatEndModel
import zyxd.fish.live.utils.DialogUtil

class ChatEndPresenter : BasePresenter< ChatEndContract.View>() {

    private val TAG = "ChatEndPresenter_"

    private val model by lazy { ChatEndModel() }


    /**
    * 结束通话方法调用
    */
    fun disconnectCall(videoCall: VideoCall) {
        val disposable = model.disconnectCall(videoCall).retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<*> ->
                    val mView = this.mView
                    if (mView != null) {
                        // Runs for any response whatever its code, provided a view is attached.
                        DialogUtil.remindNoIncome(result.tipsMsg)
                    }
                }, { throwable: Throwable ->
                    val mView = this.mView
                })
        addSubscription(disposable)
    }

    /**
    * 电话拒接方法调用
     */
    fun getrejectCall(videoCall: VideoCall) {
        LogUtil.logLogic(TAG,"电话拒接：okay")
        // The response is not inspected; only the request reaching the server matters.
        val disposable = model.rejectCall(videoCall).retryWhen(RetryWithDelay())
            .subscribe({ result: HttpResult<*> ->
                val mView = this.mView
            }, { throwable: Throwable ->
                val mView = this.mView
            })
        addSubscription(disposable)
    }
    /**
     * 取消通话方法调用
     */
    fun getcancelCall(videoCall: VideoCall) {
        val disposable = model.cancelCall(videoCall).retryWhen(RetryWithDelay())
            .subscribe({ result: HttpResult<*> ->
                val mView = this.mView
            }, { throwable: Throwable ->
                val mView = this.mView
            })
        addSubscription(disposable)
    }
}
