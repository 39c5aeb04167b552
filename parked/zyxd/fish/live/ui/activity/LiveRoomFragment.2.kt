package zyxd.fish.live.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.bean.refreshLiveRoomBean
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.HttpDownloader
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.beauty.helper.BeautyHelper
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.qgame.animplayer.AnimView
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Timer
import java.util.TimerTask
import zyxd.fish.live.R
import zyxd.fish.live.adapter.LiveGuestAdapter
import zyxd.fish.live.adapter.LiveManageAdapter
import zyxd.fish.live.api.RetrofitUtil
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.KeyboardUtil
import zyxd.fish.live.utils.MyCountDownTimer
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler
import com.callenia.baselibrary.utils.CacheData as BaseCacheData

/**
 * Fragment behind the live room screen, covering both the pre-start page (room name, beauty,
 * agreement, start button) and the running room (guests, chat input, gifts, calls). It implements
 * WeakHandler.IHandler to receive handler messages.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    internal val TAG = LiveRoomFragment::class.java.simpleName

    //主播id
    var otherid = 0L//需要clear
    /**
     * Holds the anchor id from before the last initView, because initView copies otherid here
     * before reading the new one from the arguments.
     */
    var old_userid = 0L//需要clear
    var userType = 0 // 0 1 选择主播  2 新主播
    /**
     * Must be assigned before playDownloadedAnim runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpDownloader: HttpDownloader
    var mLivePusher: V2TXLivePusherImpl? = null
    var mLivePlayr: V2TXLivePlayerImpl? = null
    var textureheight: Int = 0

    var liveData1: startliveData? = null
    var liveData2: getLiveRoomInfoData? = null
    var liveData3: startlivepageData? = null
    private var guestData: List<refreshLiveRoomBean>? = null
    var iswechat = false              //邀微信好友助力
    var iswechatfriend = true          //邀微信好友
    var groupListener: V2TIMGroupListener? = null           //消息监听
    var simpleMsgListener: V2TIMSimpleMsgListener? =
        null   //点赞消息监听通道 (基于Group)
    private val guestAdapter by lazy { LiveGuestAdapter() }
    private val manageAdapter1 by lazy { LiveManageAdapter(2) }
    private val manageAdapter2 by lazy { LiveManageAdapter(1) }
    var timer1: MyCountDownTimer? = null
    internal val mGiftUtils by lazy { GiftUtils(this) }
    /**
     * A daemon Timer, so its thread never keeps the process alive on its own.
     */
    private val mTimer by lazy { Timer(true) }
    internal val apiService by lazy { RetrofitUtil.getInstance().api }
    private val beautyHelper by lazy { BeautyHelper() }
    var heart_time = 0  //心跳时间
    /**
     * Runs on the Timer's background thread, not the main thread.
     */
    private val mTimerTask: TimerTask by lazy {
        object : TimerTask() {
            override fun run() {
                // The flag is set only on the run that finds heart_time at 21, which is the 22nd
                // run counting from zero. Later runs keep counting past 21 and never set it again.
                if (heart_time == 21) {
                    Constants.isAPPExit = true
                }
                heart_time++
            }
        }
    }


    override fun initView() {
        // Global flags are reset on every initView. The preview touch handler below uses isLive 0
        // to mean the room has not started yet.
        BaseCacheData.isLive = 0
        Constants.isOnLiveRoom = true
        // This must come before otherid is overwritten, or the previous anchor id is lost.
        old_userid = otherid
        // Throws if the fragment has no activity or intent. A missing "userType" extra gives 0.
        userType = activity?.intent?.getIntExtra("userType", 0)!!
        // Throws if arguments are null. A missing "userId" key gives 0L, which the preview touch
        // handler treats as having no anchor.
        otherid = arguments?.getLong("userId")!!
        CacheData.anchorId = otherid
        logIfEnabled { LogUtil.d(TAG, "initView${otherid}  $old_userid") }
        // 2: 新主播
        if (userType == 2) setEvepd(false)
        permissionInit()
        requireView().findViewById<ImageView>(R.id.live_edit_icon).setOnClickListener {
            requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible =
                true
            requireView().findViewById<EditText>(R.id.live_edit_roomname).requestFocus()
            KeyboardUtil.openKeybord(
                requireView().findViewById<EditText>(R.id.live_edit_roomname),
                activity
            )
        }
        // Returns false so the EditText still gets the touch for focus and cursor placement. This
        // listener only turns the cursor back on at ACTION_DOWN.
        requireView().findViewById<EditText>(R.id.live_edit_roomname).setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible =
                        true
                }
            }
            false
        }

        // Positions 0 to 2 are guest slots. A slot whose entry has a == 0L is empty, so
        // live_guest_bg shows that slot's own image. A filled or missing slot hides it. Other
        // positions leave the background as it is.
        guestAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    if ((guestData != null && guestData!!.size > 0)) {
                        if ((guestData!![0].a == 0L)) {
                            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.live_guest_bg)
                                .setImageResource(com.zysj.tcyda.R.mipmap.live_guest_bg1)
                        } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                            View.GONE
                    } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                        View.GONE
                }

                1 -> {
                    if ((guestData != null && guestData!!.size > 1)) {
                        if ((guestData!![1].a == 0L)) {
                            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.live_guest_bg)
                                .setImageResource(com.zysj.tcyda.R.mipmap.live_guest_bg2)
                        } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                            View.GONE
                    } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                        View.GONE
                }

                2 -> {
                    if ((guestData != null && guestData!!.size > 2)) {
                        if ((guestData!![2].a == 0L)) {
                            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.live_guest_bg)
                                .setImageResource(com.zysj.tcyda.R.mipmap.live_guest_bg3)
                        } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                            View.GONE
                    } else requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                        View.GONE
                }
            }

            // Only a filled slot (a not 0L) loads the user card. Tapping an empty slot does
            // nothing more than the background change above.
            if ((guestData != null && guestData!!.size > 0)) {
                if ((guestData!![position].a != 0L)) {
                    hideSoftKeyboard()
                    val getLiveRoomUserInfoReq = getLiveRoomUserInfoReq(
                        CacheData.mUserId,
                        otherid,
                        guestData!![position].a
                    )
                    // Runs on IO and delivers on the main thread. RetryWithDelay retries failures,
                    // so the error toast only shows after retrying ends.
                    apiService.getLiveRoomUserInfo(getLiveRoomUserInfoReq)
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe(
                            { bean ->
                                logIfEnabled { LogUtil.d(TAG, "getLiveRoomUserInfo${bean.data}") }
                                // A non-zero code shows the server's msg instead of the card.
                                if (bean.code == 0) {
                                    DialogHelper2().showLiveUserCard(
                                        (bean.data as getLiveRoomUserInfoData).a,
                                        otherid,
                                        bean.data as getLiveRoomUserInfoData,
                                        requireContext(),
                                        {
                                            // Action codes returned by the user card: 0x002 opens
                                            // that user's room, 0x003 private chat, 0x004 normal
                                            // follow, 0x005 heart follow. Any other code is
                                            // ignored.
                                            when (it) {
                                                0x002 -> {
                                                    //去TA直播间
                                                    otherid =
                                                        (bean.data as getLiveRoomUserInfoData).g.toLong()
                                                    startAc(LiveActivity::class.java) {
                                                        this.putExtra(
                                                            "userId",
                                                            (bean.data as getLiveRoomUserInfoData).g
                                                        )
                                                    }
                                                    requireActivity().finish()
                                                }

                                                0x003 -> {
                                                    // 私聊
                                                    Constants.mchatId =
                                                        (bean.data as getLiveRoomUserInfoData).a
                                                }

                                                0x004 -> {
                                                    //普通关注
                                                    userFollow(
                                                        false,
                                                        (bean.data as getLiveRoomUserInfoData).a
                                                    )
                                                }

                                                0x005 -> {
                                                    //心动关注
                                                    userFollow(
                                                        true,
                                                        (bean.data as getLiveRoomUserInfoData).a
                                                    )
                                                }
                                            }
                                        })
                                } else ToastUtil.showToast(bean.msg)
                            },

                            { error ->
                                ToastUtil.showToast(error.message)
                            })
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.live_starlight_re).setOnClickListener {
            initViewLambda6(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_guest_bg).setOnClickListener {
            initViewLambda7(this, it)
        }
        //邀请好友助力
        requireView().findViewById<ImageView>(R.id.live_friend_share).setOnClickListener {
            initViewLambda8(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_wechat_share).setOnClickListener {
            initViewLambda9(this, it)
        }
        requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin)
            .setOnClickListener {
                initViewLambda13(this, it)
            }
        //主播头像信息点击
        requireView().findViewById<RelativeLayout>(R.id.live_anchor_info_lin).setOnClickListener {
            initViewLambda16(this, it)
        }
        requireView().findViewById<TextView>(R.id.live_send).apply {
            // The tag mirrors whether live_edit has text: 0 when empty, 1 when not. The
            // TextWatcher below keeps it in sync, starting from 0 for an empty box.
            tag = 0
            setOnClickListener {
                initViewLambda19(this@LiveRoomFragment, it)
            }
        }
        requireView().findViewById<EditText>(R.id.live_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                //判断长度改变发送按钮的背景
                val textLength = text!!.length
                // The tag and the send button background are switched together, so the look always
                // matches the tag.
                when (textLength > 0) {
                    true -> {
                        requireView().findViewById<TextView>(R.id.live_send).tag = 1
                        requireView().findViewById<TextView>(R.id.live_send)
                            .setBackgroundResource(com.zysj.tcyda.R.drawable.ui1_radius40_ff005a_bg)
                    }

                    false -> {
                        requireView().findViewById<TextView>(R.id.live_send).tag = 0
                        requireView().findViewById<TextView>(R.id.live_send)
                            .setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_live_send)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        requireView().findViewById<LinearLayout>(R.id.live_edit_lin).setOnClickListener {
            initViewLambda20(it)
        }
        //直播间输入框显示
        requireView().findViewById<TextView>(R.id.live_edit_view).setOnClickListener {
            initViewLambda21(this, it)
        }
        //管理按钮
        requireView().findViewById<ImageView>(R.id.live_manage).setOnClickListener {
            initViewLambda24(this, it)
        }

        requireView().findViewById<ImageView>(R.id.live_share).setOnClickListener {
            initViewLambda25(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_gift).setOnClickListener {
            initViewLambda28(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_cover_img).setOnClickListener {
            initViewLambda30(this, it)
        }
        requireView().findViewById<TextView>(R.id.live_follow).setOnClickListener {
            initViewLambda33(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_location_switch).setOnClickListener {
            initViewLambda34(this, it)
        }
        // A locationSwitch of 0 shows the "open" icon. Any other value shows "closed".
        if (Constants.locationSwitch == 0) {
            requireView().findViewById<ImageView>(R.id.live_location_switch)
                .setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        } else requireView().findViewById<ImageView>(R.id.live_location_switch)
            .setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        //房间名称点击后可编辑
        requireView().findViewById<EditText>(R.id.live_edit_roomname).setOnClickListener {
            initViewLambda35(this, it)
        }
        //开播
        requireView().findViewById<TextView>(R.id.start_live).setOnClickListener {
            initViewLambda37(this, it)
        }
        requireView().findViewById<ImageView>(R.id.start_live_close).setOnClickListener {
            initViewLambda38(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_close).setOnClickListener {
            initViewLambda40(this, it)
        }
        //美颜按钮
        requireView().findViewById<ImageView>(R.id.live_set_beauty)
            .setOnClickListener {
                initViewLambda41(this, it)
            }

        requireView().findViewById<LinearLayout>(R.id.live_agreement_lin)
            .setOnClickListener {
                initViewLambda42(this, it)
            }

        // A tap on the preview either brings back the live bottom bar (room running) or the
        // start-live controls (not started), then hides the keyboard. It returns false so the
        // video view still receives the touch.
        requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        // 单击事件
                        if (otherid != 0L && userType == 2) {
                            BaseCacheData.isLive = 1
                        }
                        if (BaseCacheData.isLive == 1) {
                            ismore = true
                            requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.live_startlive_bottom_lin).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility =
                                View.GONE
                            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.live_agreement_lin).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.live_startlive_bottom_lin).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.beauty_lin).visibility =
                                View.GONE
                            requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible =
                                false
                        }
                        hideSoftKeyboard()
                    }
                    return false
                }
            })

        requireView().findViewById<ImageView>(R.id.live_call_refuse).setOnClickListener {
            initViewLambda45(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_call_answer).setOnClickListener {
            initViewLambda47(this, it)
        }
    }

    // 播放已下载的动画文件
    private fun playDownloadedAnim(view: View) {
        requireView().findViewById<AnimView>(R.id.live_animview)
            .startPlay(httpDownloader.videoFilepath)
    }

}
