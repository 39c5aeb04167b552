package zyxd.fish.live.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.LiveRoomTextMsg
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.bean.sendLiveRoomMessageReq
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils
import zyxd.fish.live.R
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.ShareUtils
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler

/**
 * Live-room screen. All button wiring is done in initView, and server calls deliver their results
 * on the main thread.
 */
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {

    companion object {

        // 是否显示显示页面中的通话连接页面
        private var isShowCallView = false
        fun isShowCallView(): Boolean {
            return isShowCallView
        }

        fun setShowCallView(showCallView: Boolean) {
            isShowCallView = showCallView
        }

        /**
         * Process-wide like isShowCallView, and lost when the process dies.
         */
        private var isSwitchFloat = false
        fun isSwitchFloat(): Boolean {
            return isSwitchFloat
        }

        fun setSwitchFloat(isSwitchFloat: Boolean) {
            Companion.isSwitchFloat = isSwitchFloat
        }

        /**
         * Both values go in the arguments bundle, so they are restored when the system recreates
         * the fragment.
         */
        fun getInstance(userType: Int, userId: Long): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val bundle = Bundle()
            bundle.putInt("userType", userType)
            bundle.putLong("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var liveData3: startlivepageData? = null

    private var otherid: Long = 0

    private var userType: Int = 0

    private var isnext = false

    private var viplist: List<LiveRoomTextMsg> = ArrayList()

    /**
     * Each listener reads fields and CacheData at tap time, not at bind time.
     */
    override fun initView() {
        findViewById<ImageView>(R.id.live_quit).setOnClickListener { requireActivity().finish() }
        findViewById<ImageView>(R.id.live_rank).setOnClickListener {
            // Cleared before the rank screen opens.
            isnext = false
            startActivity(Intent(activity, LiveRankActivity::class.java))
            AppUtil.trackEvent(KBaseAgent.getContext(),"click_xingguangzhi_Live")
        }
        findViewById<ImageView>(R.id.live_guest_bg).setOnClickListener {
            // Tapping the guest background hides it. Nothing here makes it visible again.
            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.live_share_wx).setOnClickListener {
            ShareUtils().shareToWxUrl2(
                1,
                requireActivity(),
                liveData3?.d!!,
                liveData3?.e!!,
                liveData3?.f!!,
                liveData3!!.g!!
            )
        }
        findViewById<ImageView>(R.id.live_share_pyq).setOnClickListener {
            // Same as the other share button except for the first argument (0 here, 1 there).
            // Every share field must already be loaded in liveData3.
            ShareUtils().shareToWxUrl2(
                0,
                requireActivity(),
                liveData3?.d!!,
                liveData3?.e!!,
                liveData3?.f!!,
                liveData3!!.g!!
            )
        }
        findViewById<EditText>(R.id.live_edit_roomname).setOnClickListener {
            requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible = true
        }

        mWeakHandler.sendEmptyMessage(1)
        findViewById<TextView>(R.id.live_right_topic).setOnClickListener {
            // The same updateViewTime(1000) gate guards topic, send and gift. The head, people and
            // follow buttons have no such gate.
            if (AppUtils.updateViewTime(1000)) {
                hideSoftKeyboard()
                // Only the first entry of viplist is used. When the list is empty, the click does
                // nothing after hiding the keyboard.
                val msg = viplist.firstOrNull()
                if (msg != null) {
                    getApiService().getLiveRoomUserInfo(
                        getLiveRoomUserInfoReq(
                            CacheData.mUserId,
                            otherid,
                            msg.userId
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            logIfEnabled {
                                Log.i(javaClass.simpleName, "用户信息$result")
                            }
                            // Code 0 is success. Any other code shows the server's msg, and
                            // transport errors show the exception message.
                            if (result.code == 0) {
                                DialogHelper2().showLiveUserCard(
                                    result.data.a,
                                    otherid,
                                    result.data,
                                    requireContext(),
                                    object : MsgCallback {
                                        override fun onUpdate(code: Int) {
                                        }
                                    })
                            } else {
                                ToastUtil.showToast(result.msg)
                            }
                        }, { e -> ToastUtil.showToast(e.message) })
                }
            }
        }
        findViewById<ImageView>(R.id.live_right_head).setOnClickListener {
            hideSoftKeyboard()
            // The room id and the target user are both otherid, so this opens the card of the
            // room's own host.
            getApiService().getLiveRoomUserInfo(
                getLiveRoomUserInfoReq(
                    CacheData.mUserId,
                    otherid,
                    otherid
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    logIfEnabled {
                        Log.i(javaClass.simpleName, "用户信息$result")
                    }
                    if (result.code == 0) {
                        DialogHelper2().showLiveUserCard(
                            result.data.a,
                            otherid,
                            result.data,
                            requireContext(),
                            object : MsgCallback {
                                override fun onUpdate(code: Int) {
                                    // Code 1 from the card means the host was followed, so the
                                    // follow button here is hidden to match.
                                    if (code == 1) {
                                        logIfEnabled {
                                            Log.d(this@LiveRoomFragment.javaClass.simpleName, "用户关注")
                                        }
                                        findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                                    }
                                }
                            })
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e -> ToastUtil.showToast(e.message) })
        }
        findViewById<TextView>(R.id.live_edit_send).setOnClickListener {
            if (it.tag == 1) {
                if (AppUtils.updateViewTime(1000)) {
                    // The request goes out only when the button's tag equals the Int 1. Any other
                    // tag, including null or a Long 1L, makes the click do nothing. The text is
                    // sent as typed, even when empty.
                    getApiService().sendLiveRoomMessage(
                        sendLiveRoomMessageReq(
                            CacheData.mUserId,
                            otherid,
                            1,
                            findViewById<EditText>(R.id.live_edit).text.toString()
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            logIfEnabled {
                                Log.i(javaClass.simpleName, "直播间发送消息$result")
                            }
                            if (result.code == 0) {
                                findViewById<EditText>(R.id.live_edit).setText("")
                            } else {

                                // The input is cleared on rejection as well, so text the server
                                // refused is lost. Only a transport error, which is just logged,
                                // leaves the text in place.
                                findViewById<EditText>(R.id.live_edit).setText("")
                                ToastUtil.showToast(result.msg)
                            }
                        }) { e ->
                            logIfEnabled {
                                Log.i(javaClass.simpleName, "直播间发送消息${e.message}")
                            }
                        }
                }
            }
        }
        findViewById<ImageView>(R.id.live_change).setOnClickListener { }
        findViewById<ImageView>(R.id.live_message).setOnClickListener {
            AppUtil.trackEvent(KBaseAgent.getContext(),"click_liaotian_Live")
            // The bottom bar is swapped for the input row before the keyboard opens, so the
            // keyboard rises under the input row.
            requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility = View.VISIBLE
            showSoftKeyboard(requireActivity())
        }
        findViewById<ImageView>(R.id.live_people).setOnClickListener {
            // This alias is the CacheData object itself. The admin list is keyed by
            // CacheData.anchorId, not by otherid.
            val anchorId = CacheData
            getApiService().getLiveRoomAdminList(
                UserReq(
                    anchorId.mUserId,
                    anchorId.anchorId
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    logIfEnabled {
                        Log.i(javaClass.simpleName, "直播间管理员列表$result")
                    }
                    if (result.code == 0) {
                        DialogHelper().showLiveManageDialog(
                            requireActivity(),
                            result.data,
                            result.data.e,
                            object : MsgCallback {
                                override fun onUpdate(code: Int) {
                                }
                            })
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }) { e ->
                    logIfEnabled {
                        Log.i(javaClass.simpleName, "直播间管理员列表${e.message}")
                    }
                }
        }
        findViewById<ImageView>(R.id.live_people_add).setOnClickListener {
            // Only userType 1 passes true to the share dialog. Every other value, including the
            // default 0, passes false.
            if (userType == 1) {
                DialogHelper().showLiveShareDialog(requireActivity(), true, object : MsgCallback {
                    override fun onUpdate(code: Int) {
                        if (code == 1) {
                            logIfEnabled {
                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "邀请关注")
                            }
                        }
                    }
                })
            } else {
                DialogHelper().showLiveShareDialog(requireActivity(), false, object : MsgCallback {
                    override fun onUpdate(code: Int) {
                        if (code == 1) {
                            logIfEnabled {
                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "分享")
                            }
                        }
                    }
                })
            }
            // Tracked on tap for both dialog variants, whatever the user then does in the dialog.
            AppUtil.trackEvent(KBaseAgent.getContext(),"click_share_Live")
        }
        findViewById<TextView>(R.id.live_gift).setOnClickListener {
            if (AppUtils.updateViewTime(1000)) {
                getApiService().getGiftList(giftlistReq(CacheData.mUserId, 2))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        logIfEnabled {
                            Log.i(javaClass.simpleName, "礼物列表$result")
                        }
                        if (result.code == 0) {
                            DialogHelper2().showGiftDialog(
                                requireActivity(), result.data, object : MsgCallback {
                                    override fun onUpdate(actionNo: Int) {
                                        // Actions 250 and 252 are only logged here. This callback
                                        // does no navigation for either one.
                                        if (actionNo == 250) {
                                            logIfEnabled {
                                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "打开房间号弹窗")
                                            }
                                        }
                                        if (actionNo == 252) {
                                            logIfEnabled {
                                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "跳转到我的钱包")
                                            }
                                        }
                                    }
                                }, CacheData.mSex, "直播：礼物面板"
                            )
                            // Unlike share and follow, this is tracked only after the gift list
                            // loads with code 0.
                            AppUtil.trackEvent(KBaseAgent.getContext(),"click_gift_Live")

                        } else {
                            ToastUtil.showToast(result.msg)
                        }
                    }) { e ->
                        logIfEnabled {
                            Log.i(javaClass.simpleName, "礼物列表${e.message}")
                        }
                    }
            }
        }
        findViewById<ImageView>(R.id.live_bg_img).setOnClickListener {
            PermissionXUtil.check(
                activity,
                { PictureSelectorUtils.openGallery(this@LiveRoomFragment).setSelectionMode(1)
                    .setPermissionsInterceptListener(PicturePermissionListener())
                    .forResult(188) }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        findViewById<TextView>(R.id.live_follow).setOnClickListener {
            // Follows CacheData.anchorId rather than otherid. The follow button is hidden only
            // when the server returns code 0.
            val anchorId = CacheData
            getApiService().follow(Follow(anchorId.mUserId, mutableListOf(anchorId.anchorId)))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    logIfEnabled {
                        Log.i(javaClass.simpleName, "关注主播$result")
                    }
                    if (result.code == 0) {
                        ShenCeTrackHelper.follow("直播间")
                        ToastUtil.showToast("已成功关注TA")
                        requireView().findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }) { e ->
                    ToastUtil.showToast(e.message)
                }
            // Tracked as soon as the button is tapped, before the response arrives, so failed
            // follows are counted too.
            AppUtil.trackEvent(KBaseAgent.getContext(),"click_guanzhu_Live")
        }
        findViewById<ImageView>(R.id.live_location_switch).setOnClickListener {
            // Any value other than 1 is treated as off and becomes 1. Constants.locationSwitch is
            // global, so the change is seen outside this screen.
            if (Constants.locationSwitch == 1) {
                findViewById<ImageView>(R.id.live_location_switch).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
                Constants.locationSwitch = 0
            } else {
                findViewById<ImageView>(R.id.live_location_switch).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
                Constants.locationSwitch = 1
            }
        }
    }

}
