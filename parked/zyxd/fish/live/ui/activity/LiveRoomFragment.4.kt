package zyxd.fish.live.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.bean.startliveRqe
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.V2TXLivePusherObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import zyxd.fish.live.App
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.MyCountDownTimer
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler
import com.callenia.baselibrary.utils.CacheData as BaseCacheData

class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    private var mLivePusher: V2TXLivePusherImpl? = null
    private var mLivePlayr: V2TXLivePlayerImpl? = null
    private var userType: Int = 0
    private var otherid: Long = 0
    private var isnext = false

    private var callUserId = 0L
    private var liveData1: startliveData? = null
    private var liveData3: startlivepageData? = null
    private var timer1: MyCountDownTimer? = null
    private var reshape: Array<String>? = null

    companion object {
        var isShowCallView = false
        var isSwitchFloat = false

        @JvmStatic
        fun getInstance(userType: Int, userId: Long): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val bundle = Bundle()
            bundle.putInt("userType", userType)
            bundle.putLong("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View?) {
        requireView().findViewById<TextView>(R.id.live_btn_start_live).setOnClickListener {
            // Taps do nothing until the start page data has been loaded into liveData3.
            if (liveData3 != null) {
                val locationSwitch =
                    if (Constants.locationSwitch == 0) 1 else 0
                getApiService().startLive(
                    startliveRqe
                        (
                        CacheData.mUserId,
                        requireView().findViewById<EditText>(R.id.live_edit_roomname).text.toString(),
                        "",
                        locationSwitch
                    )
                )
                    .compose(
                        SchedulerUtils.ioToMain()
                    ).retryWhen(RetryWithDelay())
                    .subscribe { result ->
                        logIfEnabled {
                            println("updata Live AppRepository  成功=${result.toString()};")
                        }
                        if (result.code == 0) {
                            // The push only starts when the server returns code 0, using field a
                            // of the response as the push target. If no pusher was created, the
                            // live view is still shown but nothing is pushed.
                            liveData1 = result.data as startliveData?
                            mLivePusher?.startPush((result.data as startliveData).a)
                            showLiveView()
                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }
            }
        }


        requireView().findViewById<ImageView>(R.id.iv_face_rect_l).setOnClickListener {
            finishActivity()
        }

        requireView().findViewById<View>(R.id.call_hangup).setOnClickListener {
            hideSoftKeyboard()
            // Only a host (userType 1) who is currently live gets a confirmation dialog. Everyone
            // else leaves the room on the server first, then closes.
            if (userType == 1 && BaseCacheData.isLive == 1) {
                DialogHelper().showCloseDialog(
                    requireActivity(),
                    "确认结束直播间吗？",
                    "狠心结束",
                    "再等等"
                ) {
                    finishActivity()
                }
            } else {
                getApiService().exitLiveRoom(
                    UserReq(
                        CacheData.mUserId,
                        otherid
                    )
                ).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe { result ->
                        logIfEnabled {
                            println("updata Live AppRepository  成功=${result.toString()};")
                        }
                        // This runs on any response, whatever its code. An error that outlasts the
                        // retries never reaches this handler.
                        finishActivity()
                    }
            }
            AppUtil.trackEvent(KBaseAgent.getContext(), "click_tuichu_Live")
        }

        requireView().findViewById<RelativeLayout>(R.id.jinbi_layout).setOnClickListener {
        }

        requireView().findViewById<ImageView>(R.id.tip_iv1).setOnClickListener {
            AppUtil.jumpToMyWebPage(activity, liveData3?.b, "", false)
        }

        requireView().findViewById<View>(R.id.videocall_hangup).setOnClickListener {//取消通话
            // This declines the incoming call while live; 2 is the request's type value. The call
            // is rejected locally only when the server returns code 0.
            CallAgent.track("正在直播中，拒绝接听", AppUtils.longToStr(callUserId))
            getApiService()
                .rejectCall(
                    VideoCall(
                        CacheData.mUserId,
                        callUserId,
                        2,
                        ""
                    )
                )
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    logIfEnabled {
                        println("控制层 主动拒绝呼叫 成功了=${result.toString()}")
                    }
                    if (result.code == 0) {
                        App.sCall().reject()
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, {
                    ToastUtil.showToast(it.message)
                })
            // The countdown is finished right after the request is sent, without waiting for the
            // server's reply.
            if (timer1 != null) {
                timer1?.onFinish()
            }
        }

        requireView().findViewById<TextView>(R.id.videocall_reject).setOnClickListener {
            // The watched stream is stopped before the answer screen opens, so both don't play at
            // once.
            isnext = true
            if (mLivePlayr != null) {
                mLivePlayr?.stopPlay()
            }
            val intent = Intent(activity, AnswerActivity::class.java)
            intent.putExtra("user_id", callUserId.toString())
            intent.putExtra("video_type", 4)
            intent.putExtra("enter_time", System.currentTimeMillis())
            intent.putExtra("fromEnter", "N")
            startActivity(intent)
            if (timer1 != null) {
                timer1?.onFinish()
            }
        }
    }

    fun LookLiveInit() {
        // Viewers also set isLive to 1, so their hang-up shows the host's dialog only when
        // userType is 1.
        BaseCacheData.isLive = 1
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.GONE


        mLivePlayr = V2TXLivePlayerImpl(context).apply {
            setObserver(object : V2TXLivePlayerObserver() {
                override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
                    super.onConnected(player, extraInfo)
                    logIfEnabled {
                        println("直播，PLAY_EVT_RCV_FIRST_I_FRAME-" + otherid.toString()) // 视频播放连接
                    }
                }

                override fun onError(
                    player: V2TXLivePlayer?,
                    code: Int,
                    msg: String?,
                    extraInfo: Bundle?
                ) {
                    super.onError(player, code, msg, extraInfo)
                    logIfEnabled {
                        if (code == V2TXLiveDef.V2TXLiveCode.V2TXLIVE_ERROR_DISCONNECTED) {
                            println("直播-，PLAY_ERR_NET_DISCONNECT-" + otherid.toString())
                        } else {
                            println("直播，getVideoErrorCode:" + code + ";getVideoErrorInfo:" + msg + "--otherid:" + otherid)
                        }
                    }
                }
            })
        }
        // The player and the pusher render into the same preview view.
        mLivePlayr?.setRenderView(requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview))
    }

    fun startLiveInit() {
        // Only the plain Tencent pusher is set up here. The path with custom beauty processing is
        // separate.
        startLiveInitTencent()
    }

    private fun startLiveInitTencent() {
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.VISIBLE
        mLivePusher =
            V2TXLivePusherImpl(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC).apply {
                setVideoQuality(
                    V2TXLiveDef.V2TXLiveVideoEncoderParam
                        (
                        V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x480
                    )
                )
            }
        mLivePusher?.setRenderView(requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview))
        mLivePusher?.setEncoderMirror(true)
        mLivePusher?.startMicrophone()
        // true selects the front camera.
        mLivePusher?.startCamera(true)
    }

    private fun startLiveInitYingKe() {
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.VISIBLE
        initBeautyYingKe()

        mLivePusher =
            V2TXLivePusherImpl(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC).apply {
                setVideoQuality(
                    V2TXLiveDef.V2TXLiveVideoEncoderParam
                        (
                        V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x480
                    )
                )
            }
        mLivePusher?.setRenderView(requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview))
        mLivePusher?.setEncoderMirror(true)
        mLivePusher?.startMicrophone()
        // Frames arrive as 2D textures in onProcessVideoFrame, and the output must go into
        // dstFrame's texture.
        mLivePusher?.enableCustomVideoProcess(
            true,
            V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
            V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture
        )
        mLivePusher?.setObserver(object : V2TXLivePusherObserver() {
            override fun onGLContextCreated() {
                super.onGLContextCreated()
            }

            override fun onProcessVideoFrame(
                srcFrame: V2TXLiveDef.V2TXLiveVideoFrame?,
                dstFrame: V2TXLiveDef.V2TXLiveVideoFrame?
            ): Int {
                // 首帧时创建美颜资源，并应用缓存的美颜参数
                if (onepd) {
                    // GL resources are sized from the first frame's height, which is stored so
                    // later frames can be checked against it.
                    textureheight = srcFrame!!.height
                    getBeautyHelper().yingKeCreateGLResource(
                        requireContext(),
                        srcFrame!!.width,
                        textureheight
                    )
                    onepd = false
                    // Whitening and smoothing run at full strength. The ten reshape slots 0..9
                    // take cached values beauty3..beauty12 scaled by 0.01; for example, 40 becomes
                    // 0.4.
                    beautyWhite(true, 1.0)

                    smooth(true, 1.0)

                    reshape(true, 0, CacheData.beauty3 * 0.01)

                    reshape(true, 1, CacheData.beauty4 * 0.01)

                    reshape(true, 2, CacheData.beauty5 * 0.01)

                    reshape(true, 3, CacheData.beauty6 * 0.01)

                    reshape(true, 4, CacheData.beauty7 * 0.01)

                    reshape(true, 5, CacheData.beauty8 * 0.01)

                    reshape(true, 6, CacheData.beauty9 * 0.01)

                    reshape(true, 7, CacheData.beauty10 * 0.01)

                    reshape(true, 8, CacheData.beauty11 * 0.01)

                    reshape(true, 9, CacheData.beauty12 * 0.01)
                }

                // A change in frame height, or a null frame, tears the resources down and marks
                // the next frame to rebuild them. The current frame then returns 0 without writing
                // dstFrame, so it is not processed.
                if (textureheight > 0) {
                    if (!(srcFrame != null && srcFrame!!.height == textureheight)) {
                        //如果切换视角，需要重新创建，等下一帧来新建。
                        getBeautyHelper().yingKeDestroyGLResource()
                        onepd = true
                        return 0
                    }
                }

                val dstReturn: V2TXLiveDef.V2TXLiveTexture? =
                    if (dstFrame != null)
                        dstFrame!!.texture
                    else
                        null


                if (dstReturn != null) {
                    // The output texture id is replaced by the processed texture, with a rotation
                    // of 90 passed in.
                    dstReturn.textureId =
                        getBeautyHelper().yingkeProcessTexture1(
                            srcFrame!!.width,
                            srcFrame!!.height,
                            srcFrame!!.texture.textureId,
                            90
                        )
                }
                return 0
            }

            override fun onGLContextDestroyed() {
                super.onGLContextDestroyed()
                // Teardown errors are caught so that destroying the GL context still finishes.
                try {
                    getBeautyHelper().yingkeHalt()
                    getBeautyHelper().yingKeInterrupt()
                    getBeautyHelper().recycleRes()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPushStatusUpdate(
                status: V2TXLiveDef.V2TXLivePushStatus?,
                msg: String?,
                extraInfo: Bundle?
            ) {
                // status!! throws if the SDK reports a null status.
                Log.e("live_status_log", status!!.name)
                super.onPushStatusUpdate(status, msg, extraInfo)
            }

            override fun onError(code: Int, msg: String?, extraInfo: Bundle?) {
                super.onError(code, msg, extraInfo)
                Log.e("live_status_log","错误code $code")
            }
        })

        mLivePusher?.startCamera(true)
    }
}
