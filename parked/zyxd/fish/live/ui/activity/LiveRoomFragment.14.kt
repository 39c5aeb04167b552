package zyxd.fish.live.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.LiveRoomCMDMsg
import com.callenia.baselibrary.bean.LiveRoomTextMsg
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.bean.uploadLiveRoomCoverReq
import com.callenia.baselibrary.event.NetworkChangeEvent
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.event.LiveCallEve
import zyxd.fish.live.event.UsercardEve
import zyxd.fish.live.utils.GiftAnimListener
import zyxd.fish.live.utils.GiftAnimView
import zyxd.fish.live.utils.MyCountDownTimer
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import zyxd.fish.live.utils.WeakHandler

/**
 * Serves both sides of a live room: userType 1 is the anchor, and every other value takes the
 * audience path. Message 101 from the WeakHandler drives LiveHeart.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    private var userType = 0
    private var callUserId = 0L
    private var timer1: MyCountDownTimer? = null
    private var liveData2: getLiveRoomInfoData? = null
    private var liveData3: startlivepageData? = null
    private var groupListener: V2TIMGroupListener? = null
    private var simpleMsgListener: V2TIMSimpleMsgListener? = null
    private var otherid = 0L
    private var mLivePusher: V2TXLivePusherImpl? = null
    private var mLivePlayr: V2TXLivePlayerImpl? = null
    var animator: AnimatorSet = AnimatorSet()
    val TAG: String = javaClass.simpleName
    var viplist: MutableList<LiveRoomTextMsg> = ArrayList()

    private fun onLiveCallResult(event: LiveCallEve, result: HttpResult<*>) {
        logIfEnabled { LogUtil.d(TAG, "liveCall：" + result.toGson()) }
        if (result.code == 0) {
            requireView().findViewById<TextView>(R.id.live_call_name).setText((result.data as getLiveRoomUserInfoData).b)
            GlideUtilNew.loadRound(requireView().findViewById<ImageView>(R.id.live_call_img),(result.data as getLiveRoomUserInfoData).c, GlideEnum.ALL, 8)
            // callUserId is only replaced after a successful lookup. A failed call leaves the
            // previous value.
            callUserId = event.userid.toLong()
            requireView().findViewById<RelativeLayout>(R.id.live_call_re).visibility = View.VISIBLE
            // save_time starts at 8 to match the 8000 ms passed to start(). Keep the two in step,
            // or the countdown label will not reach its end when the panel hides.
            var save_time = 8
            timer1 = object : MyCountDownTimer() {
                override fun onTick(millisUntilFinished: Long) {
                    // The value is decremented before it is shown, so the first tick displays
                    // "7s".
                    save_time--
                    requireView().findViewById<TextView>(R.id.live_call_failure_time).text = "${save_time}s"
                }
                override fun onFinish() {
                    requireView().findViewById<RelativeLayout>(R.id.live_call_re).visibility = View.GONE
                }
            }.start(8000)
        } else {
            ToastUtil.showToast(result.msg)
        }
    }

    private fun onLiveCallError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UsercardEve(event: UsercardEve) {
        hideSoftKeyboard()
    }

    override fun onPause() {
        super.onPause()
        logIfEnabled { LogUtil.d(TAG, "onPause ") }
        Constants.isOnLiveRoom = false
        // Only the audience drops its IM listeners and stops playback on pause. The anchor's
        // pusher keeps running until finishActivity.
        if (userType == 2) { //观众端去除监听
            V2TIMManager.getInstance().removeGroupListener(groupListener)
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
            mLivePlayr?.stopPlay()
        }
    }


    override fun handleMsg(msg: Message?) {
        // Null messages and any code other than 101 are ignored.
        if (msg != null && msg.what == 101) {
            logIfEnabled { LogUtil.d(TAG, "handleMsg") }
            LiveHeart()
        }
    }

    /**
     * Resets the live flag to 0 and shuts the pusher down before the activity goes.
     * finishAndRemoveTask also removes the task from recents.
     */
    fun finishActivity() {
        hideSoftKeyboard()
        com.callenia.baselibrary.utils.CacheData.live = 0
        mLivePusher?.let {
            it?.stopVirtualCamera()
            it?.stopPush()
            it?.stopCamera()
        }
        activity?.finishAndRemoveTask()
    }

    fun uploadImg(img: String) {
        val fileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload2("client/liveCover/", fileName, img, 1, object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                // This must build the same "client/liveCover/<userId>_<fileName>" path that is
                // sent to uploadLiveRoomCover, with the OSS prefix added only for display. For
                // user 42 and 1700000000000.png, both use client/liveCover/42_1700000000000.png.
                var serverPicUrl = CacheData.mOssPath + "client/liveCover/" + CacheData.mUserId + "_" + fileName
                logIfEnabled { LogUtil.d(TAG, "uploadSuccess：fileName：$fileName") }
                val disposable =
                    getApiService()
                        .uploadLiveRoomCover(uploadLiveRoomCoverReq(CacheData.mUserId, "client/liveCover/" + CacheData.mUserId + "_" + fileName))
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())


                disposable.subscribe({ result ->
                    logIfEnabled { LogUtil.d(TAG, "uploadLiveRoomCover: " + result.toGson()) }
                    if (result.code == 0) {
                        // The cover preview changes only when the server accepts the path. The
                        // server message is toasted in both cases.
                        GlideUtilNew.load(requireView().findViewById<ImageView>(R.id.live_cover_img),serverPicUrl)
                        ToastUtil.showToast(result.msg)
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e ->
                    logIfEnabled { LogUtil.e(TAG, e.printStackTrace().toString()) }
                })

            }

            override fun uploadFail(errMsg: String) {
                ToastUtil.showToast(errMsg)
            }

            override fun uploadProgress(uploadSize: Long, totalSize: Long) {
            }
        }, requireActivity(), CacheData.mUserId)
    }

    fun playVipAnim(event: LiveRoomTextMsg) {
        // Returns early once the view is gone or the layout has no join banner.
        if (view?.findViewById<ImageView>(R.id.live_join_vip) == null) {
            return
        }
        if (event!!.isVip) {
            requireView().findViewById<ImageView>(R.id.live_join_vip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.live_join_vip).visibility = View.GONE
        }
        GlideUtilNew.load(requireView().findViewById<ImageView>(R.id.live_join_anim_bg), event!!.comeBg)
        GlideUtilNew.loadCircle(requireView().findViewById<ImageView>(R.id.live_join_img), event.headImg)
        requireView().findViewById<TextView>(R.id.live_join_content).text = event.content
        requireView().findViewById<TextView>(R.id.live_join_name).text = event.nickname
        //富豪等级
        requireView().findViewById<FrameLayout>(R.id.liveRichFl).findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum).text = event.wealthLevel.toString() + ""
        setRichIcon(event.wealthLevel.toInt(), requireView().findViewById<FrameLayout>(R.id.liveRichFl))
        requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin).visibility = View.VISIBLE
        // The four alpha keyframes are spaced evenly over 6000 ms, at 0, 2000, 4000 and 6000 ms.
        // So the banner fades in during the first 2000 ms and stays fully opaque for the last 4000
        // ms.
        val animator = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin), "alpha", 0f, 1f, 1f, 1f).setDuration(6000)
        this.animator.play(animator)
        this.animator.start()


        if (view?.findViewById<SVGAImageView>(R.id.live_join_svga) != null) {
            // The ride animation plays only for a non-empty rideUrl. Otherwise its view is hidden,
            // so an earlier ride does not stay on screen.
            if (event.rideUrl != null && event.rideUrl != "") {
                requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility = View.VISIBLE
                GiftAnimView(requireView().findViewById<SVGAImageView>(R.id.live_join_svga), activity).loadAnimation(event.rideUrl, false, object : GiftAnimListener.PlayFinishListener {
                    override fun step() {

                    }

                    override fun finished() {
                        // This callback can arrive after the view is destroyed, so the view is
                        // checked again before it is hidden.
                        if (view?.findViewById<SVGAImageView>(R.id.live_join_svga) != null) {
                            requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility = View.GONE
                        }
                    }
                })
            } else {
                requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The anchor ends the stream and passes type 1 with the command's title and content. Every
     * other user only fetches the end page and passes type 2.
     */
    fun CmdMsg(bean: LiveRoomCMDMsg) {
        if (userType == 1) {
            getApiService()
                .endLive(UserId(CacheData.mUserId))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe {
                    logIfEnabled { LogUtil.d(TAG, "endLive：" + it.toGson()) }
                    // On failure the anchor stays in the room, because neither the end screen nor
                    // finishActivity runs.
                    if (it.code == 0) {
                        val intent = Intent(activity, EndLiveActivity::class.java)
                        intent.putExtra("userid", CacheData.anchorId)
                        intent.putExtra("type", 1)
                        intent.putExtra("end_live_data", it.data)
                        intent.putExtra("title", bean.title)
                        intent.putExtra("content", bean.content)
                        startActivity(intent)
                        finishActivity()
                    }
                }
        } else {
            getApiService()
                .audienceEndLivePage(UserReq(CacheData.mUserId, otherid))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe {
                    logIfEnabled { LogUtil.d(TAG, "audienceEndLivePage：" + it.toGson()) }
                    if (it.code == 0) {
                        val intent = Intent(activity, EndLiveActivity::class.java)
                        intent.putExtra("userid", CacheData.anchorId)
                        intent.putExtra("type", 2)
                        intent.putExtra("end_live_data", it.data)
                        startActivity(intent)
                        finishActivity()
                    } else {
                        // The audience leaves the room even when the end page request fails.
                        finishActivity()
                        ToastUtil.showToast(it.msg)
                    }
                }
        }
    }

    fun permissionInit() {
        val callbackInt: (Int) -> Unit = { result ->
            if (result == 1) {
                if (getUserType() == 1) {
                    //开播
                    startLiveInit()
                    val disposable =
                        getApiService()
                            .startLivePage(UserId(CacheData.mUserId))
                            .compose(SchedulerUtils.ioToMain())
                            .retryWhen(RetryWithDelay())

                    disposable.subscribe { result ->
                        logIfEnabled { LogUtil.d(TAG, "startLivePage: " + result.toGson()) }
                        if (result.code == 0) {
                            // The live flag becomes 2 only after startLivePage succeeds.
                            // finishActivity sets it back to 0.
                            com.callenia.baselibrary.utils.CacheData.live = 2
                            setLiveData3((result.data as startlivepageData)!!)
                            if ((result.data as startlivepageData)!!.c!!) {
                                requireView().findViewById<LinearLayout>(R.id.live_location_lin).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.live_location_lin).visibility = View.GONE
                            }
                            GlideUtilNew.loadRound(requireView().findViewById<ImageView>(R.id.live_cover_img),(result.data as startlivepageData)!!.a,GlideEnum.ALL,6)
                            // The room name field is filled only when the server returns a
                            // non-empty name. Otherwise the text already in the field stays.
                            if (getLiveData3()?.h != null && getLiveData3()?.h != "") {
                                requireView().findViewById<EditText>(R.id.live_edit_roomname).setText(getLiveData3()?.h)
                            }
                        }
                    }
                    // The close buttons are swapped straight away and do not wait for
                    // startLivePage to answer.
                    requireView().findViewById<ImageView>(R.id.start_live_close).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.live_close).visibility = View.GONE
                } else {
                    logIfEnabled { LogUtil.d(TAG, "观众端") }
                    requireView().findViewById<ImageView>(R.id.start_live_close).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.live_close).visibility = View.VISIBLE
                    LookLiveInit()
                }
            } else {
                ToastUtil.showToast("没有权限")
                // A denial shows the same close button as the anchor's pre-live screen, so the
                // user can still leave.
                requireView().findViewById<ImageView>(R.id.start_live_close).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.live_close).visibility = View.GONE
            }
        }
        PermissionAgent.checkRequest2(activity, callbackInt,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeevent(event: NetworkChangeEvent) {
        // On reconnect the anchor only changes its wifi icon. The audience hides the loading view
        // and restarts playback from liveData2's stream address.
        if (event.isConnected){
            if (userType == 1){//主播端
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).setImageResource(com.zysj.tcyda.R.mipmap.living_icon_wifi)
            }else{
                requireView().findViewById<SVGAImageView>(R.id.live_loding_bg).visibility = View.GONE
                mLivePlayr?.startLivePlay(liveData2?.a)
            }
        }else{
            if (userType == 1){//主播端
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).setImageResource(com.zysj.tcyda.R.mipmap.living_icon_nowifi)
            }else{
                requireView().findViewById<SVGAImageView>(R.id.live_loding_bg).visibility = View.VISIBLE
            }

            // The no-network toast is shown to both anchor and audience.
            ToastUtil.showToast("当前无网络连接，请检查网络")
        }

    }

}
