/*
 * Presenter for a chat screen that loads IM page info, sends gifts and sends text messages through
 * ChatModel. Each request retries through RetryWithDelay, is registered with addSubscription, and
 * reports to the attached ChatContract.View only when one is present. getImPageInfo also stores
 * the peer's tagVersion in CallGame before handing the data to the view. The three methods route
 * server error codes differently between showError and showError2.
 */
package zyxd.fish.live.mvp.presenter

import android.text.TextUtils
import android.util.Log

import com.callenia.baselibrary.base.IView2
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay

import zyxd.fish.live.base.BasePresenter2
import zyxd.fish.live.manager.CallGame
import zyxd.fish.live.manager.VipCenterManager
import zyxd.fish.live.mvp.contract.ChatContract
import zyxd.fish.live.mvp.model.ChatModel

class ChatPresenter : BasePresenter2< ChatContract.View>() {



    /**
     * Created on first use and shared by all three requests of this instance.
     */
    private val model by lazy { ChatModel() }

    /**
     * 获取信息
     */
    fun getImPageInfo(videoCall: QuickTipsRequest) {
        // hideLoading runs when a response or an error arrives while a view
        // is attached.
        val disposable = model.getImPageInfo(videoCall).retryWhen(RetryWithDelay())
            .subscribe({ result: HttpResult<impageinfo> ->
                val mView = this.mView
                if (mView != null) {
                    // A non-zero code is not reported to the view; the only effect is that loading
                    // is hidden.
                    if (result.code == 0){
                        if (result.data!=null){
                            // Stored before getImPageInfoSuccess, so the value is already set when
                            // the view handles the data.
                            CallGame.setFriendAppVer(result.data!!.tagVersion)
                        }

                        mView.getImPageInfoSuccess(result.data)
                    }
                    mView.hideLoading()
                }

            }, { throwable: Throwable ->
                val mView = this.mView
                if (mView != null) {
                    mView.hideLoading()
                    mView.showError(0, 0, throwable.message.toString() + "")
                }
            })
        addSubscription(disposable)
    }

    /*
*  发送礼物接口
 */
    fun sendGift(sendGift: SendGift) {
        Log.i("sendGift",sendGift.toString())
        val disposable = model.sendGift(sendGift).retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<Gold> ->
                    val mView = this.mView
                    if (mView != null) {
                        if (result.code != 0) {
                            // Unlike CallPresenter.sendGift, a server error goes to showError2
                            // with code and message only, without msgCode.
                            mView.showError2(result.code,result.msg)
                        } else {
                            mView.sendGiftSuccess(result.data)
                            if (!TextUtils.isEmpty(result.data?.k)) {
                                VipCenterManager().showCancelHideDialog(ZyBaseAgent.getActivity(),result.data?.k!!)
                            }
                        }
                    }
                }, { throwable: Throwable ->
                    val mView: IView2? = this.mView
                    if (mView != null) {
                        mView.showError(0, 0, throwable.message.toString() + "")
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 发送文字信息等
     */
    fun sendImMessageV2(userVideoInfo: sendImMessageRequest) {
        val disposable = model.sendImMessageV2(userVideoInfo).retryWhen(RetryWithDelay())
            .subscribe({ result: HttpResult<LiveAct> ->
                val mView = this.mView
                if (mView != null) {
                    if (result.code != 0) {
                        // Code 2 goes to showError with code, msgCode and message. Any other
                        // non-zero code calls showError2 with msgCode in the code slot; for
                        // example, code 5 with msgCode 7 becomes showError2(7, msg).
                        if (result.code == 2){
                            mView.showError(result.code, result.msgCode,result.msg)
                        }else{
                            mView.showError2(result.msgCode,result.msg)
                        }
                    } else {
                        mView.sendImMessageV2Success(result.data)
                    }
                }
            }, { throwable: Throwable ->
                val mView: IView2? = this.mView
                if (mView != null) {
                    // Network or parsing failures use code 0 and msgCode 0 with the throwable's
                    // message.
                    mView.showError(0, 0, throwable.message.toString() + "")
                }
            })
        addSubscription(disposable)
    }
}
