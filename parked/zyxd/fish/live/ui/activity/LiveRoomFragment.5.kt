package zyxd.fish.live.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.LiveRoomMsg
import com.callenia.baselibrary.bean.LiveRoomTextMsg
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusherObserver
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import org.koin.android.ext.android.inject
import zyxd.fish.live.R
import zyxd.fish.live.adapter.LiveMsgAdapter
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.GiftAnimListener
import zyxd.fish.live.utils.GiftAnimView
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.WeakHandler

class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    private val guestAdapter by lazy { LiveGuestAdapter() }
    /**
     * This stays null until startLiveInitHuoShan runs. Callbacks check it before touching the
     * device manager.
     */
    var mLivePusher: V2TXLivePusherImpl? = null
    internal val mGiftUtils: GiftUtils = GiftUtils()
    private lateinit var animator: AnimatorSet
    internal lateinit var TAG: String

    //用户信息
    private var liveData1: startliveData? = null
    private var liveData2: getLiveRoomInfoData? = null

    /**
     * Only 1 takes the anchor branch in showLiveView. Every other value is treated as a viewer.
     */
    private var userType = 0  //type 0是观众    1是主播

    //消息列表
    internal lateinit var messageData: MutableList<LiveRoomMsg>

    //vip进入直播间动画
    private lateinit var viplist: MutableList<LiveRoomTextMsg>

    private var messageAdapter: LiveMsgAdapter? = null


    //火山视频美颜
    private val beautyHelper: BeautyHelper by inject()

    /**
     * Anchor-side setup. It prepares the beauty helper, builds an RTC pusher with 640x480
     * encoding, and previews into liveroom_preview. It also starts the microphone and front
     * camera.
     */
    private fun startLiveInitHuoShan() {
        beautyHelper.createHuoShan(activity)
        beautyHelper.checkPermissionHuoShan()

        // The start panel is shown for the anchor here. showLiveView hides it again once the live
        // view is shown.
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.VISIBLE
        initBeautyHUoShan()

        mLivePusher = V2TXLivePusherImpl(
            context,
            V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC
        ).apply {
            setVideoQuality(
                V2TXLiveDef.V2TXLiveVideoEncoderParam(
                    V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x480
                )
            )
        }

        mLivePusher?.setRenderView(
            requireView().findViewById<View>(R.id.liveroom_preview) as TXCloudVideoView
        )

        // The pushed stream is mirrored, so viewers see the front camera the way the anchor sees
        // the preview.
        mLivePusher?.setEncoderMirror(true)
        mLivePusher?.startMicrophone()

        // Custom processing uses 2D textures, so onProcessVideoFrame receives texture frames. It
        // is enabled before the observer is set and the camera starts.
        mLivePusher?.enableCustomVideoProcess(
            true,
            V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
            V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture
        )

        mLivePusher?.setObserver(object : V2TXLivePusherObserver() {

            override fun onGLContextCreated() {
                super.onGLContextCreated()
                // The helper is initialised and started on the GL context's own creation callback.
                // onGLContextDestroyed releases it again.
                beautyHelper.initHuoShan()
                beautyHelper.startHuoShan(context)
                onepd = true
                Log.e("videocaiji2", "初始化")
            }

            override fun onProcessVideoFrame(
                srcFrame: V2TXLiveDef.V2TXLiveVideoFrame,
                dstFrame: V2TXLiveDef.V2TXLiveVideoFrame
            ): Int {

                if (mLivePusher != null) {
                    if (mLivePusher?.getDeviceManager() != null) {
                        // The device manager is read again after the null check. If that read
                        // yields null, the frame returns 0 before any beauty call and dstFrame is
                        // not written.
                        mLivePusher?.getDeviceManager()?.isFrontCamera()
                            ?: return 0
                        val currentCameraType = mLivePusher?.getDeviceManager()!!.isFrontCamera()
                        if (beautyHelper.isResourceReadyHuoShan()) {
                            beautyHelper.initHuoShan()
                            // onepd is set in onGLContextCreated and cleared at the end of this
                            // block, so the cached beauty and filter values are pushed once per GL
                            // context, on the first frame whose resources are ready. A recreated
                            // context sets it again and reapplies them.
                            if (onepd) {
                                beautyHelper.setComposeNodesHuoShan()
                                beauty(1, CacheData.beauty1)
                                beauty(2, CacheData.beauty2)
                                beauty(3, CacheData.beauty3)
                                beauty(4, CacheData.beauty4)
                                beauty(5, CacheData.beauty5)
                                beauty(6, CacheData.beauty6)
                                beauty(7, CacheData.beauty7)
                                beauty(8, CacheData.beauty8)
                                beauty(9, CacheData.beauty9)
                                beauty(10, CacheData.beauty10)
                                beauty(11, CacheData.beauty11)
                                beauty(12, CacheData.beauty12)
                                beauty(13, CacheData.beauty13)
                                beauty(14, CacheData.beauty14)
                                beauty(15, CacheData.beauty15)
                                beauty(16, CacheData.beauty16)
                                beauty(17, CacheData.beauty17)
                                // Filter 20 is applied at intensity 0. Filters 21–30 take their
                                // strength from Filter_1..Filter_10, and 32 takes it from
                                // Filter_11. Any other value, including 31 and 33, applies no
                                // colour filter here.
                                when (CacheData.filter_select) {
                                    20 -> {
                                        beauty(CacheData.filter_select, 0)
                                    }
                                    21 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_1)
                                    }

                                    22 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_2)
                                    }
                                    23 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_3)
                                    }
                                    24 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_4)
                                    }
                                    25 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_5)
                                    }
                                    26 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_6)
                                    }
                                    27 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_7)
                                    }
                                    28 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_8)
                                    }
                                    29 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_9)
                                    }
                                    30 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_10)
                                    }
                                    32 -> {
                                        beauty(CacheData.filter_select, CacheData.filter_11)
                                    }
                                    else -> {

                                    }
                                }
                                when {
                                    (CacheData.filter_select2 == 31 ) -> {
                                         beauty(CacheData.filter_select2, 0)
                                    }
                                    (CacheData.filter_select2 == 33) -> {
                                        beauty(CacheData.filter_select2, CacheData.filter_12)
                                    }
                                }
                                onepd = false
                            }

                            beautyHelper.processEffectUpdateEventHuoShan()
                            beautyHelper.setFrontCameraHuoShan(
                                srcFrame,
                                dstFrame,
                                currentCameraType
                            )

                        } else {
                            // While resources are not ready, frames go through
                            // setBackCameraHuoShan and no cached values are applied. onepd stays
                            // true, so they are applied on the first ready frame.
                            beautyHelper.setBackCameraHuoShan(srcFrame, dstFrame, currentCameraType)
                        }
                    }
                }

                // Every path returns 0, including frames skipped when mLivePusher or its device
                // manager is null.
                return 0
            }

            override fun onGLContextDestroyed() {
                super.onGLContextDestroyed()
                // This pairs with initHuoShan/startHuoShan in onGLContextCreated, and runs each
                // time the context goes away.
                beautyHelper.onDestroyHuoShan()
            }

            override fun onPushStatusUpdate(
                status: V2TXLiveDef.V2TXLivePushStatus,
                msg: String,
                extraInfo: Bundle
            ) {
                // Status and error logs go through logIfEnabled, so they appear only when logging
                // is on.
                logIfEnabled {
                    LogUtil.d(TAG, "onPushStatusUpdate $status")
                }
                super.onPushStatusUpdate(status, msg, extraInfo)
            }


            override fun onError(
                code: Int,
                msg: String,
                extraInfo: Bundle
            ) {
                super.onError(code, msg, extraInfo)
                logIfEnabled {
                    LogUtil.d(TAG, "onError $code")
                }
            }


        })

        // The camera starts last, after mirroring, custom processing and the observer are set, so
        // the first frames already reach onProcessVideoFrame.
        mLivePusher?.startCamera(true)
    }

    var onepd = false

    /**
     * This switches the screen from the start panel to the live room. It then fills the header,
     * message list and join effects according to userType. LiveRoomListener() runs for both roles.
     */
    fun showLiveView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.live_guest_list).apply {
            adapter = guestAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }


        // The start-screen close button is swapped for the in-room one.
        requireView().findViewById<ImageView>(R.id.start_live_close).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.live_close).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.GONE
        mGiftUtils.initGiftListener(
            requireView().findViewById<RewardLayout>(R.id.live_gift_content),
            requireContext()
        )

        when (userType) {

            1 -> {
                // This runs only for the anchor. The task fires at once and then every 1000 ms.
                mTimer.schedule(mTimerTask, 0, 1000) //时间参数单位毫秒
                com.callenia.baselibrary.utils.CacheData.setLive(1)
                requireView().findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.live_re).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.live_time).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.live_manage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.live_anchor_name).text = liveData1?.d
                GlideUtilNew.loadCircle(requireView().findViewById(R.id.live_anchor_img), liveData1?.e)
                // liveData1 must be set before showLiveView runs with userType 1. The !! throws
                // otherwise.
                messageData.add(LiveRoomMsg(liveData1?.c!!, "Live:PositiveEnergy"))
                messageAdapter = LiveMsgAdapter(messageData)
                val lv_message = requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message)
                lv_message.layoutManager = LinearLayoutManager(
                    lv_message.context,
                    RecyclerView.VERTICAL,
                    false
                )

                lv_message.adapter = messageAdapter
                // Fixed size lets new messages be added without re-measuring the list's own
                // bounds.
                lv_message.setHasFixedSize(true)
            }

            else -> {
                // Only the viewer branch clears earlier messages. The anchor branch appends to
                // whatever messageData already holds.
                messageData.clear()
                // The viewer path requires liveData2. Here and below, the !! reads throw if it is
                // null.
                messageData.add(LiveRoomMsg(liveData2?.f!!, "Live:PositiveEnergy"))
                messageAdapter = LiveMsgAdapter(messageData)
                val lv_message = requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message)
                lv_message.layoutManager = LinearLayoutManager(
                    lv_message.context,
                    RecyclerView.VERTICAL,
                    false
                )

                lv_message.adapter = messageAdapter
                lv_message.setHasFixedSize(true)
                requireView().findViewById<RelativeLayout>(R.id.live_re).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.live_time).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.live_manage).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).visibility = View.GONE
                // The follow button is shown only when e is false.
                if (liveData2!!.e) {
                    requireView().findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.live_follow).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.live_anchor_name).text =
                    liveData2?.c
                GlideUtilNew.loadCircle(
                    requireView().findViewById(R.id.live_anchor_img),
                    liveData2?.d
                )

                messageData.add(
                    LiveRoomMsg(LiveRoomTextMsg(
                        2,
                        CacheData.mUserId,
                        CacheData.mSex,
                        0,
                        liveData2!!.k,
                        CacheData.mNick,
                        "加入了直播间",
                        CacheData.mAvatar,
                        false,
                        false,
                        0,
                        "",
                        ""
                    ), "Live:Text")
                )
                // The adapter was built on messageData before the join message was added, so it
                // has to be told the list changed.
                messageAdapter?.notifyDataSetChanged()
                logIfEnabled {
                    LogUtil.d(TAG, "messageData size" + messageData.size)
                }
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null) {
                    // The viewer branch has added two messages by this point, so the last index is
                    // at least 1.
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message)
                        .scrollToPosition(messageData.size - 1)
                }


                //首次进入
                viplist.add(
                    LiveRoomTextMsg(
                        2,
                        CacheData.mUserId,
                        CacheData.mSex,
                        0,
                        liveData2?.k!!,
                        CacheData.mNick,
                        "",
                        CacheData.mAvatar,
                        false,
                        false,
                        liveData2!!.l,
                        liveData2!!.m,
                        liveData2!!.n
                    )
                )


                GlideUtilNew.load(
                    requireView().findViewById(R.id.live_join_anim_bg),
                    liveData2?.n
                )
                GlideUtilNew.loadCircle(
                    requireView().findViewById(R.id.live_join_img),
                    CacheData.mAvatar
                )
                requireView().findViewById<TextView>(R.id.live_join_content).text =
                    liveData2?.o
                requireView().findViewById<TextView>(R.id.live_join_name).text =
                    CacheData.mNick
                requireView().findViewById<FrameLayout>(R.id.liveRichFl)
                    .findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum).text = "${liveData2?.k}"
                // The level text and rich icon both come from k. The icon needs it converted to
                // Int.
                setRichIcon(
                    liveData2?.k!!.toInt(),
                    requireView().findViewById(R.id.liveRichFl)
                )
                requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin).visibility =
                    View.VISIBLE

                //动画
                val mAnimator = ObjectAnimator.ofFloat(
                    requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin),
                    "alpha",
                    0.0f,
                    1.0f,
                    1.0f,
                    1.0f
                )
                // Alpha keys 0, 1, 1, 1 are spaced evenly over 6000 ms. The view fades in over the
                // first 2000 ms and stays opaque for the last 4000 ms.
                mAnimator.duration = 6000
                // animator is lateinit and must be initialised before a viewer reaches this point.
                // The same AnimatorSet is reused on each call.
                animator.play(mAnimator)
                animator.start()


                // The SVGA join effect plays only when m is non-null and non-empty. Otherwise the
                // view is hidden so no earlier effect stays on screen.
                if (liveData2?.m != null && liveData2?.m != "") {
                    requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility =
                        View.VISIBLE
                    GiftAnimView(
                        requireView().findViewById(R.id.live_join_svga), activity
                    ).loadAnimation(liveData2!!.m,
                        false,
                        object : GiftAnimListener.PlayFinishListener {
                            override fun finished() {
                                // The fragment view may be gone when playback ends, so view? is
                                // used here. requireView() would throw in that case.
                                if (view?.findViewById<SVGAImageView>(R.id.live_join_svga) != null) {
                                    view?.findViewById<SVGAImageView>(R.id.live_join_svga)?.visibility =
                                        View.GONE
                                }
                            }

                            override fun step() {
                            }
                        })
                } else {
                    requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility =
                        View.GONE
                }

            }
        }
        LiveRoomListener()
    }

    /**
     * Codes 1–17 set single face adjustments, 20–30 and 32 load a colour filter image, 31 and 33
     * set big eyes, and 456 goes to setcolorFillterHuoShan. Any other code does nothing. process
     * is passed as given, except that 33 converts it to Float.
     */
    fun beauty(type: Int, process: Int) {
        when (type) {
            1 -> {
                beautyHelper.setBeautyHuoShan(process)
            }
            2 -> {
                beautyHelper.setWhiteHuoShan(process)
            }
            3 -> {
                beautyHelper.setRuddyHuoShan(process)
            }
            4 -> {
                beautyHelper.setEyeEnlargeHuoShan(process)
            }
            5 -> {
                beautyHelper.setFaceSlimHuoShan(process)
            }
            6 -> {
                beautyHelper.setNoseHuoShan(process)
            }
            7 -> {
                beautyHelper.setEyeAngleHuoShan(process)
            }
            8 -> {
                beautyHelper.setMouthHuoShan(process)
            }
            9 -> {
                beautyHelper.setCanthusHuoShan(process)
            }
            10 -> {
                beautyHelper.setFaceBeautyHuoShan(process)
            }
            11 -> {
                beautyHelper.setNasolabialFoldsHuoShan(process)
            }
            12 -> {
                beautyHelper.setForeheadHuoShan(process)
            }
            13 -> {
                beautyHelper.setChinHuoShan(process)
            }
            14 -> {
                beautyHelper.setCanthusDistanceHuoShan(process)
            }
            15 -> {
                beautyHelper.setEyeSpaceHuoShan(process)
            }
            16 -> {
                beautyHelper.setEyeBrightHuoShan(process)
            }
            17 -> {
                beautyHelper.setToothWhitenHuoShan(process)
            }
            456 -> {
                beautyHelper.setcolorFillterHuoShan(456, process)
            }
            20 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Light+Tian_mei 85502.png",
                    process
                )
            }
            21 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Natural+Yuan_shi90164.png",
                    process
                )
            }
            22 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Chic+Lan_dian84110.png",
                    process
                )
            }
            23 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Beauty+Nen_bai+91182.png",
                    process
                )
            }
            24 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Mood+Fen_nen 84121.png",
                    process
                )
            }
            25 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Delicious+Mi_tao 81613.png",
                    process
                )
            }
            26 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Classic+Gao_leng87054.png",
                    process
                )
            }
            27 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Fantasy+Yuan_qi 91012.png",
                    process
                )
            }
            28 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Literary+Ling_men82112.png",
                    process
                )
            }
            29 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Leisure+Fan_zhi+83307.png",
                    process
                )
            }
            30 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Traditional+Chang_ye 82117.png",
                    process
                )
            }
            32 -> {
                beautyHelper.setColorFilterHuoShan(
                    this,
                    activity,
                    "Goddess+Ya_ya86900.png",
                    process
                )
            }
            31 -> {
                beautyHelper.setBigeyes(0f)
            }
            33 -> {
                beautyHelper.setBigeyes(process.toFloat())
            }

        }


    }
}
