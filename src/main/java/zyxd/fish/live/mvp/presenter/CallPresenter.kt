/*
 * Presenter for a call screen that sends four requests through CallModel: entering a call room,
 * loading the gift list, sending a gift and following a user. Each method subscribes to the
 * model's observable with RetryWithDelay. It passes success data or the server's error code to the
 * attached CallContract.View, does nothing when no view is attached, and hands the subscription to
 * addSubscription. getRoomId also resets and then fills the shared Constants.roomId and
 * Constants.incomeUserId, and drives the global loading overlay. The class is Parcelable but
 * writes and reads no fields, so unparcelling just builds a new instance through the empty
 * constructor.
 */
package zyxd.fish.live.mvp.presenter

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import com.callenia.baselibrary.base.IView2
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.RoomConfig
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.event.ShenCeTrackEvent
import com.callenia.baselibrary.event.ShenCeTrackType
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.trakerpoint.SensorsDataUtil
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.base.BasePresenter2
import zyxd.fish.live.manager.VipCenterManager
import zyxd.fish.live.mvp.contract.CallContract
import zyxd.fish.live.mvp.model.CallModel

class CallPresenter() : BasePresenter2<CallContract.View>(), Parcelable {

    private val TAG = "CallPresenter_"

     /**
      * Created on the first request and reused by every later request of this instance.
      */
     private val model by lazy { CallModel() }

    /**
     * Ignores the parcel because writeToParcel writes nothing; it only delegates to the primary
     * constructor.
     */
    constructor(parcel: Parcel) : this() {

    }


    /**
    * 拨打进房
    */
    fun getRoomId(videoCall: VideoInfoRequest) {
        // Shows the loading overlay on the current activity; each callback closes it only while a
        // view is still attached.
        MyLoadViewManager.show(ZyBaseAgent.getActivity())
        // Clears the shared room and peer ids before the request so stale values from an earlier
        // call are not read meanwhile or after a failure; they are set again only on a successful
        // response that carries data.
        Constants.roomId = 0
        Constants.incomeUserId = 0
        LogUtil.logLogic(TAG,"CallActivity_拨打进房参数："+videoCall)
        // RetryWithDelay decides when to resubscribe, so the error callback below runs only once
        // retrying gives up.
        val subscribe = model.getRoomId(videoCall).retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<RoomConfig> ->
                    val mView = this.mView
                    if (mView != null) {
                        LogUtil.logLogic(TAG,"CallActivity_拨打进房结果"+result)
                        Log.e("yuebuzu",result.toString())
                        // A non-zero code is a server refusal: it posts a ShenCeTrackEvent on
                        // EventBus with connect set to false and the server message as reason,
                        // then calls showError2 with code and message.
                        if(result.code!=0){
                            var trackEvent = ShenCeTrackEvent()
                            trackEvent.setReason("拨打进房失败："+result.msg)
                            trackEvent.setConnect(false)
                            trackEvent.setType(ShenCeTrackType.CALL_ACTIVITY)
                            EventBus.getDefault().post(trackEvent)
                            mView.showError2(result.code,result.msg)
                        }else{
                            // The view is notified before Constants are updated, so code it runs
                            // synchronously still sees the zeros set above.
                            mView.getRoomIdSuccess(result.data,result.msgCode)
                            val data = result.data
                            if (data != null) {
                                //保存当前login id
                                Constants.incomeUserId = data.l
                                //保存房间id
                                Constants.roomId = data.n.toLong()
                                //会员取消跳转浮窗
                                if (!TextUtils.isEmpty(data.o)) {
                                    // Reached only when data.o is non-empty, so the !! cannot fail
                                    // here; opens the VIP dialog on the current activity.
                                    VipCenterManager().showCancelHideDialog(ZyBaseAgent.getActivity(),data.o!!)
                                }
                            }
                        }
                        // Closes the overlay after both the success branch and the non-zero-code
                        // branch.
                        MyLoadViewManager.close()
                    }
                }, { throwable: Throwable ->
                    val mView: IView2? = this.mView
                    if (mView != null) {
                        MyLoadViewManager.close()
                        // Failures are shown with code 0 and msgCode 0 plus the throwable's
                        // message; a null message becomes the text "null".
                        mView.showError(0, 0, throwable.message.toString() + "")
                        var trackEvent = ShenCeTrackEvent()
                        trackEvent.setReason("拨打进房失败 数据解析异常")
                        trackEvent.setConnect(false)
                        trackEvent.setType(ShenCeTrackType.CALL_ACTIVITY)
                        EventBus.getDefault().post(trackEvent)
                        // Besides the EventBus event, records a custom exception for the
                        // core/callToUser request with the throwable message.
                        SensorsDataUtil.setCustomExceptionNoResult(ZyBaseAgent.getApplication(),
                            "core/callToUser",
                    "请求视频通话配置信息失败", throwable.message.toString(),0)
                    }
                })
        addSubscription(subscribe)
    }

    /*
    * 获取礼物列表信息
     */
    fun getGiftList(user: giftlistReq) {
        val disposable = model.getGiftList(user).retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<GiftList> ->
                    val mView = this.mView
                    if (mView != null) {
                        Log.i("获取礼物接口",result.toString())
                        // Unlike getRoomId, a server error here passes msgCode to showError and
                        // sends no tracking event.
                        if (result.code != 0) {
                            mView.showError(result.code, result.msgCode, result.msg)
                        } else {
                            mView.getGiftListSuccess(result.data)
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
                            mView.showError(result.code, result.msgCode, result.msg)
                        } else {
                            mView.sendGiftSuccess(result.data)
                            // If the returned Gold has a non-empty k, the VIP dialog opens after
                            // sendGiftSuccess.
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
     * 关注/取消关注
     */
    fun followUser(follow: Follow) {
        val disposable = model.follow(follow).retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<FollowResult> ->
                    val mView = this.mView
                    if (mView != null) {
                        if (result.code != 0) {
                            mView.showError(result.code, result.msgCode, result.msg)
                        } else {
                            // followSuccess gets no data; only the result's c field is read, to
                            // decide whether to open the VIP dialog.
                            mView.followSuccess()
                            if (!TextUtils.isEmpty(result.data?.c)) {
                                VipCenterManager().showCancelHideDialog(ZyBaseAgent.getActivity(),result.data?.c!!)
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
     * Parcelable creator: createFromParcel returns a freshly constructed presenter, and newArray
     * returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CallPresenter> {
        override fun createFromParcel(parcel: Parcel): CallPresenter {
            return CallPresenter(parcel)
        }

        override fun newArray(size: Int): Array<CallPresenter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing, which matches the parcel constructor reading nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
