/*
 * Drives the call-accept screen by calling AcceptModel requests and routing each reply to the
 * attached view. Every request is retried with RetryWithDelay. A nonzero reply code goes to a
 * showError variant, and code 0 goes to the view's matching success callback. Replies that arrive
 * while mView is null are dropped. Each subscription is passed to addSubscription. getCallInfo
 * also stores call ids in Constants and drives the loading view, and getCallInfo and notifyAccept
 * report transport errors to SensorsDataUtil.
 */
package zyxd.fish.live.mvp.presenter

import android.text.TextUtils
import android.util.Log
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.FollowResult
import com.callenia.baselibrary.bean.GiftList
import com.callenia.baselibrary.bean.RoomSig
import com.callenia.baselibrary.bean.VideoCall2
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.trakerpoint.SensorsDataUtil
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import zyxd.fish.live.base.BasePresenter2
import zyxd.fish.live.manager.VipCenterManager
import zyxd.fish.live.mvp.contract.AcceptContract
import zyxd.fish.live.mvp.model.AcceptModel

class AcceptPresenter : BasePresenter2<AcceptContract.View>() {
    private val model : AcceptModel by lazy {
        AcceptModel()
    }

    //获取通话信息 连接状态
    fun getCallInfo(videoCall: VideoCall2){
        MyLoadViewManager.show(ZyBaseAgent.getActivity())
        Log.i("getRoomSig", videoCall.toString())
        // Both globals are cleared before the request, so an error reply leaves them at zero
        // instead of the previous call's values.
        Constants.roomId = 0
        Constants.incomeUserId = 0
        val disposable = model.getCallInfo(videoCall).retryWhen(RetryWithDelay()).subscribe({
            val view = mView
            if (view != null) {
                Log.i("getRoomSig", it.toString())
                if (it.code != 0) {
                    view.showError(it.code, it.msgCode, it.msg)
                } else {
                    (it.data as RoomSig?)?.apply {
                        Constants.incomeUserId = n
                        Constants.roomId = p.toLong()
                    }
                    view.getCallInfoSuccess(it.data as RoomSig?)
                }
                MyLoadViewManager.close()
            }
        },{
            val view = mView
            if (view != null) {
                MyLoadViewManager.close()
                // Transport errors reach the view with code 0 and msgCode 0. Concatenating with an
                // empty string turns a null message into the text "null".
                view.showError(0, 0, "" + it.message)
                // Only errors that survive the retries are reported here; a reply with a nonzero
                // code is not reported.
                SensorsDataUtil.setCustomExceptionNoResult(ZyBaseAgent.getApplication(),
                    "core/getCallInfo",
                    "获取进入视频通话配置信息失败",
                    it.message.toString(),
                    0
                )
            }
        })
        addSubscription(disposable)
    }

    //获取礼物列表
    fun getGiftList(user : giftlistReq){
        // Same routing as getCallInfo, without the loading view, the Constants update or the
        // analytics report.
        val disposable = model.getGiftList(user).retryWhen(RetryWithDelay()).subscribe({
            val view = mView
            if (view != null) {
                Log.i("获取礼物接口", it.toString())
                if (it.code != 0){
                    view.showError(it.code, it.msgCode, it.msg)
                }else{
                    view.getGiftListSuccess(it.data as GiftList?)
                }
            }
        },{
            val view = mView
            if (view != null) {
                view.showError(0, 0, "" + it.message)
            }
        })
        addSubscription(disposable)
    }

    //关注用户
    fun followUser(follow: Follow){
        val disposable = model.follow(follow).retryWhen(RetryWithDelay()).subscribe({
            val view = mView
            if (view != null) {
                if (it.code != 0) {
                    view.showError(it.code, it.msgCode, it.msg)
                } else {
                    view.followSuccess()
                    // When the reply's c is a non-empty string, it is passed to a new
                    // VipCenterManager's showCancelHideDialog on the current activity. A null or
                    // empty c shows nothing.
                    if (!TextUtils.isEmpty((it.data as FollowResult?)?.c)) {
                        val vipCenterManager = VipCenterManager()
                        vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), (it.data as FollowResult?)?.c!!)
                    }
                }
            }
        },{
            val view = mView
            if (view != null) {
                view.showError(0, 0, "" + it.message)
            }
        })
        addSubscription(disposable)
    }

    //同意接听
    fun notifyAccept(videoCall: VideoInfoRequest) {
        val disposable = model.notifyAccept(videoCall).retryWhen(RetryWithDelay()).subscribe({
            val view = mView
            if (view != null) {
                Log.i("notifyAccept", it.toString())
                if (it.code != 0) {
                    // When msgCode is 5, showError2 receives 5 as its first argument. For any
                    // other msgCode it receives the reply code.
                    if (it.msgCode == 5){
                        view.showError2( it.msgCode, it.msg)
                    }else{
                        view.showError2(it.code, it.msg)
                    }
                } else {
                    // A successful response is assumed to carry IdT2 data; a null data here throws.
                    view.connectSuccess(it.data.a)
                    // connectSuccess receives only field a, and connectSuccess2 then receives the
                    // whole data object, in that order.
                    view.connectSuccess2(it.data)
                }
            }
        },{
            val view = mView
            if (view != null) {
                Log.i("notifyAccept", "失败了")
                view.showError(0, 0, "" + it.message)
                SensorsDataUtil.setCustomExceptionNoResult(ZyBaseAgent.getApplication(),
                    "core/connectCall",
                    "获取同意通话邀请失败",
                    it.message.toString(),
                    0
                )
            }
        })
        addSubscription(disposable)
    }

}
