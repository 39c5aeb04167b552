/*
 * Runs one live room screen for either side: userType 1 previews and pushes the camera as the
 * anchor, and the other roles play the room as a viewer. initView reads the role and otherid, then
 * permissionInit picks the path. The anchor gets a pusher and the start-page data; the viewer gets
 * a player and, on resume, a room-info fetch that calls showLiveView and LiveHeart. showLiveView
 * seeds messageData and ends with LiveRoomListener, which registers the IM listeners that feed the
 * message list, the viplist entry-banner queue and the gift animation queue in list. The viewer
 * heartbeat reschedules itself through mHandler message 101, and onPause, onResume, onDestroy and
 * finishActivity take the listeners, player and pusher down or put them back. The beauty panels
 * keep levels in CacheData (0 to 100) and route slider changes through the shared type field into
 * beauty().
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.api.createApiService
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.LiveRoomCMDMsg
import com.callenia.baselibrary.bean.LiveRoomGiftMsg
import com.callenia.baselibrary.bean.LiveRoomMsg
import com.callenia.baselibrary.bean.LiveRoomTextMsg
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.getLiveRoomAdminListBean
import com.callenia.baselibrary.bean.getLiveRoomInfoData
import com.callenia.baselibrary.bean.refreshLiveRoomBean
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.bean.startlivepageData
import com.callenia.baselibrary.utils.HttpDownloader
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.widget.MaxHeightRecyclerView
import com.callenia.baselibrary.widget.RewardLayout
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import io.reactivex.functions.Consumer
import java.io.Serializable
import zyxd.fish.live.R
import zyxd.fish.live.adapter.LiveGuestAdapter
import zyxd.fish.live.adapter.LiveManageAdapter
import zyxd.fish.live.adapter.LiveMsgAdapter
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.MyCountDownTimer
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.WeakHandler
import zyxd.fish.live.utils.LiveRoomListener
import zyxd.fish.live.utils.GiftClickCallBack
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.getLiveRoomUserInfoReq
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.beauty.helper.BeautyHelper
import com.tencent.qgame.animplayer.AnimView
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Timer
import java.util.TimerTask
import zyxd.fish.live.api.RetrofitUtil
import zyxd.fish.live.utils.DialogHelper2
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.KeyboardUtil
import com.callenia.baselibrary.utils.CacheData as BaseCacheData
import android.Manifest
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.bean.sendLiveRoomMessageReq
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.PicturePermissionListener
import com.m7.imkfsdk.utils.permission.PermissionXUtil
import com.daltavia.pins_common.utils.PictureSelectorUtils
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.ShareUtils
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.startliveRqe
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.V2TXLivePusherObserver
import zyxd.fish.live.App
import zyxd.fish.live.imlib.call.CallAgent
import android.animation.ObjectAnimator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.GlideUtilNew
import com.opensource.svgaplayer.SVGAImageView
import org.koin.android.ext.android.inject
import zyxd.fish.live.utils.GiftAnimListener
import zyxd.fish.live.utils.GiftAnimView
import android.app.Activity
import android.view.WindowManager
import com.callenia.baselibrary.bean.getLiveRoomInfoRqe
import com.callenia.baselibrary.event.LiveTouch
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import zyxd.fish.live.utils.MSeekBar
import zyxd.fish.live.utils.SoftKeyBoardListener
import com.callenia.baselibrary.view.ProgressBar
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.SeekBar
import kotlinx.android.synthetic.main.fragment_live_room.*
import org.jetbrains.anko.imageResource
import android.text.TextUtils
import com.callenia.baselibrary.event.LiveItemStart
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.imsdk.v2.V2TIMCallback
import java.io.IOException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.event.LiveCallEve
import zyxd.fish.live.manager.ForbidDialogManager
import android.os.Message
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.uploadLiveRoomCoverReq
import com.callenia.baselibrary.event.NetworkChangeEvent
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.PermissionAgent
import zyxd.fish.live.event.UsercardEve
import zyxd.fish.live.utils.UploadListener
import zyxd.fish.live.utils.UploadUtils
import com.callenia.baselibrary.event.Beauty
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.ConfigValue
import com.daltavia.pins_common.utils.ImageLoaderUtils

/**
 * The class implements WeakHandler.IHandler so that mHandler, built with this fragment, hands its
 * messages back to handleMsg. Most state lives in plain fields shared by click listeners, Rx
 * subscribers and IM callbacks. Every request is composed with SchedulerUtils.ioToMain before its
 * subscriber touches views, and the EventBus subscribers all use ThreadMode.MAIN.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    /**
     * Only the anchor path creates this, in startLiveInitTencent; the YingKe and HuoShan variants
     * build it the same way. For viewers it stays null, so every use goes through ?. . The start
     * handlers push to result.data.a from the start-live response, and both finishActivity and
     * onDestroy stop the virtual camera, the push and the camera.
     */
    private var mLivePusher: V2TXLivePusherImpl? = null
    /**
     * Only LookLiveInit creates this, on the viewer path, and binds it to liveroom_preview there,
     * but playback starts later. onResume plays roomInfo.a after a fetch or from the stored
     * roomInfo, and a network reconnect does the same. onPause, onDestroy, LiveItemStartEve and
     * answering a call stop it.
     */
    private var mLivePlayr: V2TXLivePlayerImpl? = null
    /**
     * Read in initView from the host activity's intent extra "userType" (default 0), not from the
     * arguments bundle that getInstance fills. A value of 1 takes the anchor branches everywhere.
     * onResume, onPause, heartbeat rescheduling and onDestroy test for 2 explicitly, while
     * permissionInit and showLiveView treat every value other than 1 as a viewer. So a 0 would get
     * a player but never a room fetch.
     */
    var userType:Int = 0
    /**
     * Filled only from a successful startLive response, in onStartLiveClick and in the
     * live_btn_start_live listener. showLiveView's anchor branch reads its d, e and c fields right
     * after the assignment.
     */
    private var startLiveInfo: startliveData? = null // 开播接口
    /**
     * Replaced by every successful getLiveRoomInfo in onResume. showLiveView's viewer branch, the
     * group-dismiss check, the joined-group lookup and joinRoom read roomInfo.b and the other
     * fields from it, and the resume and reconnect replays read roomInfo.a. It keeps the previous
     * room's data until the next fetch succeeds.
     */
    var roomInfo: getLiveRoomInfoData? = null // 获取直播间详情
    /**
     * Set from the startLivePage response in permissionInit. Both start buttons do nothing while
     * it is null. The two share buttons dereference d, e, f and g with !!, so a tap before the
     * response arrives throws.
     */
    var startPageInfo: startlivepageData? = null // 管理页直播状态
    /**
     * Each successful room fetch in onResume resets this to false, and only joinRoom's success
     * callback sets it to true. A new room therefore starts the joined-group check over again.
     */
    private var isJoinRoom:Boolean = false // 是否同意加入直播间
    /**
     * Room owner id, taken from the "userId" argument in initView. Every room request uses it as
     * the room key, and the message filter uses it in the IM group name "live_" + otherid.
     * onResume copies it into CacheData.anchorId. The 0x002 card action overwrites it just before
     * switching rooms.
     */
    var otherid:Long = 0 // 约聊id
    /**
     * initView copies otherid here before reading the arguments, so on a fresh fragment this is 0,
     * and only a repeat initView on the same instance keeps an earlier room id. onResume passes
     * LiveActivity.old_userid to getLiveRoomInfo, not this field.
     */
    var old_userid = 0L
    private var iswechat = false
    private var iswechatfriend = false
    /**
     * showLiveView creates this over messageData. Until then, the IM callbacks that call
     * notifyDataSetChanged through ?. do nothing.
     */
    private var messageAdapter: LiveMsgAdapter? = null
    /**
     * Built by LiveRoomListener and kept in a field so that onPause (viewer side),
     * LiveItemStartEve and onDestroy can remove the same object that was added, and onResume can
     * add it back.
     */
    private var groupListener:V2TIMGroupListener? =  null
    /**
     * Same lifecycle as groupListener. This listener receives the custom group payloads that drive
     * text, system, gift and command handling.
     */
    private var simpleMsgListener:V2TIMSimpleMsgListener? =  null

    companion object {
        /**
         * Stores userType and userId in the fragment arguments. initView reads userId from here
         * with getLong; a missing key yields 0L, and only missing arguments make the !! throw.
         * userType is read from the activity intent instead.
         */
        fun getInstance(userType: Int,userId: Long): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val bundle = Bundle()
            bundle.putInt("userType", userType)
            bundle.putLong("userId", userId)
            fragment.arguments = bundle
            return fragment
        }

        var isSwitchFloat = false
        var isShowCallView = false
    }

    /**
     * Each call registers a new group listener and a new simple-message listener with
     * V2TIMManager, and the fields keep only the latest pair. showLiveView calls this last, after
     * the message list and adapter exist. It also reinstalls the single end listener on the shared
     * animator, which advances the viplist banner queue.
     */
    fun LiveRoomListener(){
        groupListener = object : V2TIMGroupListener(){
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
            }

            override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
                super.onMemberLeave(groupID, member)
                // Member leaves are only logged. onMemberEnter and onTopicDeleted just call the
                // base implementation.
                logIfEnabled { Log.i(TAG, "群成员退出群聊房===>${groupID}") }
            }

            override fun onTopicDeleted(groupID: String?, topicIDList: MutableList<String>?) {
                super.onTopicDeleted(groupID, topicIDList)
            }

            // Only viewers react, and only when the dismissed group equals roomInfo.b. Dismissals
            // of any other group the user belongs to are ignored.
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                if (userType == 2){
                    if (groupID == roomInfo?.b){ // 退出直播间
                        logIfEnabled { Log.i(TAG, "退出直播间===>${groupID}") }
                        // Requests the viewer's end-of-live page. RetryWithDelay resubscribes on
                        // errors before the subscriber sees them. Code 0 opens EndLiveActivity
                        // with the result data; any other code closes the room and shows the
                        // server message as a toast.
                        apiService.audienceEndLivePage(
                            UserReq(
                                CacheData.mUserId,
                                otherid
                            )
                        ) .compose<HttpResult<*>>(SchedulerUtils.ioToMain())
                            .retryWhen(RetryWithDelay())
                            .subscribe(Consumer<HttpResult<*>> { result ->
                                logIfEnabled { Log.i(TAG, "退出直播间2===>${Gson().toJson(result)}") }
                                when (result.code) {
                                    0 -> {
                                        val intent =
                                            Intent(activity, EndLiveActivity::class.java)
                                        // CacheData.anchorId was set to otherid in onResume, so
                                        // the end page receives this room's owner.
                                        intent.putExtra("userid", CacheData.anchorId)
                                        intent.putExtra("type", 2)
                                        // result.data is cast to Serializable?, so a data object
                                        // that is neither null nor Serializable throws a
                                        // ClassCastException here.
                                        intent.putExtra("end_live_data", result.data as Serializable?)
                                        startActivity(intent)
                                        // The end page is started first, and then finishActivity
                                        // stops any pusher and closes the host activity.
                                        finishActivity()
                                    }
                                    else -> {
                                        finishActivity()
                                        ToastUtil.showToast(result.msg)
                                    }
                                }
                            })

                    }
                }
            }
        }
        // The listener is registered globally with the IM SDK, so it fires for every group the
        // user is in. The dismiss handler does its own group comparison.
        V2TIMManager.getInstance().addGroupListener(groupListener)
        simpleMsgListener = object :  V2TIMSimpleMsgListener(){
            override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text)
            }

            // Payloads for any group other than "live_" + otherid are dropped first; with otherid
            // 42, only "live_42" passes. The four marker checks below are independent contains
            // tests rather than else-if branches, so a payload containing two marker strings runs
            // both branches.
            override fun onRecvGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?
            ) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                if (groupID != "live_" + otherid){
                    return
                }
                // customData is decoded with the platform default charset, and the !! throws if
                // the SDK passes null.
                val data = String(customData!!)
                if (data.contains("Live:Text")) { // 文本
                    val textMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    // body arrives as a generic Gson structure, so it is serialised back to JSON
                    // and parsed again as LiveRoomTextMsg to get typed fields.
                    val liveRoomTextMsg: LiveRoomTextMsg = Gson().fromJson<LiveRoomTextMsg>(Gson().toJson(textMsg.body),LiveRoomTextMsg::class.java)
                    // Type 4 entries from other users join the viplist queue, and the current
                    // user's own type 4 entries are dropped. If the shared animator is already
                    // running, the entry only waits; the animator's end listener shows queued
                    // entries one at a time.
                    if (liveRoomTextMsg.type == 4L){ // 入场消息
                        if (liveRoomTextMsg.userId != CacheData.mUserId){
                            viplist.add(liveRoomTextMsg)
                            if (animator.isRunning){
                                logIfEnabled { Log.i(TAG, "直播间播放用户vip入场===>1") }
                            }else{
                                logIfEnabled { Log.i(TAG, "直播间播放用户vip入场===>2") }
                                playVipAnim(liveRoomTextMsg)
                            }
                        }
                    }else if (liveRoomTextMsg.type != 2L || liveRoomTextMsg.userId != CacheData.mUserId){
                        messageData.add(textMsg)
                        messageAdapter?.notifyDataSetChanged()
                        logIfEnabled { Log.i(TAG, "文本消息数据===>3") }
                        // The message can arrive after the view is gone, so the list is looked up
                        // through view?. and scrolled only when found. The scroll targets the last
                        // index, messageData.size - 1.
                        if (view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null){
                            view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message)?.scrollToPosition(messageData.size-1)
                        }
                    }
                }
                if (data.contains("Live:System")) { // 系统
                    // The kick dialog appears only when the payload contains both the fixed kick
                    // text and the current user's nickname. Its exit action calls leaveRoom, which
                    // reports the exit and then closes the room.
                    if (data.contains("已被踢出直播间") && data.contains(CacheData.mNick.toString())){
                        DialogHelper().showTipsDialog(activity!!,"您已被踢出直播间",object : LiveRoomListener {
                            override fun exitLiveRoom() = leaveRoom() })
                    }
                    // System messages are always appended to the chat, the kick notice included,
                    // after any dialog.
                    val systemMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    messageData.add(systemMsg)
                    messageAdapter?.notifyDataSetChanged()
                    if (view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null){
                        view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message)?.scrollToPosition(messageData.size-1)
                    }
                }
                if (data.contains("Live:Gift")) { // 礼物
                    val giftMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    messageData.add(giftMsg)
                    messageAdapter?.notifyDataSetChanged()
                    if (view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null){
                        view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message)?.scrollToPosition(messageData.size-1)
                    }

                    // The gift body is re-parsed the same way as the text body. The banner entry
                    // gets the giver's head image, ids and names, a fixed 3000L last argument, and
                    // the gift count as theSendGiftSize.
                    val giftmsg: LiveRoomGiftMsg = Gson().fromJson<LiveRoomGiftMsg>(Gson().toJson(giftMsg.body),LiveRoomGiftMsg::class.java)

                    val sendGiftBean = SendGiftBean(giftmsg.headImage,giftmsg.userId,giftmsg.giftId,giftmsg.nickname,giftmsg.giftName,giftmsg.giftUrl,3000L)
                    sendGiftBean.theSendGiftSize = giftmsg.giftNum
                    // If the gift area is gone, the handler returns here, which also skips the
                    // Live:Cmd check for this payload.
                    if (view?.findViewById<RewardLayout>(R.id.live_gift_content) == null){
                        return
                    }
                    view?.findViewById<RewardLayout>(R.id.live_gift_content)?.put(sendGiftBean)
                    // A type 2 gift queues one animation URL per gift unit in list and starts
                    // playback only when nothing is playing. loadAnimation's finish callback drops
                    // the head and plays the next entry. For example, giftNum 3 while idle gives
                    // list [u, u, u], and u plays three times before the view stops; if another
                    // gift is playing, the copies wait behind it.
                    if (giftmsg.giftType == 2){
                        for (j in 0 until giftmsg.giftNum){
                            list.add(giftmsg.giftSvgaUrl)
                        }
                        logIfEnabled { Log.i(TAG, "666===>6") }
                        if (!isplay){
                            loadAnimation(giftmsg.giftSvgaUrl)
                        }
                    }
                }
                // A targetUserId of -1 applies to everyone, a non-zero id applies only when it
                // equals the current user, and 0 is ignored. Type 2 runs CmdMsg, which ends the
                // live for the anchor or requests the end page for a viewer. Any other type shows
                // a titled dialog with the command's title and content.
                if (data.contains("Live:Cmd")) { // 自定义指令
                    val cmdMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    val liveRoomCMDMsg: LiveRoomCMDMsg = Gson().fromJson<LiveRoomCMDMsg>(Gson().toJson(cmdMsg.body),LiveRoomCMDMsg::class.java)
                    if (liveRoomCMDMsg.targetUserId == -1L){ // 所有人
                        if (liveRoomCMDMsg.type == 2){ // 自定义指令
                            CmdMsg(liveRoomCMDMsg)
                        }else{ // 弹窗
                            DialogHelper().showTitledTipsDialog(activity!!,liveRoomCMDMsg.title,liveRoomCMDMsg.content,object : LiveRoomListener {})
                        }
                    }else if (liveRoomCMDMsg.targetUserId != 0L && (CacheData.mUserId == liveRoomCMDMsg.targetUserId)){ // 当前用户
                        if (liveRoomCMDMsg.type == 2){ // 自定义指令
                            CmdMsg(liveRoomCMDMsg)
                        }else{ // 弹窗
                            DialogHelper().showTitledTipsDialog(activity!!,liveRoomCMDMsg.title,liveRoomCMDMsg.content,object : LiveRoomListener {})
                        }
                    }
                }
            }
        }
        // Added after the group listener. onPause (viewer), LiveItemStartEve and onDestroy remove
        // both listeners together.
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)

        // removeAllListeners keeps a single end listener, because showLiveView, and this method
        // with it, can run again for a new room in the same fragment.
        animator.removeAllListeners()
        animator.addListener(object : Animator.AnimatorListener{
            // The head of viplist is the entry on screen, since playVipAnim never removes it; that
            // lets onJoinAnimClick and live_right_topic open its card. When the animation ends,
            // the head is dropped and the next entry is played. For example, with [A, B] while A
            // shows: A ends and is removed, then B plays; B ends, the list is empty, and the
            // banner stays hidden.
            override fun onAnimationEnd(animator: Animator) {
                logIfEnabled { Log.i(TAG, "直播间播放用户vip入场===>3") }
                // The banner is hidden before the next entry is taken; playVipAnim makes it
                // visible again for that entry.
                requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin).visibility = View.GONE
                if (viplist.size > 0){
                    viplist.removeAt(0)
                    if (viplist.size > 0){
                        playVipAnim(viplist[0])
                    }
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
    }

    /**
     * A preview tap while live sets this and shows the bottom bar itself. The next keyboard-hide
     * callback sees the flag, skips restoring the bar a second time, and clears the flag.
     */
    var ismore = false
    internal val TAG = "LiveRoomFragment"
    /**
     * Only playDownloadedAnim reads its videoFilepath.
     */
    var httpDownloader = HttpDownloader()
    /**
     * Weak handler that routes messages back to handleMsg. Message 101 drives the viewer
     * heartbeat: LiveHeart posts it with the server interval, and onDestroy and LiveItemStartEve
     * remove pending ones.
     */
    private val mHandler: WeakHandler = WeakHandler(this)

    /**
     * First-frame flag for the beauty pipelines. On the YingKe path, a true value makes the next
     * frame build GL resources at that frame's size and apply the cached levels, and a size change
     * sets the flag again. On the HuoShan path, GL context creation sets it, and the next ready
     * frame applies every cached level once.
     */
    var onepd = true
    /**
     * The beauty item currently targeted by the slider. Panel clicks set it, both slider listeners
     * pass it to beauty(), and the two reset methods use it to move the slider to the reset value
     * of whatever is selected.
     */
    var type = 1
    /**
     * Initial value only; the first YingKe frame overwrites it with its own height. Any later
     * frame of a different height tears the GL resources down.
     */
    var textureheight = 1256

    private var dataList: MutableList<banner> = mutableListOf()
    /**
     * Backing list of messageAdapter. showLiveView seeds it (the viewer branch clears it first),
     * the IM listener appends to it, and onDestroy clears it. Every scroll call targets its last
     * index.
     */
    private var messageData: MutableList<LiveRoomMsg> = mutableListOf()

    /**
     * Every successful heartbeat refills this with clear plus addAll, so guestAdapter keeps the
     * same list instance. The guest click handler reads indexes 0 to 2 from it.
     */
    private var guestData:MutableList<refreshLiveRoomBean> = mutableListOf()

    private val guestAdapter by lazy{
        LiveGuestAdapter(guestData)
    }

    private var manageData1:MutableList<getLiveRoomAdminListBean> = mutableListOf()
    private val manageAdapter1 by lazy{
        LiveManageAdapter(manageData1)
    }
    private var manageData2:MutableList<getLiveRoomAdminListBean> = mutableListOf()
    private val manageAdapter2 by lazy{
        LiveManageAdapter(manageData2)
    }

    /**
     * Id of the caller shown in the call panel. Only a successful onLiveCallResult sets it; a
     * LiveCallEve with time 0 and onDestroy reset it to 0. The reject and answer buttons send
     * whatever value it holds.
     */
    var callUserId:Long = 0

    /**
     * 开启计时
     *
     */
    private var callPanelTimer: MyCountDownTimer? = null
    private var consumeTime = 0
    private var second = 0
    /**
     * True from loadAnimation until its finish callback. Incoming type 2 gifts start playback only
     * while this is false; otherwise they just wait in list.
     */
    private var isplay = false

    /**
     * Heartbeat interval in seconds. For viewers, LiveHeart sets it from the response and uses it
     * for the next beat and for the retry after a failed one. For the anchor, mTimerTask adds 1
     * every second; starting from the initial 10, the run at about 11 s sees 21 and sets
     * Constants.isAPPExit.
     */
    private var heart_time = 10

    /**
     * Created on first use in showLiveView, which attaches it to live_gift_content with the
     * fragment's context.
     */
    private val mGiftUtils by lazy{
        GiftUtils()
    }

    /**
     * Daemon timer, created with Timer(true), that runs only mTimerTask. onDestroy cancels both
     * the task and the timer.
     */
    private val mTimer by lazy {
        Timer(true)
    }

    /**
     * Created on first use and shared by every request this fragment makes.
     */
    internal val apiService by lazy {
        createApiService()
    }

    /**
     * Although lazy, this is created while the fragment is constructed, because the reshape field
     * initializer below reads beautyHelper.reshape.
     */
    private val beautyHelper by lazy{
        BeautyHelper()
    }
    /**
     * A java.util.TimerTask can be scheduled only once, so showLiveView's anchor branch, which
     * schedules this task, must run at most once per fragment. The check runs before the
     * increment, so the flag is set on the run that sees 21.
     */
    private val mTimerTask: TimerTask by lazy {
        object : TimerTask() {
            override fun run() {
                if (heart_time == 21) {
                    Constants.isAPPExit = true
                }
                heart_time++
            }
        }
    }

    /**
     * Key names indexed by reshape() from index 0 upward and by beautyHuoShan as type - 1. For
     * example, beautyHuoShan(3, 65) uses reshape[2], and reshape(true, 0, 0.45) uses reshape[0].
     */
    private var reshape:Array<String> = beautyHelper.reshape
    // Scrolls the message list to the newest message
    var mRunnable: Runnable = Runnable {
        if (messageData.size > 0) {
            if (lv_message != null) {
                lv_message.scrollToPosition(messageData.size - 1)
            }
        }
    }
    /**
     * URLs of queued SVGA gift animations. Index 0 is the one playing, and loadAnimation's finish
     * callback removes it.
     */
    private var list: MutableList<String> = mutableListOf()
    /**
     * When true, the next viewer onResume fetches the room and rebuilds it; when false, onResume
     * only restarts playback and re-adds the listeners. Opening the rank page clears it; answering
     * a call and LiveItemStartEve set it.
     */
    private var isnext = true
    /**
     * One AnimatorSet shared by the viewer's own entry banner in showLiveView and by playVipAnim.
     * Its end listener, installed in LiveRoomListener, advances viplist.
     */
    var animator = AnimatorSet()
    /**
     * Queue of entry banners, with the head on screen. showLiveView puts the viewer's own entry
     * first, and the IM listener appends other users' type 4 entries.
     */
    var viplist: MutableList<LiveRoomTextMsg> = mutableListOf()
    /**
     * Goes through requireView, so it throws when the fragment has no view.
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
    /**
     * Returns null when the view is gone or the id is absent. Callers here cast the result with a
     * plain as, which throws on null.
     */
    private fun findViewOrNull(id: Int): View? = view?.findViewById(id)
    private fun Any.toGson(): String = Gson().toJson(this)
    /**
     * Builds an Intent for cls from this fragment's activity, applies the extras block to it, and
     * starts it.
     */
    private fun startAc(cls: Class<*>, extras: Intent.() -> Unit) = startActivity(Intent(activity, cls).apply(extras))

    // Follow has no kind field, so a normal and a heart follow send the same request.
    private fun userFollow(heart: Boolean, userId: Long) {
        apiService.follow(Follow(CacheData.mUserId, mutableListOf(userId)))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                logIfEnabled(FollowLog(this, result))
                // Code 0 shows a fixed success toast and any other code shows the server message;
                // a failure after the retries shows the exception message.
                ToastUtil.showToast(if (result.code == 0) "已成功关注TA" else result.msg)
            }, { e -> ToastUtil.showToast(e.message) })
    }

    /**
     * Reports the exit with exitLiveRoom, then closes the room whether the request succeeds,
     * returns an error code, or fails after the retries.
     */
    private fun leaveRoom() {
        apiService.exitLiveRoom(UserReq(CacheData.mUserId, otherid))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                logIfEnabled(ExitLiveRoomLog(this, result))
                finishActivity()
            }, { finishActivity() })
    }

    /**
     * old_userid is copied before otherid is read from the arguments. permissionInit then starts
     * the role-specific setup through its permission callback. Both !! reads throw if the host
     * activity's intent or the arguments are missing. The method ends by calling initView(view)
     * for the second group of buttons.
     */
    override fun initView() {
        BaseCacheData.isLive = 0
        Constants.isOnLiveRoom = true
        old_userid = otherid
        userType = activity?.intent?.getIntExtra("userType", 0)!!
        otherid = arguments?.getLong("userId")!!
        logIfEnabled { LogUtil.d(TAG, "initView${otherid}  $old_userid") }
        // 2: 新主播
        if (userType == 2) evepd = false
        permissionInit()
        // Gives the room-name field the cursor and focus, then opens the keyboard on it.
        requireView().findViewById<ImageView>(R.id.live_edit_icon).setOnClickListener {
            requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible =
                true
            requireView().findViewById<EditText>(R.id.live_edit_roomname).requestFocus()
            KeyboardUtil.openKeybord(
                requireView().findViewById<EditText>(R.id.live_edit_roomname),
                activity
            )
        }
        // Returns false so the EditText still receives and handles the touch; the listener only
        // turns the cursor on.
        requireView().findViewById<EditText>(R.id.live_edit_roomname).setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible =
                        true
                }
            }
            false
        }

        // For the first three slots, the placeholder image is shown when that slot's a equals 0L
        // and hidden otherwise. Then, for a non-zero a, the card is requested with that value. For
        // example, with guestData [a=0, a=42], tapping slot 0 shows the first placeholder and
        // sends nothing, and tapping slot 1 hides it and requests the card with 42.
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

            // Only emptiness of guestData is checked before reading guestData[position].
            if ((guestData != null && guestData!!.size > 0)) {
                if ((guestData!![position].a != 0L)) {
                    hideSoftKeyboard()
                    val getLiveRoomUserInfoReq = getLiveRoomUserInfoReq(
                        CacheData.mUserId,
                        otherid,
                        guestData!![position].a
                    )
                    apiService.getLiveRoomUserInfo(getLiveRoomUserInfoReq)
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe(
                            { bean ->
                                logIfEnabled { LogUtil.d(TAG, "getLiveRoomUserInfo${bean.data}") }
                                if (bean.code == 0) {
                                    // The card reports actions by code. 0x002 switches to the room
                                    // of data.g by starting a new LiveActivity and finishing this
                                    // one; 0x003 stores data.a in Constants.mchatId; 0x004 and
                                    // 0x005 follow data.a. Any other code is ignored.
                                    DialogHelper2().showLiveUserCard(
                                        bean.data.a,
                                        otherid,
                                        bean.data,
                                        requireContext(),
                                        {
                                            when (it) {
                                                0x002 -> {
                                                    //去TA直播间
                                                    otherid =
                                                        bean.data.g.toLong()
                                                    // otherid is updated first, so anything reading it
                                                    // before the activity finishes sees the new room.
                                                    startAc(LiveActivity::class.java) {
                                                        this.putExtra(
                                                            "userId",
                                                            bean.data.g
                                                        )
                                                    }
                                                    requireActivity().finish()
                                                }

                                                0x003 -> {
                                                    // 私聊
                                                    Constants.mchatId =
                                                        bean.data.a.toString()
                                                }

                                                0x004 -> {
                                                    //普通关注
                                                    userFollow(
                                                        false,
                                                        bean.data.a
                                                    )
                                                }

                                                0x005 -> {
                                                    //心动关注
                                                    userFollow(
                                                        true,
                                                        bean.data.a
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
        // The remaining buttons pass their work to private onXxxClick helpers that take the
        // fragment and the tapped view.
        requireView().findViewById<RelativeLayout>(R.id.live_starlight_re).setOnClickListener {
            onStarlightClick(this, it)
        }
        //邀请好友助力
        requireView().findViewById<ImageView>(R.id.live_friend_share).setOnClickListener {
            onFriendShareClick(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_wechat_share).setOnClickListener {
            onWechatShareClick(this, it)
        }
        requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin)
            .setOnClickListener {
                onJoinAnimClick(this, it)
            }
        //主播头像信息点击
        requireView().findViewById<RelativeLayout>(R.id.live_anchor_info_lin).setOnClickListener {
            onAnchorInfoClick(this, it)
        }
        // The tag starts at 0, and the text watcher below flips it to 1 whenever there is text.
        // onSendClick sends only while it is 1.
        requireView().findViewById<TextView>(R.id.live_send).apply {
            tag = 0
            setOnClickListener {
                onSendClick(this@LiveRoomFragment, it)
            }
        }
        // For example, typing "hi" gives length 2, tag 1 and the highlighted background; deleting
        // back to empty gives tag 0 and the plain background.
        requireView().findViewById<EditText>(R.id.live_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                //判断长度改变发送按钮的背景
                val textLength = text!!.length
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

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        requireView().findViewById<LinearLayout>(R.id.live_edit_lin).setOnClickListener {
            onEditRowClick(it)
        }
        //直播间输入框显示
        requireView().findViewById<TextView>(R.id.live_edit_view).setOnClickListener {
            onEditViewClick(this, it)
        }
        //管理按钮
        requireView().findViewById<ImageView>(R.id.live_manage).setOnClickListener {
            onManageClick(this, it)
        }

        requireView().findViewById<ImageView>(R.id.live_share).setOnClickListener {
            onShareClick(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_cover_img).setOnClickListener {
            onCoverClick(this, it)
        }
        // A Constants.locationSwitch of 0 shows the setting_open icon and 1 shows setting_close.
        // The start requests send the opposite number, so a 0 here goes out as 1.
        if (Constants.locationSwitch == 0) {
            requireView().findViewById<ImageView>(R.id.live_location_switch)
                .setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
        } else requireView().findViewById<ImageView>(R.id.live_location_switch)
            .setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
        //开播
        requireView().findViewById<TextView>(R.id.start_live).setOnClickListener {
            onStartLiveClick(this, it)
        }
        requireView().findViewById<ImageView>(R.id.start_live_close).setOnClickListener {
            onStartLiveCloseClick(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_close).setOnClickListener {
            onCloseClick(this, it)
        }
        //美颜按钮
        requireView().findViewById<ImageView>(R.id.live_set_beauty)
            .setOnClickListener {
                onBeautyClick(this, it)
            }

        requireView().findViewById<LinearLayout>(R.id.live_agreement_lin)
            .setOnClickListener {
                onAgreementClick(this, it)
            }

        // Only ACTION_DOWN is handled, and the listener returns false so the touch still reaches
        // the view. A viewer with a room id forces BaseCacheData.isLive to 1 first, so viewers
        // always get the bottom-bar branch. The anchor gets that branch only while live; otherwise
        // the start controls and agreement row come back and the room name loses its cursor.
        requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        // 单击事件
                        if (otherid != 0L && userType == 2) {
                            BaseCacheData.isLive = 1
                        }
                        if (BaseCacheData.isLive == 1) {
                            // Marks that the bar was restored here, so the keyboard-hide callback
                            // that follows leaves it alone.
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
            onCallRefuseClick(this, it)
        }
        requireView().findViewById<ImageView>(R.id.live_call_answer).setOnClickListener {
            onCallAnswerClick(this, it)
        }
        // Finishes the host activity directly, without exitLiveRoom and without finishActivity's
        // pusher shutdown; onDestroy still stops the player and pusher.
        findViewById<ImageView>(R.id.live_quit).setOnClickListener { requireActivity().finish() }
        // isnext is cleared so that returning from the rank page restarts playback instead of
        // fetching the room again.
        findViewById<ImageView>(R.id.live_rank).setOnClickListener {
            isnext = false
            startActivity(Intent(activity, LiveRankActivity::class.java))
            AppUtil.trackEvent(KBaseAgent.context,"click_xingguangzhi_Live")
        }
        // Any tap on the guest placeholder image hides it.
        findViewById<ImageView>(R.id.live_guest_bg).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.live_share_wx).setOnClickListener {
            ShareUtils().shareToWxUrl(
                1,
                requireActivity(),
                startPageInfo?.d!!,
                startPageInfo?.e!!,
                startPageInfo?.f!!,
                startPageInfo!!.g!!
            )
        }
        findViewById<ImageView>(R.id.live_share_pyq).setOnClickListener {
            // Same as the other share button except for the first argument (0 here, 1 there).
            // Every share field must already be loaded in startPageInfo.
            ShareUtils().shareToWxUrl(
                0,
                requireActivity(),
                startPageInfo?.d!!,
                startPageInfo?.e!!,
                startPageInfo?.f!!,
                startPageInfo!!.g!!
            )
        }
        // The click listener turns the cursor on as well, in addition to the ACTION_DOWN handling
        // above.
        findViewById<EditText>(R.id.live_edit_roomname).setOnClickListener {
            requireView().findViewById<EditText>(R.id.live_edit_roomname).isCursorVisible = true
        }

        mHandler.sendEmptyMessage(1)
        // Throttled by AppUtils.updateViewTime(1000). It opens the card for the head of viplist,
        // the banner entry currently queued first, and does nothing when the queue is empty. Card
        // actions are ignored here.
        findViewById<TextView>(R.id.live_right_topic).setOnClickListener {
            if (AppUtils.updateViewTime(1000)) {
                hideSoftKeyboard()
                val msg = viplist.firstOrNull()
                if (msg != null) {
                    apiService.getLiveRoomUserInfo(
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
        // Opens the owner's own card, with otherid as both room and target. A callback code of 1
        // hides the follow button.
        findViewById<ImageView>(R.id.live_right_head).setOnClickListener {
            hideSoftKeyboard()
            apiService.getLiveRoomUserInfo(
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
        // Sends only when this view's tag is 1 and the 1000 ms throttle passes. The input is
        // cleared whether the server accepts the message or returns an error code; a failure after
        // the retries is only logged.
        findViewById<TextView>(R.id.live_edit_send).setOnClickListener {
            if (it.tag == 1) {
                if (AppUtils.updateViewTime(1000)) {
                    apiService.sendLiveRoomMessage(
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
        // Hides the bottom bar, shows the input row and opens the keyboard. The keyboard-hide
        // listener in onResume brings the bar back.
        findViewById<ImageView>(R.id.live_message).setOnClickListener {
            AppUtil.trackEvent(KBaseAgent.context,"click_liaotian_Live")
            requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility = View.VISIBLE
            showSoftKeyboard(requireActivity())
        }
        findViewById<ImageView>(R.id.live_people).setOnClickListener {
            // The admin list is keyed by CacheData.anchorId, not by otherid.
            apiService.getLiveRoomAdminList(
                UserReq(
                    CacheData.mUserId,
                    CacheData.anchorId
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
        // userType 1 opens the share dialog in its anchor form (true), every other role in the
        // other form. The callback only logs.
        findViewById<ImageView>(R.id.live_people_add).setOnClickListener {
            if (userType == 1) {
                DialogHelper().showLiveShareDialog(requireActivity(), true, object : CallbackInt {
                    override fun onCallback(code: Int) {
                        if (code == 1) {
                            logIfEnabled {
                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "邀请关注")
                            }
                        }
                    }
                })
            } else {
                DialogHelper().showLiveShareDialog(requireActivity(), false, object : CallbackInt {
                    override fun onCallback(code: Int) {
                        if (code == 1) {
                            logIfEnabled {
                                Log.i(this@LiveRoomFragment.javaClass.simpleName, "分享")
                            }
                        }
                    }
                })
            }
            AppUtil.trackEvent(KBaseAgent.context,"click_share_Live")
        }
        // Throttled. It fetches the gift list with giftlistReq(mUserId, 2) and opens the gift
        // dialog. The anonymous callback implements MsgCallback itself and gets GiftClickCallBack
        // by delegation to GiftClickCallback; action numbers 250 and 252 are only logged.
        findViewById<TextView>(R.id.live_gift).setOnClickListener {
            if (AppUtils.updateViewTime(1000)) {
                apiService.getGiftList(giftlistReq(CacheData.mUserId, 2))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        logIfEnabled {
                            Log.i(javaClass.simpleName, "礼物列表$result")
                        }
                        if (result.code == 0) {
                            DialogHelper2().showGiftDialog(
                                requireActivity(), result.data, object : MsgCallback, GiftClickCallBack by GiftClickCallback(this@LiveRoomFragment) {
                                    override fun onUpdate(actionNo: Int) {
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
                            AppUtil.trackEvent(KBaseAgent.context,"click_gift_Live")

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
        // The picker opens only after PermissionXUtil grants storage write. The picked image
        // returns in onActivityResult under PictureConfig.CHOOSE_REQUEST and is uploaded as the
        // room cover.
        findViewById<ImageView>(R.id.live_bg_img).setOnClickListener {
            PermissionXUtil.check(
                activity,
                { PictureSelectorUtils.openGallery(this@LiveRoomFragment).setSelectionMode(SelectModeConfig.SINGLE)
                    .setPermissionsInterceptListener(PicturePermissionListener())
                    .forResult(PictureConfig.CHOOSE_REQUEST) }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // Follows CacheData.anchorId, which onResume set to otherid. Success hides the button. The
        // tracking event is sent on every tap, before any response.
        findViewById<TextView>(R.id.live_follow).setOnClickListener {
            apiService.follow(Follow(CacheData.mUserId, mutableListOf(CacheData.anchorId)))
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
            AppUtil.trackEvent(KBaseAgent.context,"click_guanzhu_Live")
        }
        // Flips Constants.locationSwitch between 0 and 1 and swaps the icon to match. The start
        // requests read the value when they are built.
        findViewById<ImageView>(R.id.live_location_switch).setOnClickListener {
            if (Constants.locationSwitch == 1) {
                findViewById<ImageView>(R.id.live_location_switch).setImageResource(com.zysj.tcyda.R.mipmap.setting_open)
                Constants.locationSwitch = 0
            } else {
                findViewById<ImageView>(R.id.live_location_switch).setImageResource(com.zysj.tcyda.R.mipmap.setting_close)
                Constants.locationSwitch = 1
            }
        }
        // Wires the second group of buttons (start, hang-up and the call panel) through the
        // overload below.
        initView(view)
    }

    // 播放已下载的动画文件
    private fun playDownloadedAnim(view: View) {
        requireView().findViewById<AnimView>(R.id.live_animview)
            .startPlay(httpDownloader.videoFilepath)
    }

    // The listeners that initView hands on: each is the live-room counterpart of a button wired above
    // (rank, share, user card, send, input, admin list, cover, start, close, beauty, call answer).
    private fun onStarlightClick(f: LiveRoomFragment, v: View) {
        // Same steps as the live_rank listener: clear isnext, open the rank page, and track the
        // event.
        f.isnext = false
        f.startActivity(Intent(f.activity, LiveRankActivity::class.java))
        AppUtil.trackEvent(KBaseAgent.context, "click_xingguangzhi_Live")
    }

    private fun onFriendShareClick(f: LiveRoomFragment, v: View) = ShareOwnLiveCallback(f).onCallback(2)

    private fun onWechatShareClick(f: LiveRoomFragment, v: View) = ShareOwnLiveCallback(f).onCallback(1)

    /**
     * Opens the card of the head of viplist, the entry queued first; an empty queue returns
     * without a request.
     */
    private fun onJoinAnimClick(f: LiveRoomFragment, v: View) {
        val msg = f.viplist.firstOrNull() ?: return
        f.showUserCard(msg.userId, object : MsgCallback {
            override fun onUpdate(code: Int) {
            }
        })
    }

    /**
     * Hides the keyboard first, then opens the owner's card with FollowButtonCallback.
     */
    private fun onAnchorInfoClick(f: LiveRoomFragment, v: View) {
        f.hideSoftKeyboard()
        f.showUserCard(f.otherid, FollowButtonCallback(f))
    }

    /**
     * Shared card loader: the room is always otherid and the target is userId. Code 0 shows the
     * card with the given callback, any other code shows the server message, and a failure after
     * the retries shows the exception message.
     */
    private fun showUserCard(userId: Long, callback: MsgCallback) {
        apiService.getLiveRoomUserInfo(getLiveRoomUserInfoReq(CacheData.mUserId, otherid, userId))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                logIfEnabled(LiveRoomInfoLog(this, result))
                if (result.code == 0) {
                    DialogHelper2().showLiveUserCard(result.data.a, otherid, result.data, requireContext(), callback)
                } else {
                    ToastUtil.showToast(result.msg)
                }
            }, { e -> ToastUtil.showToast(e.message) })
    }

    /**
     * Sends only when the tag set by the text watcher is 1 and the 1000 ms throttle passes. The
     * text is read when the request is built, and the field is cleared on any response, so text
     * typed while the request is in flight is cleared as well.
     */
    private fun onSendClick(f: LiveRoomFragment, v: View) {
        if (v.tag != 1 || !AppUtils.updateViewTime(1000)) return
        val edit = f.requireView().findViewById<EditText>(R.id.live_edit)
        f.apiService.sendLiveRoomMessage(sendLiveRoomMessageReq(CacheData.mUserId, f.otherid, 1, edit.text.toString()))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                f.logIfEnabled(LiveRoomSendMessageLogger(f, result))
                edit.setText("")
                if (result.code != 0) ToastUtil.showToast(result.msg)
            }, { e -> f.logIfEnabled(LiveRoomSendMessageErrorLogger(f, e)) })
    }

    // The input row takes the tap so it does not reach the preview under it.
    private fun onEditRowClick(v: View) {
    }

    /**
     * Same steps as the live_message listener: swap the bottom bar for the input row and open the
     * keyboard.
     */
    private fun onEditViewClick(f: LiveRoomFragment, v: View) {
        AppUtil.trackEvent(KBaseAgent.context, "click_liaotian_Live")
        f.requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility = View.GONE
        f.requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility = View.VISIBLE
        f.showSoftKeyboard(f.requireActivity())
    }

    /**
     * The admin list is requested for CacheData.anchorId. Code 0 opens the manage dialog with the
     * data and its e field; errors after the retries are only logged.
     */
    private fun onManageClick(f: LiveRoomFragment, v: View) {
        f.apiService.getLiveRoomAdminList(UserReq(CacheData.mUserId, CacheData.anchorId))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                f.logIfEnabled(LiveRoomAdminListLogger(f, result))
                if (result.code == 0) {
                    DialogHelper().showLiveManageDialog(f.requireActivity(), result.data, result.data.e, object : MsgCallback {
                        override fun onUpdate(code: Int) {
                        }
                    })
                } else {
                    ToastUtil.showToast(result.msg)
                }
            }, { e -> f.logIfEnabled { Log.i(f.TAG, "直播间管理员列表${e.message}") } })
    }

    /**
     * The dialog uses its anchor form only when userType is 1. The tracking event fires on every
     * tap.
     */
    private fun onShareClick(f: LiveRoomFragment, v: View) {
        DialogHelper().showLiveShareDialog(f.requireActivity(), f.userType == 1, ShareRoomCallback(f))
        AppUtil.trackEvent(KBaseAgent.context, "click_share_Live")
    }

    private fun onCoverClick(f: LiveRoomFragment, v: View) {
        PermissionXUtil.check(f.activity, {
            PictureSelectorUtils.openGallery(f).setSelectionMode(SelectModeConfig.SINGLE)
                .setPermissionsInterceptListener(PicturePermissionListener())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Nothing happens until the start page has loaded. With Constants.locationSwitch 0 the request
     * carries 1, and with 1 it carries 0; the room name is sent as typed and the third field as an
     * empty string. On code 0, startLiveInfo is stored before showLiveView reads it, the push
     * starts on data.a, and the live layout replaces the start layout.
     */
    private fun onStartLiveClick(f: LiveRoomFragment, v: View) {
        if (f.startPageInfo == null) return
        val locationSwitch = if (Constants.locationSwitch == 0) 1 else 0
        val name = f.requireView().findViewById<EditText>(R.id.live_edit_roomname).text.toString()
        f.apiService.startLive(startliveRqe(CacheData.mUserId, name, "", locationSwitch))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                f.logIfEnabled(StartLiveLog(f, result))
                if (result.code == 0) {
                    f.startLiveInfo = result.data
                    f.mLivePusher?.startPush(result.data.a)
                    f.showLiveView()
                } else {
                    ToastUtil.showToast(result.msg)
                }
            }, { e -> ToastUtil.showToast(e.message) })
    }

    /**
     * Leaves before going live through finishActivity, which also stops the preview pusher.
     */
    private fun onStartLiveCloseClick(f: LiveRoomFragment, v: View) = f.finishActivity()

    /**
     * An anchor who is live (isLive 1) must confirm through LiveRoomExitCallback before the room
     * ends. Everyone else, including an anchor still on the start screen, leaves through
     * leaveRoom.
     */
    private fun onCloseClick(f: LiveRoomFragment, v: View) {
        f.hideSoftKeyboard()
        if (f.userType == 1 && BaseCacheData.isLive == 1) {
            DialogHelper().showCloseDialog(f.requireActivity(), "确认结束直播间吗？", "狠心结束", "再等等", LiveRoomExitCallback(f))
        } else {
            f.leaveRoom()
        }
        AppUtil.trackEvent(KBaseAgent.context, "click_tuichu_Live")
    }

    /**
     * Shows the beauty panel in place of the start controls and the agreement row; a tap on the
     * preview brings them back.
     */
    private fun onBeautyClick(f: LiveRoomFragment, v: View) {
        f.requireView().findViewById<LinearLayout>(R.id.beauty_lin).visibility = View.VISIBLE
        f.requireView().findViewById<LinearLayout>(R.id.live_startlive_bottom_lin).visibility = View.GONE
        f.requireView().findViewById<LinearLayout>(R.id.live_agreement_lin).visibility = View.GONE
    }

    /**
     * Opens the page at startPageInfo.b; if the start page has not loaded, a null address is
     * passed.
     */
    private fun onAgreementClick(f: LiveRoomFragment, v: View) = AppUtil.jumpToMyWebPage(f.activity, f.startPageInfo?.b, "", false)

    /**
     * Rejects the incoming call with VideoCall(mUserId, callUserId, 2, "") and releases the call
     * object only on code 0. The panel is hidden at once through callPanelTimer's onFinish,
     * without waiting for the response.
     */
    private fun onCallRefuseClick(f: LiveRoomFragment, v: View) {
        CallAgent.track("正在直播中，拒绝接听", AppUtils.longToStr(f.callUserId))
        f.apiService.rejectCall(VideoCall(CacheData.mUserId, f.callUserId, 2, ""))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                f.logIfEnabled(RejectCallLog(f, result))
                if (result.code == 0) App.sCall().reject() else ToastUtil.showToast(result.msg)
            }, { ToastUtil.showToast(it.message) })
        f.callPanelTimer?.onFinish()
    }

    /**
     * isnext is set so that the viewer's next onResume rebuilds the room after the call. Playback
     * stops before AnswerActivity opens with the caller id and fixed extras (video_type 4,
     * fromEnter "N"), and then the call panel is hidden.
     */
    private fun onCallAnswerClick(f: LiveRoomFragment, v: View) {
        f.isnext = true
        f.mLivePlayr?.stopPlay()
        val intent = Intent(f.activity, AnswerActivity::class.java)
        intent.putExtra("user_id", f.callUserId.toString())
        intent.putExtra("video_type", 4)
        intent.putExtra("enter_time", System.currentTimeMillis())
        intent.putExtra("fromEnter", "N")
        f.startActivity(intent)
        f.callPanelTimer?.onFinish()
    }

    /**
     * Wires the start button, the two hang-up buttons, the agreement icon and the call panel
     * buttons. live_btn_start_live repeats onStartLiveClick's request and its handling of the
     * response.
     */
    fun initView(view: View?) {
        requireView().findViewById<TextView>(R.id.live_btn_start_live).setOnClickListener {
            // Taps do nothing until the start page data has been loaded into startPageInfo.
            if (startPageInfo != null) {
                // Same inversion as in onStartLiveClick: a stored 0 is sent as 1, and a stored 1
                // as 0.
                val locationSwitch =
                    if (Constants.locationSwitch == 0) 1 else 0
                apiService.startLive(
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
                            startLiveInfo = result.data
                            mLivePusher?.startPush(result.data.a)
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

        // Same rule as onCloseClick. Here the confirm action is the dialog's openLiveRed callback,
        // which runs finishActivity, and the non-live path closes the room only after exitLiveRoom
        // responds.
        requireView().findViewById<View>(R.id.call_hangup).setOnClickListener {
            hideSoftKeyboard()
            if (userType == 1 && BaseCacheData.isLive == 1) {
                DialogHelper().showCloseDialog(
                    requireActivity(),
                    "确认结束直播间吗？",
                    "狠心结束",
                    "再等等",
                    object : LiveRoomListener { override fun openLiveRed() = finishActivity() }
                )
            } else {
                apiService.exitLiveRoom(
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
                        finishActivity()
                    }
            }
            AppUtil.trackEvent(KBaseAgent.context, "click_tuichu_Live")
        }

        requireView().findViewById<RelativeLayout>(R.id.jinbi_layout).setOnClickListener {
        }

        requireView().findViewById<ImageView>(R.id.tip_iv1).setOnClickListener {
            AppUtil.jumpToMyWebPage(activity, startPageInfo?.b, "", false)
        }

        // Same steps as onCallRefuseClick: track, reject with code 2, release the call object on
        // success, and hide the panel immediately.
        requireView().findViewById<View>(R.id.videocall_hangup).setOnClickListener {//取消通话
            CallAgent.track("正在直播中，拒绝接听", AppUtils.longToStr(callUserId))
            apiService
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
            if (callPanelTimer != null) {
                callPanelTimer?.onFinish()
            }
        }

        // Starts AnswerActivity with the same extras as onCallAnswerClick after stopping playback
        // and setting isnext, then hides the call panel.
        requireView().findViewById<TextView>(R.id.videocall_reject).setOnClickListener {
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
            if (callPanelTimer != null) {
                callPanelTimer?.onFinish()
            }
        }
    }

    /**
     * Marks the user as watching (isLive 1), hides the start layer, and creates the player bound
     * to liveroom_preview. Its observer only logs; playback starts once onResume has roomInfo.
     */
    fun LookLiveInit() {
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
        mLivePlayr?.setRenderView(requireView().findViewById<TXCloudVideoView>(R.id.liveroom_preview))
    }

    /**
     * Delegates to startLiveInitTencent, which sets up the preview without custom frame
     * processing.
     */
    fun startLiveInit() {
        startLiveInitTencent()
    }

    /**
     * Shows the start layer, creates an RTC-mode pusher at 640x480, binds it to the preview,
     * mirrors the encoded image, and starts the microphone and the front camera. No custom frame
     * processing is enabled on this path, so the beauty frame callbacks of the other two variants
     * do not run.
     */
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
        mLivePusher?.startCamera(true)
    }

    /**
     * Same pusher setup as startLiveInitTencent, plus the YingKe panel and texture-based custom
     * processing. initBeautyYingKe runs first, before the pusher is created.
     */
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
        mLivePusher?.enableCustomVideoProcess(
            true,
            V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
            V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture
        )
        mLivePusher?.setObserver(object : V2TXLivePusherObserver() {
            override fun onGLContextCreated() {
                super.onGLContextCreated()
            }

            // On the first frame (onepd true), GL resources are created at the frame's size and
            // the cached levels are applied: whitening and smoothing at a fixed 1.0, and reshape
            // indexes 0 to 9 from beauty3 to beauty12 times 0.01. For example, beauty3 = 45 gives
            // reshape(true, 0, 0.45). The srcFrame!! reads throw if that frame is null.
            override fun onProcessVideoFrame(
                srcFrame: V2TXLiveDef.V2TXLiveVideoFrame?,
                dstFrame: V2TXLiveDef.V2TXLiveVideoFrame?
            ): Int {
                // 首帧时创建美颜资源，并应用缓存的美颜参数
                if (onepd) {
                    textureheight = srcFrame!!.height
                    beautyHelper.yingKeCreateGLResource(
                        requireContext(),
                        srcFrame!!.width,
                        textureheight
                    )
                    onepd = false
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

                // A null frame, or a frame whose height differs from the recorded one, destroys
                // the GL resources, sets onepd and returns 0 without writing dstFrame. The next
                // frame rebuilds at its own size; for example, with 640 recorded and 480 arriving,
                // one frame is skipped and 480 becomes the new size.
                if (textureheight > 0) {
                    if (!(srcFrame != null && srcFrame!!.height == textureheight)) {
                        //如果切换视角，需要重新创建，等下一帧来新建。
                        beautyHelper.yingKeDestroyGLResource()
                        onepd = true
                        return 0
                    }
                }

                // The processed texture id replaces the one in dstFrame. The source width, height
                // and texture id are passed together with a fixed 90.
                val dstReturn: V2TXLiveDef.V2TXLiveTexture? =
                    if (dstFrame != null)
                        dstFrame!!.texture
                    else
                        null


                if (dstReturn != null) {
                    dstReturn.textureId =
                        beautyHelper.yingkeProcessTexture(
                            srcFrame!!.width,
                            srcFrame!!.height,
                            srcFrame!!.texture.textureId,
                            90
                        )
                }
                return 0
            }

            // GL teardown halts, interrupts and frees the helper's resources. Exceptions are
            // caught and printed, so they do not propagate out of the SDK callback.
            override fun onGLContextDestroyed() {
                super.onGLContextDestroyed()
                try {
                    beautyHelper.yingkeHalt()
                    beautyHelper.yingKeInterrupt()
                    beautyHelper.recycleRes()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPushStatusUpdate(
                status: V2TXLiveDef.V2TXLivePushStatus?,
                msg: String?,
                extraInfo: Bundle?
            ) {
                // status!! throws on a null status. The status name is logged on every update,
                // without the logIfEnabled gate.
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

    /**
     * Creates and permission-checks the HuoShan engine, wires its panel, then builds the same
     * pusher as the other variants with texture processing enabled.
     */
    private fun startLiveInitHuoShan() {
        beautyHelper.createHuoShan(activity)
        beautyHelper.checkPermissionHuoShan()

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

        mLivePusher?.setEncoderMirror(true)
        mLivePusher?.startMicrophone()

        mLivePusher?.enableCustomVideoProcess(
            true,
            V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
            V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture
        )

        mLivePusher?.setObserver(object : V2TXLivePusherObserver() {

            // Each new GL context initialises and starts the engine and sets onepd, so the next
            // ready frame reapplies every cached level on the new context.
            override fun onGLContextCreated() {
                super.onGLContextCreated()
                beautyHelper.initHuoShan()
                beautyHelper.startHuoShan(context)
                onepd = true
                Log.e("videocaiji2", "初始化")
            }

            // Runs only when the pusher and its device manager exist and isFrontCamera is
            // non-null. When resources are ready, the first ready frame after onepd is set applies
            // all 17 cached levels, the selected filter and the selected makeup; then the effect
            // update and setFrontCameraHuoShan run on every frame. When resources are not ready,
            // setBackCameraHuoShan gets the frames. Every path returns 0.
            override fun onProcessVideoFrame(
                srcFrame: V2TXLiveDef.V2TXLiveVideoFrame,
                dstFrame: V2TXLiveDef.V2TXLiveVideoFrame
            ): Int {

                if (mLivePusher != null) {
                    if (mLivePusher?.getDeviceManager() != null) {
                        mLivePusher?.getDeviceManager()?.isFrontCamera()
                            ?: return 0
                        val currentCameraType = mLivePusher?.getDeviceManager()!!.isFrontCamera()
                        if (beautyHelper.isResourceReadyHuoShan()) {
                            beautyHelper.initHuoShan()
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
                                // filter_select 20 is applied with 0, 21 to 30 with filter_1 to
                                // filter_10, and 32 with filter_11. Any other value, 31 and 33
                                // included, applies no filter. For example, filter_select 24 calls
                                // beauty(24, filter_4), which makes one setColorFilterHuoShan
                                // call.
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
                                         // For makeup, 31 applies 0 and 33 applies filter_12; any
                                         // other filter_select2 value leaves makeup untouched.
                                         beauty(CacheData.filter_select2, 0)
                                    }
                                    (CacheData.filter_select2 == 33) -> {
                                        beauty(CacheData.filter_select2, CacheData.filter_12)
                                    }
                                }
                                // Cleared after everything is applied, so later frames skip this
                                // block until a new GL context sets the flag again.
                                onepd = false
                            }

                            beautyHelper.processEffectUpdateEventHuoShan()
                            beautyHelper.setFrontCameraHuoShan(
                                srcFrame,
                                dstFrame,
                                currentCameraType
                            )

                        } else {
                            beautyHelper.setBackCameraHuoShan(srcFrame, dstFrame, currentCameraType)
                        }
                    }
                }

                return 0
            }

            // Releases the engine together with the GL context.
            override fun onGLContextDestroyed() {
                super.onGLContextDestroyed()
                beautyHelper.onDestroyHuoShan()
            }

            override fun onPushStatusUpdate(
                status: V2TXLiveDef.V2TXLivePushStatus,
                msg: String,
                extraInfo: Bundle
            ) {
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

        mLivePusher?.startCamera(true)
    }

    /**
     * Switches from the start screen to the live layout: binds the guest list, swaps the close
     * buttons, hides the start layer and attaches the gift listener. The anchor branch starts the
     * counter and seeds the chat from startLiveInfo. The viewer branch rebuilds the chat, header
     * and own entry banner from roomInfo. The method ends by registering the IM listeners.
     */
    fun showLiveView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.live_guest_list).apply {
            adapter = guestAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }


        requireView().findViewById<ImageView>(R.id.start_live_close).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.live_close).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.start_live_Re).visibility = View.GONE
        mGiftUtils.initGiftListener(
            requireView().findViewById<RewardLayout>(R.id.live_gift_content),
            requireContext()
        )

        when (userType) {

            1 -> {
                // Period 1000 ms with no initial delay. The task only counts heart_time and sets
                // the exit flag; it sends no heartbeat request.
                mTimer.schedule(mTimerTask, 0, 1000) //时间参数单位毫秒
                // This is the same CacheData that is imported as BaseCacheData. isLive 1 makes the
                // close buttons ask for confirmation and lets the keyboard-hide callback restore
                // the bottom bar.
                com.callenia.baselibrary.utils.CacheData.isLive = 1
                requireView().findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.live_re).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.live_time).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.live_manage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.live_anchor_name).text = startLiveInfo?.d
                GlideUtilNew.loadCircle(requireView().findViewById(R.id.live_anchor_img), startLiveInfo?.e)
                // startLiveInfo must be set before showLiveView runs with userType 1. The !! throws
                // otherwise.
                messageData.add(LiveRoomMsg(startLiveInfo?.c!!, "Live:PositiveEnergy"))
                // A new adapter is created on each call, over the same messageData list.
                messageAdapter = LiveMsgAdapter(messageData)
                val lv_message = requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message)
                lv_message.layoutManager = LinearLayoutManager(
                    lv_message.context,
                    RecyclerView.VERTICAL,
                    false
                )

                lv_message.adapter = messageAdapter
                // setHasFixedSize tells RecyclerView that adapter changes do not change the list's
                // own size, so appends skip a layout pass of the parent.
                lv_message.setHasFixedSize(true)
            }

            else -> {
                // Cleared because a viewer can rebuild the room in the same fragment after
                // LiveItemStartEve or a call. The seed line comes from roomInfo.f.
                messageData.clear()
                // The viewer path requires roomInfo. Here and below, the !! reads throw if it is
                // null.
                messageData.add(LiveRoomMsg(roomInfo?.f!!, "Live:PositiveEnergy"))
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
                // roomInfo.e true hides the follow button, false shows it.
                if (roomInfo!!.e) {
                    requireView().findViewById<TextView>(R.id.live_follow).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.live_follow).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.live_anchor_name).text =
                    roomInfo?.c
                GlideUtilNew.loadCircle(
                    requireView().findViewById(R.id.live_anchor_img),
                    roomInfo?.d
                )

                // The viewer's own join line is added locally from CacheData's profile fields and
                // roomInfo.k. The roomInfo!! reads throw if the fetch left it null.
                messageData.add(
                    LiveRoomMsg(LiveRoomTextMsg(
                        2,
                        CacheData.mUserId,
                        CacheData.mSex,
                        0,
                        roomInfo!!.k,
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
                // The adapter is notified first, then the list scrolls to the last index.
                messageAdapter?.notifyDataSetChanged()
                logIfEnabled {
                    LogUtil.d(TAG, "messageData size" + messageData.size)
                }
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null) {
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
                        roomInfo?.k!!,
                        CacheData.mNick,
                        "",
                        CacheData.mAvatar,
                        false,
                        false,
                        roomInfo!!.l,
                        roomInfo!!.m,
                        roomInfo!!.n
                    )
                )


                // The entry queued just above holds the viewer's own banner data and sits at the
                // head of viplist. The banner views are filled directly here, and the animator's
                // end listener removes that entry after its 6000 ms run so that later arrivals can
                // play.
                GlideUtilNew.load(
                    requireView().findViewById(R.id.live_join_anim_bg),
                    roomInfo?.n
                )
                GlideUtilNew.loadCircle(
                    requireView().findViewById(R.id.live_join_img),
                    CacheData.mAvatar
                )
                requireView().findViewById<TextView>(R.id.live_join_content).text =
                    roomInfo?.o
                requireView().findViewById<TextView>(R.id.live_join_name).text =
                    CacheData.mNick
                // The level number text and the icon both come from roomInfo.k; the k!! in
                // setRichIcon throws when it is null.
                requireView().findViewById<FrameLayout>(R.id.liveRichFl)
                    .findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum).text = "${roomInfo?.k}"
                setRichIcon(
                    roomInfo?.k!!.toInt(),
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
                // The alpha keyframes 0, 1, 1, 1 are spread evenly over 6000 ms, so the banner
                // fades in during the first 2000 ms and holds fully visible for the remaining 4000
                // ms.
                mAnimator.duration = 6000
                // The end listener that hides the banner and advances viplist is installed by
                // LiveRoomListener at the end of this method, after start() here, while the 6000
                // ms run is still going.
                animator.play(mAnimator)
                animator.start()


                // A non-empty roomInfo.m plays once in live_join_svga, and the view is hidden when
                // it finishes; a null or empty value hides the view right away.
                if (roomInfo?.m != null && roomInfo?.m != "") {
                    requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility =
                        View.VISIBLE
                    GiftAnimView(
                        requireView().findViewById(R.id.live_join_svga), activity
                    ).loadAnimation(roomInfo!!.m!!,
                        false,
                        object : GiftAnimListener.PlayFinishListener {
                            override fun finished() {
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
        // The IM listeners are registered last, once messageData, messageAdapter and roomInfo are
        // in place for their callbacks.
        LiveRoomListener()
    }

    /**
     * Passes one beauty or filter value to beautyHelper without storing it. Types 1 to 17 go to
     * the individual HuoShan setters; 20 to 30 and 32 select a colour filter image at the given
     * strength; 31 sets big eyes to 0 and 33 to process as a float; 456 goes to
     * setcolorFillterHuoShan; any other type is ignored. CacheData is not written here. Example:
     * beauty(3, 40) calls setRuddyHuoShan(40).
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
            // Each filter type passes the fragment, the activity, its own image file name and the
            // strength unchanged.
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
            // 31 ignores process and always sends 0f; 33 converts process to a float, so
            // beauty(33, 50) calls setBigeyes(50f).
            31 -> {
                beautyHelper.setBigeyes(0f)
            }
            33 -> {
                beautyHelper.setBigeyes(process.toFloat())
            }

        }


    }

    /**
     * Posts LiveTouch(false) before focusing live_edit and opening the keyboard; hideSoftKeyboard
     * posts the matching LiveTouch(true).
     */
    fun showSoftKeyboard(activity: Activity) {
        EventBus.getDefault().post(LiveTouch((false)))
        requireView().findViewById<EditText>(R.id.live_edit).requestFocus()
        KeyboardUtil.openKeybord(requireView().findViewById<EditText>(R.id.live_edit),activity)

    }

    /**
     * Clears focus and closes the keyboard for both inputs, the room name and the chat field, then
     * posts LiveTouch(true). Through requireView it throws once the view is gone, and
     * finishActivity calls it first.
     */
    fun hideSoftKeyboard() {
        requireView().findViewById<EditText>(R.id.live_edit_roomname).clearFocus()
        KeyboardUtil.closeKeybord(requireView().findViewById<EditText>(R.id.live_edit_roomname), context)
        requireView().findViewById<EditText>(R.id.live_edit).clearFocus()
        KeyboardUtil.closeKeybord(requireView().findViewById<EditText>(R.id.live_edit), context)
        EventBus.getDefault().post(LiveTouch((true)))
    }

    /**
     * Returns a block instead of running it. The expression body = { ... } makes the lambda the
     * function's result, and logIfEnabled runs it only when logging is on.
     */
    private fun onResumeKeyBoardHideLog(instance: LiveRoomFragment) = {
        LogUtil.d(instance.TAG, "keyBoardHide回调")
    }

    /**
     * Same shape as onResumeKeyBoardHideLog; the built block keeps a reference to result and reads
     * its code when run.
     */
    private fun onResumeResultLog(instance: LiveRoomFragment, result: HttpResult<*>) = {
        LogUtil.d(instance.TAG, "onResume 返参" + result.code)
    }

    /**
     * Every resume keeps the screen on, marks the room as active, copies otherid into
     * CacheData.anchorId and installs a new keyboard listener. Only viewers go further: they
     * register with EventBus and then either fetch the room (isnext true) or restart playback and
     * re-add the IM listeners.
     */
    override fun onResume() {
        super.onResume()
        Constants.isOnLiveRoom = true
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Other code reads this value instead of otherid: the follow and admin-list requests, the
        // end-page extras and LiveCallEve's owner check. onDestroy resets it to 0.
        CacheData.anchorId = otherid
        SoftKeyBoardListener.setListener(requireActivity(), object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {

            }

            // Runs on any keyboard hide. While live, the bottom bar comes back unless ismore shows
            // that a preview tap already restored it; ismore is cleared either way. For example, a
            // preview tap while typing sets ismore, shows the bar and hides the keyboard, and this
            // callback then skips and resets ismore.
            override fun keyBoardHide(height: Int) {
                logIfEnabled(onResumeKeyBoardHideLog(this@LiveRoomFragment))
                if(com.callenia.baselibrary.utils.CacheData.isLive == 1 && !ismore){//针对直播而言
                    if(view?.findViewById<LinearLayout>(R.id.live_bottom_lin) !=null){
                        requireView().findViewById<LinearLayout>(R.id.live_bottom_lin).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.live_startlive_bottom_lin).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.live_edit_lin).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.live_guest_bg).visibility = View.GONE
                    }

                }
                ismore = false


            }
        })

        logIfEnabled {
            LogUtil.d(TAG, "onResume $otherid$isnext")
        }

        // The anchor does nothing more on resume; onPause never stops its pusher.
        if (userType == 2) {

            // Only viewers register, so the @Subscribe methods below (room switch, incoming call,
            // user card, network change) run only on the viewer side. The isRegistered check stops
            // repeated resumes from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                logIfEnabled {
                    LogUtil.d(TAG, "onResume eventbus注册")
                }
                EventBus.getDefault().register(this)
            } else {
                logIfEnabled {
                    LogUtil.d(TAG, "onResume eventbus已经注册过了")
                }
            }

            if (isnext) {
                // The cast throws if the fragment is hosted by any activity other than
                // LiveActivity.
                val liveActivity = (activity as LiveActivity)
                logIfEnabled {
                    LogUtil.d(TAG, "getLiveRoomInfo 传参$otherid  ${liveActivity.old_userid}")
                }
                apiService.getLiveRoomInfo(
                    getLiveRoomInfoRqe(
                        CacheData.mUserId, otherid,liveActivity.old_userid
                    )
                ).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe { t ->
                        logIfEnabled(onResumeResultLog(this@LiveRoomFragment, t))
                        // On success the room is rebuilt from scratch: isJoinRoom resets, roomInfo
                        // is replaced, playback starts on data.a, showLiveView reseeds the chat
                        // and registers fresh IM listeners, and LiveHeart starts the heartbeat.
                        // Any other code flags the home list for a refresh, shows the message and
                        // closes the room.
                        if (t.code == 0) {
                            isJoinRoom = false
                            roomInfo = t.data
                            mLivePlayr?.startLivePlay(t.data.a)
                            showLiveView()
                            LiveHeart()
                        } else {
                            CacheData.ishomeLiveRefresh = true
                            ToastUtil.showToast(t.msg)
                            finishActivity()
                        }
                    }
                // Cleared right after subscribing, not when the response arrives, so a later
                // resume restarts play from roomInfo instead of fetching the room again.
                isnext = false

            } else {
                // When a room has already been loaded, playback restarts from the stored address.
                if (roomInfo != null && roomInfo?.a != null) {
                    mLivePlayr?.startLivePlay(roomInfo?.a)
                }
                // The IM listeners taken off in onPause are added back.
                if (groupListener != null)
                    V2TIMManager.getInstance().addGroupListener(groupListener)
                if (simpleMsgListener != null)
                    V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)
            }
        }
    }

    /**
     * Builds the JSON parameters for one reshape key and queues the apply on the render thread.
     * Both paths point at "handdetect" under the app's external files directory; without a context
     * the path string starts with "null". For example, reshape(true, 0, 0.45) sends resource_path
     * and temp_path p plus reshape[0] = 0.45, and enable false sends 0 for that key. An index
     * outside the reshape array throws before the JSON is complete.
     */
    fun reshape(enable: Boolean, index: Int, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            jsonObj.put(reshape[index], if (enable) num else 0)
            val json = jsonObj.toString()
            // The apply runs later on the render thread, so the JSON string is built first and
            // captured. 4003 and true are passed through as they are.
            runOnRenderThread(Runnable {
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as reshape() with the fixed key beauty_white. For example, beautyWhite(true, 0.6) sends
     * 0.6 and beautyWhite(false, 0.6) sends 0.
     */
    fun beautyWhite(enable: Boolean, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            jsonObj.put("beauty_white", if (enable) num else 0)
            val json = jsonObj.toString()
            runOnRenderThread(Runnable {
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same shape with the key beauty_smooth. beauty_cz_YiingKe calls it with beauty2 * 0.01, so
     * its default 80 becomes 0.8.
     */
    fun smooth(enable: Boolean, num: Double) {
        val path =
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "handdetect"
        val jsonObj = JSONObject()
        try {
            jsonObj.put("resource_path", path)
            jsonObj.put("temp_path", path)
            jsonObj.put("beauty_smooth", if (enable) num else 0)
            val json = jsonObj.toString()
            runOnRenderThread(Runnable {
                beautyHelper.yingkeApplyParams(
                        4003,
                        true,
                        json
                    )
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Resets the twelve YingKe levels to fixed defaults and queues all of them on the render
     * thread: whitening from beauty1, smoothing from beauty2, and reshape indexes 0 to 9 from
     * beauty3 to beauty12 in order. It then moves the slider to the reset value of the selected
     * type. Example: beauty1 60 is applied as 0.6.
     */
    fun beauty_cz_YiingKe(){
        CacheData.beauty1  = 60
        CacheData.beauty2  = 80
        CacheData.beauty3  = 45
        CacheData.beauty4  = 40
        CacheData.beauty5  = 34
        CacheData.beauty6  = 12
        CacheData.beauty7  = 60
        CacheData.beauty8  = 30
        CacheData.beauty9  = 60
        CacheData.beauty10 = 60
        CacheData.beauty11 = 0
        CacheData.beauty12 = 0

        beautyWhite(true,0.01 * CacheData.beauty1)
        smooth(true,0.01*CacheData.beauty2)
        reshape(true,0,0.01 * CacheData.beauty3)
        reshape(true,1,0.01 * CacheData.beauty4)
        reshape(true,2,0.01 * CacheData.beauty5)
        reshape(true,3,0.01 * CacheData.beauty6)
        reshape(true,4,0.01 * CacheData.beauty7)
        reshape(true,5,0.01 * CacheData.beauty8)
        reshape(true,6,0.01 * CacheData.beauty9)
        reshape(true,7,0.01 * CacheData.beauty10)
        reshape(true,8,0.01 * CacheData.beauty11)
        reshape(true,9,0.01 * CacheData.beauty12)
        // Types 1 to 12 move the slider to their new value (type 2 shows 80, type 11 shows 0); any
        // other type leaves the slider where it was.
        when (type) {
            1 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty1)
            }
            2 -> {
                requireView(). findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty2)
            }
            3 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty3)
            }
            4 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty4)
            }
            5 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty5)
            }
            6 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty6)
            }
            7 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty7)
            }
            8 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty8)
            }
            9 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty9)
            }
            10 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty10)
            }
            11 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty11)
            }
            12 -> {
                requireView().findViewById<MSeekBar>(R.id.white_rosy_process_yingke).setProgress(CacheData.beauty12)
            }
        }

    }

    /**
     * 火山引擎美颜，恢复默认值
     */
    fun Beauty_cz_HuoShan() {
        // 默认值
        CacheData.beauty1 = 50
        CacheData.beauty2 = 50
        CacheData.beauty3 = 65
        CacheData.beauty4 = 10
        CacheData.beauty5 = 60
        CacheData.beauty6 = 64
        CacheData.beauty7 = 55
        CacheData.beauty8 = 60
        CacheData.beauty9 = 69
        CacheData.beauty10 = 50
        CacheData.beauty11 = 50
        CacheData.beauty12 = 50
        CacheData.beauty13 = 57

        CacheData.beauty14 = 50
        CacheData.beauty15 = 50
        CacheData.beauty16 = 0
        CacheData.beauty17 = 0
        // 默认值
        CacheData.filter_1 = 50
        CacheData.filter_2 = 50
        CacheData.filter_3 = 50
        CacheData.filter_4 = 50
        CacheData.filter_5 = 50
        CacheData.filter_6 = 50
        CacheData.filter_7 = 50
        CacheData.filter_8 = 50
        CacheData.filter_9 = 50
        CacheData.filter_10 = 50
        CacheData.filter_11 = 50
        CacheData.filter_12 = 50


        // After the reset, the slider shows the selected item's new value scaled to 0..1. Type 3
        // shows 0.65, type 16 shows 0, and filter types 21 to 30 and 32 show 0.5; types 20 and 31
        // leave it unchanged.
        when (type) {
            1 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty1 * 0.01).toFloat())
            2 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty2 * 0.01).toFloat())
            3 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty3 * 0.01).toFloat())
            4 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty4 * 0.01).toFloat())
            5 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty5 * 0.01).toFloat())
            6 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty6 * 0.01).toFloat())
            7 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty7 * 0.01).toFloat())
            8 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty8 * 0.01).toFloat())
            9 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty9 * 0.01).toFloat())
            10 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty10 * 0.01).toFloat())
            11 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty11 * 0.01).toFloat())
            12 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty12 * 0.01).toFloat())
            13 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty13 * 0.01).toFloat())
            14 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty14 * 0.01).toFloat())
            15 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty15 * 0.01).toFloat())
            16 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty16 * 0.01).toFloat())
            17 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty17 * 0.01).toFloat())

            21 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_1 * 0.01).toFloat())
            22 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_2 * 0.01).toFloat())
            23 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_3 * 0.01).toFloat())
            24 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_4 * 0.01).toFloat())
            25 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_5 * 0.01).toFloat())
            26 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_6 * 0.01).toFloat())
            27 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_7 * 0.01).toFloat())
            28 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_8 * 0.01).toFloat())
            29 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_9 * 0.01).toFloat())
            30 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_10 * 0.01).toFloat())
            32 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_11 * 0.01).toFloat())
            33 -> requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.filter_12 * 0.01).toFloat())
        }

        // Sends every reset level back to the engine through beauty(), which does not write
        // CacheData, and applies makeup type 33 at filter_12 (50). The selected colour filter is
        // not reapplied here, and filter_select and filter_select2 keep their values.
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
        beauty(33, CacheData.filter_12)
    }

    /**
     * 美颜火山
     * */
    private fun beautyHuoShan(type: Int, process: Int) {

        // Stores the value in its CacheData slot before updating the engine, so
        // onProcessVideoFrame can reapply it on a new GL context. Types 1 to 17 update a composer
        // node with key reshape[type - 1] at process times 0.01: types 1, 2, 16 and 17 use
        // "beauty_Android_standard", 3 to 13 use "reshape_standard", and 14 and 15 use
        // "beauty_4Items". Example: (3, 65) stores beauty3 = 65 and sends reshape[2] at 0.65.
        when (type) {
            1 -> {
                CacheData.beauty1 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )

            }
            2 -> {
                CacheData.beauty2 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            3 -> {
                CacheData.beauty3 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            4 -> {
                CacheData.beauty4 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            5 -> {
                CacheData.beauty5 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            6 -> {
                CacheData.beauty6 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            7 -> {
                CacheData.beauty7 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            8 -> {
                CacheData.beauty8 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            9 -> {
                CacheData.beauty9 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            10 -> {
                CacheData.beauty10 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            11 -> {
                CacheData.beauty11 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            12 -> {
                CacheData.beauty12 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            13 -> {
                CacheData.beauty13 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "reshape_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            14 -> {
                CacheData.beauty14 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            15 -> {
                CacheData.beauty15 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_4Items",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            16 -> {
                CacheData.beauty16 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }
            17 -> {
                CacheData.beauty17 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "beauty_Android_standard",
                    reshape[type - 1],
                    (process * 0.01).toFloat()
                )
            }

            // Type 20 removes the named filter and zeroes Filter_ALL on the style_makeup node; it
            // records the selection but stores no strength.
            20 -> {//取消滤镜

                CacheData.filter_select = type
                beautyHelper.setFilterHuoShan("")
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    0f
                )

            }
            // Types 21 to 30 record the selection and the strength, pick a named filter and set
            // its intensity. For example, (24, 40) stores filter_select 24 and filter_4 40, then
            // sets intensity 0.4.
            21 -> {
                CacheData.filter_select = type
                CacheData.filter_1 = process
                beautyHelper.setFilterHuoShan("Filter_38_F1")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            22 -> {
                CacheData.filter_select = type
                CacheData.filter_2 = process
                beautyHelper.setFilterHuoShan("Filter_23_Po1")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            23 -> {
                CacheData.filter_select = type
                CacheData.filter_3 = process
                beautyHelper.setFilterHuoShan("Filter_24_Po2")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            24 -> {
                CacheData.filter_select = type
                CacheData.filter_4 = process
                beautyHelper.setFilterHuoShan("Filter_37_L5")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            25 -> {
                CacheData.filter_select = type
                CacheData.filter_5 = process
                beautyHelper.setFilterHuoShan("Filter_05_10")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            26 -> {
                CacheData.filter_select = type
                CacheData.filter_6 = process
                beautyHelper.setFilterHuoShan("Filter_03_20")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            27 -> {
                CacheData.filter_select = type
                CacheData.filter_7 = process
                beautyHelper.setFilterHuoShan("Filter_29_Po7")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            28 -> {
                CacheData.filter_select = type
                CacheData.filter_8 = process
                beautyHelper.setFilterHuoShan("Filter_30_Po8")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            29 -> {
                CacheData.filter_select = type
                CacheData.filter_9 = process
                beautyHelper.setFilterHuoShan("Filter_27_Po5")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }
            30 -> {
                CacheData.filter_select = type
                CacheData.filter_10 = process
                beautyHelper.setFilterHuoShan("Filter_10_11")
                beautyHelper.updateFilterIntensityHuoShan((process * 0.01).toFloat())
            }

            // Type 31 records the makeup selection and zeroes Makeup_ALL; it stores no strength.
            31 -> {//取消美妆
                CacheData.filter_select2 = type
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    0f
                )

            }
            // Type 32 clears any named filter and applies its strength through the style_makeup
            // node's Filter_ALL key instead.
            32 -> {
                CacheData.filter_select = type
                CacheData.filter_11 = process
                beautyHelper.setFilterHuoShan("")
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Filter_ALL",
                    (process * 0.01).toFloat()
                )
            }
            // Type 33 stores filter_12 and sets Makeup_ALL to process times 0.01; for example, 50
            // gives 0.5.
            33 -> {
                CacheData.filter_select2 = type
                CacheData.filter_12 = process
                beautyHelper.updateComposerNodeIntensityHuoShan(
                    "style_makeup/baicha",
                    "Makeup_ALL",
                    (process * 0.01).toFloat()
                )
            }
        }
    }

    /**
     * 美颜盈科SDK 美颜
     * */
    private fun beautyYingKe(type: Int, process: Int) {
        // Stores the level and applies it through the render-thread helpers. The type-to-index
        // mapping is not sequential: 3→0, 4→1, 5→5, 6→7, 7→2, 8→3, 9→4, 10→6, 11→8, 12→9. Example:
        // (7, 60) stores beauty7 = 60 and sends reshape index 2 at 0.6. Types outside 1 to 12 do
        // nothing.
        when (type) {
            1 -> {
                CacheData.beauty1 = process
                beautyWhite(true, process * 0.01)
            }
            2 -> {
                CacheData.beauty2 = process
                smooth(true, process * 0.01)
            }
            3 -> {
                CacheData.beauty3 = process
                reshape(true, 0, process * 0.01)
            }
            4 -> {
                CacheData.beauty4 = process
                reshape(true, 1, process * 0.01)
            }
            5 -> {
                CacheData.beauty5 = process
                reshape(true, 5, process * 0.01)
            }
            6 -> {
                CacheData.beauty6 = process
                reshape(true, 7, process * 0.01)
            }
            7 -> {
                CacheData.beauty7 = process
                reshape(true, 2, process * 0.01)
            }
            8 -> {
                CacheData.beauty8 = process
                reshape(true, 3, process * 0.01)
            }
            9 -> {
                CacheData.beauty9 = process
                reshape(true, 4, process * 0.01)
            }
            10 -> {
                CacheData.beauty10 = process
                reshape(true, 6, process * 0.01)
            }
            11 -> {
                CacheData.beauty11 = process
                reshape(true, 8, process * 0.01)
            }
            12 -> {
                CacheData.beauty12 = process
                reshape(true, 9, process * 0.01)
            }
        }
    }

    /**
     * 在渲染线程执行
     * */
    fun runOnRenderThread(runnable: Runnable) {
        // Hands the runnable to the YingKe helper's render thread; reshape, beautyWhite and smooth
        // queue their applies here.
        beautyHelper.yingKeRunOnRenderThread(runnable)
    }

    /**
     * Wires the HuoShan panel. The two reset buttons open the reset dialog, each item row selects
     * a type and redraws the panel, and the three tabs switch groups and reapply their current
     * choice. The filter and makeup rows select and apply, and the slider applies values to the
     * selected type. Item rows only select; the engine changes when the slider moves or a tab
     * reapplies.
     */
    fun initBeautyHUoShan() {
        requireView().findViewById<ImageView>(R.id.beauty_cz1).setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }

        requireView().findViewById<TextView>(R.id.beauty_cz2).setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        // The slider starts on item 1's value; beauty1 = 50 shows as 0.5.
        requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan).setProgress((CacheData.beauty1 * 0.01).toFloat())

        // Row-to-type mapping for the rows below: lin_mb 1, lin_mp 2, lin_sl 3, lin_xl 4, lin_zl
        // 5, lin_dy 6, lin_yj 7, lin_seg 8, lin_sb 9, lin_cb 10, lin_zbtx 11, lin_xbcd 12,
        // lin_sxeg 13, lin_qhyq 14, lin_qflw 15, lin_rh 16, lin_qq 17. The same ids map to
        // different types in initBeautyYingKe.
        requireView().findViewById<LinearLayout>(R.id.lin_mb).setOnClickListener {
            type = 1
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_mp).setOnClickListener {
            type = 2
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_sl).setOnClickListener {
            type = 3
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_xl).setOnClickListener {
            type = 4
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_zl).setOnClickListener {
            type = 5
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_dy).setOnClickListener {
            type = 6
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_yj).setOnClickListener {
            type = 7
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_seg).setOnClickListener {
            type = 8
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_sb).setOnClickListener {
            type = 9
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_cb).setOnClickListener {
            type = 10
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_zbtx).setOnClickListener {
            type = 11
            setbeautyValHuoShan(type)
        }


        requireView().findViewById<LinearLayout>(R.id.lin_xbcd).setOnClickListener {
            type = 12
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_sxeg).setOnClickListener {
            type = 13
            setbeautyValHuoShan(type)
        }

        requireView().findViewById<LinearLayout>(R.id.lin_qhyq).setOnClickListener {
            type = 14
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_qflw).setOnClickListener {
            type = 15
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_rh).setOnClickListener {
            type = 16
            setbeautyValHuoShan(type)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_qq).setOnClickListener {
            type = 17
            setbeautyValHuoShan(type)
        }

        //选项卡
        requireView().findViewById<TextView>(R.id.beauty_tab1).setOnClickListener {
            // Tab 1 shows the first scroll group, selects item 1 and reapplies beauty1, whichever
            // item was selected before.
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(
                Color.WHITE
            );
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.GONE


            // These reads only feed the log lines and do not affect the selection.
            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)


            type = 1
            setbeautyValHuoShan(type)


            beauty(type, CacheData.beauty1)
        }

        requireView().findViewById<TextView>(R.id.beauty_tab2).setOnClickListener {
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(
                Color.WHITE
            );
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.GONE

            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)

            // Tab 2 selects the stored makeup choice. 31 applies 0 and 33 applies filter_12; any
            // other stored value selects nothing visible and applies nothing.
            type = CacheData.filter_select2
            setbeautyValHuoShan(CacheData.filter_select2)

            if (CacheData.filter_select2 == 31) beauty(
                CacheData.filter_select2,
                0
            ) else if (CacheData.filter_select2 == 33) beauty(
                CacheData.filter_select2,
                CacheData.filter_12
            )
        }

        requireView().findViewById<TextView>(R.id.beauty_tab3).setOnClickListener {
            requireView().findViewById<TextView>(R.id.beauty_tab3).setTextColor(
                Color.WHITE
            );
            requireView().findViewById<TextView>(R.id.beauty_tab1).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<TextView>(R.id.beauty_tab2).setTextColor(Color.parseColor("#8E8E93"));
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon3).visibility =
                View.VISIBLE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon1).visibility =
                View.GONE
            requireView().findViewById<HorizontalScrollView>(R.id.beauty_horizon2).visibility =
                View.GONE


            Log.e("filter_val", "f2  " + CacheData.filter_select2 + "  " + CacheData.filter_12)
            Log.e("filter_val", "f1  " + CacheData.filter_select + "  " + CacheData.filter_11)

            // Tab 3 selects and reapplies the stored filter choice, using the same value table as
            // the first-frame code in startLiveInitHuoShan.
            type = CacheData.filter_select
            setbeautyValHuoShan(CacheData.filter_select)


            when (CacheData.filter_select) {
                20 -> beauty(CacheData.filter_select, 0)
                21 -> beauty(CacheData.filter_select, CacheData.filter_1)
                22 -> beauty(CacheData.filter_select, CacheData.filter_2)
                23 -> beauty(CacheData.filter_select, CacheData.filter_3)
                24 -> beauty(CacheData.filter_select, CacheData.filter_4)
                25 -> beauty(CacheData.filter_select, CacheData.filter_5)
                26 -> beauty(CacheData.filter_select, CacheData.filter_6)
                27 -> beauty(CacheData.filter_select, CacheData.filter_7)
                28 -> beauty(CacheData.filter_select, CacheData.filter_8)
                29 -> beauty(CacheData.filter_select, CacheData.filter_9)
                30 -> beauty(CacheData.filter_select, CacheData.filter_10)
                32 -> beauty(CacheData.filter_select, CacheData.filter_11)
            }
        }

        // lin_filter0 is type 20 and applies strength 0; the redraw hides the slider row for it.
        requireView().findViewById<LinearLayout>(R.id.lin_filter0).setOnClickListener {
            type = 20
            setbeautyValHuoShan(type)

            beauty(type, 0)
        }

        // lin_filter1 to lin_filter10 map to types 21 to 30 and apply their stored strength. For
        // example, lin_filter1 selects 21, shows filter_1 (50 after a reset) as 0.5, and calls
        // beauty(21, 50).
        requireView().findViewById<LinearLayout>(R.id.lin_filter1).setOnClickListener {
            type = 21
            setbeautyValHuoShan(type)


            beauty(type, CacheData.filter_1)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_filter2).setOnClickListener {
            type = 22
            setbeautyValHuoShan(type)

            beauty(type, CacheData.filter_2)

        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter3).setOnClickListener {
            type = 23
            setbeautyValHuoShan(type)

            beauty(type, CacheData.filter_3)

        }

        requireView().findViewById<LinearLayout>(R.id.lin_filter4).setOnClickListener(View.OnClickListener {
            val filterType = 24
            type = filterType
            setbeautyValHuoShan(filterType)


            beauty(filterType, CacheData.filter_4)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_filter5).setOnClickListener(View.OnClickListener {
            val filterType = 25
            type = filterType
            setbeautyValHuoShan(filterType)

            beauty(filterType, CacheData.filter_5)
        })

        requireView().findViewById<LinearLayout>(R.id.lin_filter6).setOnClickListener(View.OnClickListener {
            val filterType = 26
            type = filterType
            setbeautyValHuoShan(filterType)


            beauty(filterType, CacheData.filter_6)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter7).setOnClickListener(View.OnClickListener {
            val filterType = 27
            type = filterType
            setbeautyValHuoShan(filterType)

            beauty(filterType, CacheData.filter_7)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter8).setOnClickListener(View.OnClickListener {
            val filterType = 28
            type = filterType
            setbeautyValHuoShan(filterType)

            beauty(filterType, CacheData.filter_8)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter9).setOnClickListener(View.OnClickListener {
            val filterType = 29
            type = filterType
            setbeautyValHuoShan(filterType)


            beauty(filterType, CacheData.filter_9)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_filter10).setOnClickListener(View.OnClickListener {
            val filterType = 30
            type = filterType
            setbeautyValHuoShan(filterType)
            beauty(filterType, CacheData.filter_10)
        })

        // lin_filter11 maps to 32, skipping 31, which belongs to the makeup row lin_styte0.
        requireView().findViewById<LinearLayout>(R.id.lin_filter11).setOnClickListener(View.OnClickListener {
            val filterType = 32
            type = filterType
            setbeautyValHuoShan(filterType)

            beauty(filterType, CacheData.filter_11)
        })

        // lin_styte0 (31) turns makeup off with 0 and hides the slider row; lin_styte1 (33)
        // applies filter_12.
        requireView().findViewById<LinearLayout>(R.id.lin_styte0).setOnClickListener(View.OnClickListener {
            val filterType = 31
            type = filterType
            setbeautyValHuoShan(filterType)


            beauty(filterType, 0)
        })
        requireView().findViewById<LinearLayout>(R.id.lin_styte1).setOnClickListener(View.OnClickListener {
            val filterType = 33
            type = filterType
            setbeautyValHuoShan(filterType)

            beauty(filterType, CacheData.filter_12)
        })

        // The slider sets the intensity (0..100) of the currently selected type
        requireView().findViewById<ProgressBar>(R.id.white_rosy_process_huoshan)
            .setOnProgressChangedListener(object :
                ProgressBar.OnProgressChangedListener {
                // The bar reports a float; it is multiplied by 100 and truncated to an Int to give
                // the strength for beauty(). For example, 0.37 gives 37 and 0.999 gives 99.
                override fun onProgressChanged(
                    progressBar: ProgressBar,
                    progress: Float,
                    isFormUser: Boolean
                ) {
                    // Logged on every change, without the logIfEnabled gate.
                    Log.e("prosizexxx", progress.toString() + "")
                    beauty(type, (progress * 100).toInt())
                }

                override fun onProgressEnd(
                    progressBar: ProgressBar,
                    progress: Float,
                    isFormUser: Boolean
                ) {

                }
            })

    }

    /*初始化美颜面板*/
    fun initBeautyYingKe() {
        // Sets up the YingKe panel through synthetic view properties, so the fragment view must
        // exist. live_beauty_lin gets an empty click listener, which consumes taps on the panel
        // background. yingKeStart runs before any level is shown.
        live_beauty_lin.setOnClickListener { }
        beautyHelper.yingKeStart()
        beauty_cz1.setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        beauty_cz2.setOnClickListener {
            DialogHelper().showBeauty_CZ(requireActivity())
        }
        // The starting value is beauty1 as a whole number; this bar takes whole numbers, unlike
        // the 0..1 HuoShan bar.
        white_rosy_process_yingke.setProgress(CacheData.beauty1)

        // 点击切换选中项，同步进度条、图标和文字颜色
        lin_mb.setOnClickListener {
            // Each row below sets type, moves the slider to the cached level, shows the "2" icon
            // variant for itself and the plain icons for the rest, and colours its own label
            // #5B1EFF and the others white. Mapping here: lin_mb 1, lin_mp 2, lin_sl 3, lin_dy 4,
            // lin_xl 5, lin_zl 6, lin_et 7, lin_sb 8, lin_zx 9, lin_xb 10, lin_seg 11, lin_sxeg
            // 12.
            type = 1
            white_rosy_process_yingke.setProgress(CacheData.beauty1)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb2
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_mp.setOnClickListener {
            // After beauty_cz_YiingKe, beauty2 is 80, so selecting this row shows 80 on the
            // slider.
            type = 2
            white_rosy_process_yingke.setProgress(CacheData.beauty2)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp2
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_sl.setOnClickListener {
            type = 3
            white_rosy_process_yingke.setProgress(CacheData.beauty3)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl2
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_dy is type 4 in this panel but type 6 in initBeautyHUoShan.
        lin_dy.setOnClickListener {
            type = 4
            white_rosy_process_yingke.setProgress(CacheData.beauty4)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy2
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_xl is type 5 here but type 4 in the HuoShan panel.
        lin_xl.setOnClickListener {
            type = 5
            white_rosy_process_yingke.setProgress(CacheData.beauty5)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl2
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_zl is type 6 here but type 5 in the HuoShan panel.
        lin_zl.setOnClickListener {
            type = 6
            white_rosy_process_yingke.setProgress(CacheData.beauty6)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl2
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_et.setOnClickListener {
            type = 7
            white_rosy_process_yingke.setProgress(CacheData.beauty7)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et2
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_sb is type 8 here but type 9 in the HuoShan panel.
        lin_sb.setOnClickListener {
            type = 8
            white_rosy_process_yingke.setProgress(CacheData.beauty8)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb2
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_zx.setOnClickListener {
            type = 9
            white_rosy_process_yingke.setProgress(CacheData.beauty9)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx2
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        lin_xb.setOnClickListener {
            type = 10
            white_rosy_process_yingke.setProgress(CacheData.beauty10)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb2
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_seg is type 11 here but type 8 in the HuoShan panel.
        lin_seg.setOnClickListener {
            type = 11
            white_rosy_process_yingke.setProgress(CacheData.beauty11)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg2
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#5B1EFF"))
            beauty_text12.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // lin_sxeg is type 12 here but type 13 in the HuoShan panel.
        lin_sxeg.setOnClickListener {
            type = 12
            white_rosy_process_yingke.setProgress(CacheData.beauty12)
            re_bg1.imageResource = R.mipmap.beauty_ic_mb
            re_bg2.imageResource = R.mipmap.beauty_ic_mp
            re_bg3.imageResource = R.mipmap.beauty_ic_sl
            re_bg4.imageResource = R.mipmap.beauty_ic_dy
            re_bg5.imageResource = R.mipmap.beauty_ic_xl
            re_bg6.imageResource = R.mipmap.beauty_ic_zl
            re_bg7.imageResource = R.mipmap.beauty_ic_et
            re_bg8.imageResource = R.mipmap.beauty_ic_sb
            re_bg9.imageResource = R.mipmap.beauty_ic_zx
            re_bg10.imageResource = R.mipmap.beauty_ic_xb
            re_bg11.imageResource = R.mipmap.beauty_ic_seg
            re_bg12.imageResource = R.mipmap.beauty_ic_sxeg2

            beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
            beauty_text12.setTextColor(Color.parseColor("#5B1EFF"))
        }

        // 拖动进度条时调整当前选中项的强度
        white_rosy_process_yingke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Forwards the whole-number progress and the selected type to beauty(), the same
            // dispatcher the HuoShan panel uses. For example, type 3 at 45 calls
            // beautyHelper.setRuddyHuoShan(45); CacheData is not updated on this path.
            override fun onProgressChanged(seekBar: SeekBar?, process: Int, fromUser: Boolean) {
                beauty(type, process)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    // Beauty option click: select the type, restore its cached level, highlight its icon and label
    private fun onBeautyYingKeType3Click(view: View) {
        // Same visual change as the lin_sl row in initBeautyYingKe, but it goes through
        // findViewOrNull with plain casts, so any missing view throws.
        type = 3
        (findViewOrNull(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty3
        (findViewOrNull(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (findViewOrNull(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (findViewOrNull(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl2)
        (findViewOrNull(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
        (findViewOrNull(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
        (findViewOrNull(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (findViewOrNull(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (findViewOrNull(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (findViewOrNull(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (findViewOrNull(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (findViewOrNull(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (findViewOrNull(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }

    private fun onBeautyYingKeType4Click(view: View) {
        // Same pattern for type 4: the slider shows beauty4, and re_bg4 and beauty_text4 are
        // highlighted.
        type = 4
        (findViewOrNull(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty4
        (findViewOrNull(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (findViewOrNull(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (findViewOrNull(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
        (findViewOrNull(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy2)
        (findViewOrNull(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl)
        (findViewOrNull(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (findViewOrNull(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (findViewOrNull(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (findViewOrNull(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (findViewOrNull(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (findViewOrNull(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (findViewOrNull(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }

    private fun onBeautyYingKeType5Click(view: View) {
        // Same pattern for type 5: the slider shows beauty5, and re_bg5 and beauty_text5 are
        // highlighted.
        type = 5
        (findViewOrNull(R.id.white_rosy_process_yingke) as MSeekBar).progress = CacheData.beauty5
        (findViewOrNull(R.id.re_bg1) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mb)
        (findViewOrNull(R.id.re_bg2) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_mp)
        (findViewOrNull(R.id.re_bg3) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sl)
        (findViewOrNull(R.id.re_bg4) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_dy)
        (findViewOrNull(R.id.re_bg5) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xl2)
        (findViewOrNull(R.id.re_bg6) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zl)
        (findViewOrNull(R.id.re_bg7) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_et)
        (findViewOrNull(R.id.re_bg8) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sb)
        (findViewOrNull(R.id.re_bg9) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_zx)
        (findViewOrNull(R.id.re_bg10) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_xb)
        (findViewOrNull(R.id.re_bg11) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_seg)
        (findViewOrNull(R.id.re_bg12) as ImageView).setImageResource(com.zysj.tcyda.R.mipmap.beauty_ic_sxeg)
        (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#5B1EFF"))
        (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
        (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
    }

    // Selects beauty item 12 in the YingKe beauty panel
    @SensorsDataInstrumented
    private fun onBeautyYingKe12Click(view: View) {
        // Same steps as the lin_sxeg row in initBeautyYingKe, then the clicked view is passed to
        // SensorsDataAutoTrackHelper.trackViewOnClick.
        type = 12
        white_rosy_process_yingke.setProgress(CacheData.beauty12)
        re_bg1.imageResource = R.mipmap.beauty_ic_mb
        re_bg2.imageResource = R.mipmap.beauty_ic_mp
        re_bg3.imageResource = R.mipmap.beauty_ic_sl
        re_bg4.imageResource = R.mipmap.beauty_ic_dy
        re_bg5.imageResource = R.mipmap.beauty_ic_xl
        re_bg6.imageResource = R.mipmap.beauty_ic_zl
        re_bg7.imageResource = R.mipmap.beauty_ic_et
        re_bg8.imageResource = R.mipmap.beauty_ic_sb
        re_bg9.imageResource = R.mipmap.beauty_ic_zx
        re_bg10.imageResource = R.mipmap.beauty_ic_xb
        re_bg11.imageResource = R.mipmap.beauty_ic_seg
        re_bg12.imageResource = R.mipmap.beauty_ic_sxeg2
        beauty_text1.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text2.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text3.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text4.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text5.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text6.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text7.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text8.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text9.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text10.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text11.setTextColor(Color.parseColor("#FFFFFF"))
        beauty_text12.setTextColor(Color.parseColor("#5B1EFF"))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs one heartbeat. Code 0 updates the counters, starlight text, manage button and guest
     * list, schedules the next beat for viewers, and runs the joined-group check while isJoinRoom
     * is false. A kicked message does nothing and schedules nothing. Codes 2 and 7 stop the
     * anchor's push and show the forbid dialog; any other code shows the message and closes the
     * room. Example: data.a = 15 sets heart_time to 15 and posts message 101 in 15000 ms.
     */
    fun LiveHeart() {
        apiService.refreshLiveRoomData(UserReq(CacheData.mUserId, otherid))
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({
                logIfEnabled { LogUtil.d(TAG, "LiveHeart:$it") }
                if (it.code == 0) {
                    heart_time = it.data.a
                    live_user_num.text = it.data.b
                    // A data.c above 0 shows the level row; the level text and icon are set in
                    // both branches.
                    if (it.data.c > 0) {
                        live_anchor_lin.visibility=View.VISIBLE
                        live_anchor_level.text ="" + it.data.c
                        GlideUtilNew.load(live_anchor_level_icon,it.data.f)
                    } else {
                        live_anchor_lin.visibility=View.GONE
                        live_anchor_level.text ="" + it.data.c
                        GlideUtilNew.load(live_anchor_level_icon,it.data.f)
                    }
                    live_starlight_text.text = it.data.d
                    // A data.g of 1 or 2 shows the manage button; any other value hides it.
                    if (it.data.g == 1 || it.data.g == 2) {
                        live_manage.visibility = View.VISIBLE
                    } else {
                        live_manage.visibility = View.GONE
                    }
                    guestData.clear()
                    guestData.addAll(it.data.e)
                    guestAdapter.notifyDataSetChanged()
                    if (userType == 2) {//观众端
                        mHandler.sendEmptyMessageDelayed(101, it.data.a * 1000L)
                    }
                    // The joined-group lookup runs only while isJoinRoom is false. joinRoom() is
                    // called only when the room's group ID (roomInfo.b) is one of the joined group IDs.
                    if (!isJoinRoom) {
                        // Error 6017 from the lookup also calls joinRoom. With no match and no
                        // error, nothing is joined on this beat, and the next successful beat
                        // checks again.
                        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                            override fun onSuccess(groupInfo: List<V2TIMGroupInfo>?) {
                                logIfEnabled { LogUtil.d(TAG, "getJoinedGroupList:" + groupInfo?.size) }
                                if (groupInfo != null) {
                                    for (i in groupInfo.indices){
                                        if(groupInfo[i].groupID == roomInfo?.b){
                                            joinRoom()
                                            break
                                        }
                                    }
                                }
                            }

                            override fun onError(error: Int, desc: String?) {
                                logIfEnabled { LogUtil.d(TAG, "getJoinedGroupList error:$error $desc") }
                                if(error==6017){
                                    joinRoom()
                                }
                            }
                        })
                    }
                } else if (it.msg == "您已被踢出直播间") {

                } else if (it.code == 2 || it.code == 7) {//账号已被封禁
                    if (userType == 1) {//主播端停止推流
                        mLivePusher?.stopPush()
                    }
                    ForbidDialogManager.show(it.msg, it.code)
                } else {
                    ToastUtil.showToast(it.msg)
                    finishActivity()
                }
            }, {
                // A failure after RetryWithDelay gives up is logged, and on the viewer side the
                // heartbeat is scheduled again with the last known interval.
                logIfEnabled { LogUtil.d(TAG, "LiveHeart error:" + it.message) }
                if (userType == 2) {
                    mHandler.sendEmptyMessageDelayed(101, heart_time * 1000L)
                }
            })
    }




    /**
     * Teardown order: clear the call and owner ids and isLive, unregister viewers from EventBus,
     * stop the player, stop the pusher's virtual camera, push and camera, clear the messages, drop
     * the animator listeners, cancel the timer task and the timer, remove both IM listeners, and
     * drop pending heartbeats.
     */
    override fun onDestroy() {
        super.onDestroy()
        logIfEnabled { LogUtil.d(TAG, "onDestroy" + otherid) }
        callUserId = 0
        CacheData.anchorId = 0
        com.callenia.baselibrary.utils.CacheData.isLive = 0
        if (userType == 2) {
            EventBus.getDefault().unregister(this)
        }
        mLivePlayr?.stopPlay()
        if (mLivePusher != null) {
            mLivePusher?.stopVirtualCamera() //停止虚拟摄像头
            mLivePusher?.stopPush() //停止推流
            mLivePusher?.stopCamera() // 结束采集
        }
        messageData.clear()
        animator?.removeAllListeners()
        mTimerTask?.cancel()
        mTimer?.cancel()
        if (groupListener != null)
            V2TIMManager.getInstance().removeGroupListener(groupListener)
        if (simpleMsgListener != null)
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
        mHandler.removeMessages(101)
    }

    /** Joins the room's IM group (roomInfo.b, the id onGroupDismissed checks); marks the room joined on success. */
    private fun joinRoom() {
        // Joins with an empty message. A failure is only logged, so isJoinRoom stays false and the
        // next successful heartbeat tries again.
        V2TIMManager.getInstance().joinGroup(roomInfo?.b, "", object : V2TIMCallback {
            override fun onSuccess() {
                isJoinRoom = true
            }

            override fun onError(code: Int, desc: String?) {
                logIfEnabled { LogUtil.d(TAG, "joinGroup error:$code $desc") }
            }
        })
    }

    /**
     * Plays one SVGA URL in animationView1. An empty URL or a detached fragment returns without
     * touching isplay. On finish, the head of list is removed and the new head plays; when the
     * list runs out, the view is stopped. step() keeps isplay true while frames advance.
     */
    private fun loadAnimation(svgaUrl: String?) {
        if (TextUtils.isEmpty(svgaUrl)) {
            return
        }
        if (activity == null) {
            return
        }

        isplay = true
        val animHandler = GiftAnimView(
            animationView1,
            activity
        )
        animHandler.loadAnimation(svgaUrl!!, false, object : GiftAnimListener.PlayFinishListener {
            override fun finished() {
                isplay = false
                if (null != list && list!!.size > 0) {
                    list!!.removeAt(0)
                    if (null != list && list!!.size > 0) {
                        loadAnimation(list!![0])
                    } else {
                        animationView1?.stopAnimation(true)
                    }
                } else {
                    animationView1?.stopAnimation(true)
                }
            }

            override fun step() {
                isplay = true
            }
        })
    }

    /**
     * Only the picker's CHOOSE_REQUEST is handled. The first local path is uploaded and any others
     * are ignored; an IOException is printed and nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                val mSelectList = PictureSelector.obtainSelectorList(data);
                val localPath: List<String>? =
                    PictureSelectorUtils.getPhotoLocalPath(mSelectList)
                if (localPath != null && !localPath.isEmpty()) {
                    val pathJpg = localPath[0]
                    uploadImg(pathJpg)//上传图片
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Viewers stop playback and pending heartbeats. When firstjoin is false, the IM listeners are
     * removed and EventBus is unregistered; onResume registers again. isnext is set so that the
     * next resume fetches the room. Cancelling a running Android animator also fires
     * onAnimationEnd, so the banner is hidden and viplist advances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveItemStartEve(event: LiveItemStart) {
        if (userType == 2) {
            mLivePlayr?.stopPlay()
            mHandler.removeMessages(101)
        }
        if(!event.firstjoin){
            if (groupListener != null)
                V2TIMManager.getInstance().removeGroupListener(groupListener)
            if (simpleMsgListener != null)
                V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
            EventBus.getDefault().unregister(this)
        }
        if(event.userid==otherid){
            logIfEnabled { LogUtil.d(
                TAG,
                "LiveItemStar--旧的"+ event.firstjoin
            ) }
        }else{
            logIfEnabled { LogUtil.d(
                TAG,
                "LiveItemStar--新的"+ event.firstjoin
            ) }
        }

        isnext = true
        animator!!.cancel()
    }

    /**
     * Stops the ringtone first. Only a user who is not the room owner (mUserId differs from
     * CacheData.anchorId) handles the call; otherwise the event ends here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LiveCallEve(event: LiveCallEve) {
        RingToneHelper.getInstance().stop("47")
        if (CacheData.mUserId != CacheData.anchorId) {
            // A time of 0 clears the caller and finishes callPanelTimer directly, without a request.
            if (event.time == 0L) {
                callUserId = 0
                callPanelTimer?.onFinish()
            } else {
                apiService.getLiveRoomUserInfo(getLiveRoomUserInfoReq(CacheData.mUserId, otherid, event.userid.toLong()))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({
                        logIfEnabled { LogUtil.d(TAG, "LiveCallEve" + event.userid + "--" + it.msg) }
                        // The result goes to onLiveCallResult, which sets callUserId only on code
                        // 0. Errors go to onLiveCallError.
                        onLiveCallResult(event, it)
                    }, {
                        onLiveCallError(it)
                    })
            }
        }
    }

    /**
     * Fills the call panel with the caller's name and avatar, stores callUserId, and shows the
     * panel with an 8000 ms countdown. save_time starts at 8 and drops by 1 on each tick, so the
     * first tick shows "7s". onFinish hides the panel, and the reject and answer buttons call it
     * early. Any other code only shows the message.
     */
    private fun onLiveCallResult(event: LiveCallEve, result: HttpResult<*>) {
        logIfEnabled { LogUtil.d(TAG, "liveCall：" + result.toGson()) }
        if (result.code == 0) {
            requireView().findViewById<TextView>(R.id.live_call_name).setText((result.data as getLiveRoomUserInfoData).b)
            GlideUtilNew.loadRound(requireView().findViewById<ImageView>(R.id.live_call_img),result.data.c, GlideEnum.ALL, 8)
            callUserId = event.userid.toLong()
            requireView().findViewById<RelativeLayout>(R.id.live_call_re).visibility = View.VISIBLE
            var save_time = 8
            callPanelTimer = object : MyCountDownTimer() {
                override fun onTick(millisUntilFinished: Long) {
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

    /**
     * A user-card event only closes the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UsercardEve(event: UsercardEve) {
        hideSoftKeyboard()
    }

    /**
     * Viewers take both IM listeners off and stop playback. onResume restores them, by re-adding
     * the listeners when isnext is false or through showLiveView's LiveRoomListener after a fetch.
     * The anchor keeps pushing.
     */
    override fun onPause() {
        super.onPause()
        logIfEnabled { LogUtil.d(TAG, "onPause ") }
        Constants.isOnLiveRoom = false
        if (userType == 2) { //观众端去除监听
            V2TIMManager.getInstance().removeGroupListener(groupListener)
            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
            mLivePlayr?.stopPlay()
        }
    }


    /**
     * Only what 101 runs a heartbeat; any other message is ignored.
     */
    override fun handleMsg(msg: Message?) {
        if (msg != null && msg.what == 101) {
            logIfEnabled { LogUtil.d(TAG, "handleMsg") }
            LiveHeart()
        }
    }

    /**
     * Common exit path: hide the keyboard, reset isLive, stop the pusher if there is one, then
     * call finishAndRemoveTask on the host activity. onDestroy stops the pusher again.
     */
    fun finishActivity() {
        hideSoftKeyboard()
        com.callenia.baselibrary.utils.CacheData.isLive = 0
        mLivePusher?.let {
            it?.stopVirtualCamera()
            it?.stopPush()
            it?.stopCamera()
        }
        activity?.finishAndRemoveTask()
    }

    /**
     * Uploads a picked cover. The file name is the current time in milliseconds plus ".png",
     * uploaded under "client/liveCover/". On success, the key "client/liveCover/" + userId + "_" +
     * fileName is sent to uploadLiveRoomCover, and on code 0 the full URL (mOssPath plus that key)
     * is loaded into the cover image. For example, user 7 and file 123.png give the key
     * client/liveCover/7_123.png.
     */
    fun uploadImg(img: String) {
        val fileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload2("client/liveCover/", fileName, img, 1, object : UploadListener {
            override fun uploadSuccess(fileName: String, fileType: Int) {
                var serverPicUrl = CacheData.mOssPath + "client/liveCover/" + CacheData.mUserId + "_" + fileName
                logIfEnabled { LogUtil.d(TAG, "uploadSuccess：fileName：$fileName") }
                val disposable =
                    apiService
                        .uploadLiveRoomCover(uploadLiveRoomCoverReq(CacheData.mUserId, "client/liveCover/" + CacheData.mUserId + "_" + fileName))
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())


                disposable.subscribe({ result ->
                    logIfEnabled { LogUtil.d(TAG, "uploadLiveRoomCover: " + result.toGson()) }
                    if (result.code == 0) {
                        GlideUtilNew.load(requireView().findViewById<ImageView>(R.id.live_cover_img),serverPicUrl)
                        ToastUtil.showToast(result.msg)
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e ->
                    logIfEnabled { LogUtil.e(TAG, e.printStackTrace().toString()) }
                })

            }

            // An upload failure only shows its message; nothing is sent to the server.
            override fun uploadFail(errMsg: String) {
                ToastUtil.showToast(errMsg)
            }

            override fun uploadProgress(uploadSize: Long, totalSize: Long) {
            }
        }, requireActivity(), CacheData.mUserId)
    }

    /**
     * Shows one entry banner: vip mark, background, avatar, text, name, wealth level, a 6000 ms
     * fade-in on the shared animator, and the ride animation when rideUrl is non-empty. It returns
     * early when the view is gone and never removes the entry from viplist.
     */
    fun playVipAnim(event: LiveRoomTextMsg) {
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
        // The local animator is this single fade-in; this.animator is the shared set whose end
        // listener advances viplist.
        val animator = ObjectAnimator.ofFloat(requireView().findViewById<RelativeLayout>(R.id.live_join_anim_lin), "alpha", 0f, 1f, 1f, 1f).setDuration(6000)
        this.animator.play(animator)
        this.animator.start()


        // The ride view is hidden again when its animation finishes, or right away when there is
        // no ride URL.
        if (view?.findViewById<SVGAImageView>(R.id.live_join_svga) != null) {
            if (event.rideUrl != null && event.rideUrl != "") {
                requireView().findViewById<SVGAImageView>(R.id.live_join_svga).visibility = View.VISIBLE
                GiftAnimView(requireView().findViewById<SVGAImageView>(R.id.live_join_svga), activity).loadAnimation(event.rideUrl, false, object : GiftAnimListener.PlayFinishListener {
                    override fun step() {

                    }

                    override fun finished() {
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
     * Handles a type 2 command. The anchor ends the live with endLive and, only on code 0, opens
     * EndLiveActivity type 1 with the end data and the command's title and content; other codes
     * keep the anchor in the room. Viewers request their end page: code 0 opens type 2, and any
     * other code still closes the room with the message.
     */
    fun CmdMsg(bean: LiveRoomCMDMsg) {
        if (userType == 1) {
            apiService
                .endLive(UserId(CacheData.mUserId))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe {
                    logIfEnabled { LogUtil.d(TAG, "endLive：" + it.toGson()) }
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
            apiService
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
                        finishActivity()
                        ToastUtil.showToast(it.msg)
                    }
                }
        }
    }

    /**
     * Asks for camera, microphone and storage, then branches in the callback. A result of 1 with
     * userType 1 starts the preview pusher, loads the start page and shows the pre-live close
     * button. A result of 1 with any other role shows the live close button and creates the
     * player. Any other result shows a no-permission toast and the pre-live close button.
     */
    fun permissionInit() {
        val callbackInt: (Int) -> Unit = { result ->
            if (result == 1) {
                if (userType == 1) {
                    //开播
                    startLiveInit()
                    val disposable =
                        apiService
                            .startLivePage(UserId(CacheData.mUserId))
                            .compose(SchedulerUtils.ioToMain())
                            .retryWhen(RetryWithDelay())

                    disposable.subscribe { result ->
                        logIfEnabled { LogUtil.d(TAG, "startLivePage: " + result.toGson()) }
                        if (result.code == 0) {
                            // isLive 2 marks the start page as loaded; showLiveView sets it to 1
                            // when the anchor goes live.
                            com.callenia.baselibrary.utils.CacheData.isLive = 2
                            // The !! reads on data and data.c throw if the server omits them on
                            // code 0.
                            startPageInfo = result.data!!
                            // data.c decides whether the location row is shown; data.h, when
                            // non-empty, pre-fills the room name.
                            if (result.data!!.c!!) {
                                requireView().findViewById<LinearLayout>(R.id.live_location_lin).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.live_location_lin).visibility = View.GONE
                            }
                            GlideUtilNew.loadRound(requireView().findViewById<ImageView>(R.id.live_cover_img),result.data!!.a,GlideEnum.ALL,6)
                            if (startPageInfo?.h != null && startPageInfo?.h != "") {
                                requireView().findViewById<EditText>(R.id.live_edit_roomname).setText(startPageInfo?.h)
                            }
                        }
                    }
                    // The close buttons are swapped right away, before the start page responds.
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
        // and restarts playback from roomInfo's stream address.
        if (event.isConnected){
            if (userType == 1){//主播端
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).setImageResource(com.zysj.tcyda.R.mipmap.living_icon_wifi)
            }else{
                requireView().findViewById<SVGAImageView>(R.id.live_loding_bg).visibility = View.GONE
                mLivePlayr?.startLivePlay(roomInfo?.a)
            }
        }else{
            if (userType == 1){//主播端
                requireView().findViewById<ImageView>(R.id.live_wifi_icon).setImageResource(com.zysj.tcyda.R.mipmap.living_icon_nowifi)
            }else{
                requireView().findViewById<SVGAImageView>(R.id.live_loding_bg).visibility = View.VISIBLE
            }

            // The toast appears on every disconnect event, for both sides.
            ToastUtil.showToast("当前无网络连接，请检查网络")
        }

    }

    /**
     * Redraws the beauty and filter panel for one selected type. The type picks the slider range,
     * the stored value shown on white_rosy_process_huoshan, and which entry in its group is
     * marked. Every view comes from findViewOrNull and is cast with a plain `as`, so a
     * lookup that yields null or a view of another class throws instead of being skipped. Call
     * this only while the fragment's view exists and its layout carries every id used here. It
     * changes views, so it must run on the main thread. CacheData is only read here, never
     * written, so repeated calls with the same type redraw the same state. View ids come from
     * zyxd.fish.live.R, while the drawables are referenced through com.zysj.tcyda.R; changing the
     * import does not move the drawables.
     */
    fun setbeautyValHuoShan(type: Int) {
        // Types 20 and 31, the two entries applied with a fixed 0, hide beauty_top_lin; every
        // other type shows it.
        if (type == 20 || type == 31) {
            (findViewOrNull(R.id.beauty_top_lin) as LinearLayout).visibility = View.GONE
        } else {
            (findViewOrNull(R.id.beauty_top_lin) as LinearLayout).visibility = View.VISIBLE
        }
        when (type) {
            // Types 3 and 5 to 13 get -50..50 labels and a negative-capable bar; every other type
            // gets 0..100 and a plain bar. For example, type 4 shows 0..100 and type 5 shows
            // -50..50.
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                (findViewOrNull(R.id.beauty_right_text) as TextView).text = "50"
                (findViewOrNull(R.id.beauty_left_text) as TextView).text = "-50"
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setNegativeable(true)
            }

            else -> {
                (findViewOrNull(R.id.beauty_right_text) as TextView).text = "100"
                (findViewOrNull(R.id.beauty_left_text) as TextView).text = "0"
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setNegativeable(false)
            }
        }
        // Each item case sets the bar to that item's CacheData value times 0.01, gives its own
        // icon rank_bg_beauty2 and the rest rank_bg_beauty, and paints its label white and the
        // rest #8E8E93. Filter and makeup views are left alone. Example: type 1 with beauty1 = 50
        // sets 0.5.
        when (type) {
            //美颜moxing
            1 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty1 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 2 highlights re_bg2 and beauty_text2; after a reset, beauty2 = 50 shows as 0.5.
            2 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty2 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 3 highlights re_bg3; the reset value 65 shows as 0.65 on the negative-capable
            // bar.
            3 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty3 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 4 highlights re_bg4 on a 0..100 bar; the reset value 10 shows as 0.1.
            4 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty4 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 5 highlights re_bg5; the reset value 60 shows as 0.6 on the negative-capable
            // bar.
            5 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty5 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 6 highlights re_bg6; the reset value 64 shows as 0.64.
            6 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty6 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 7 highlights re_bg7; the reset value 55 shows as 0.55.
            7 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty7 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 8 highlights re_bg8; the reset value 60 shows as 0.6.
            8 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty8 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 9 highlights re_bg9; the reset value 69 shows as 0.69.
            9 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty9 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 10 highlights re_bg10; the reset value 50 shows as 0.5.
            10 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty10 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 11 highlights re_bg11; the reset value 50 shows as 0.5.
            11 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty11 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 12 highlights re_bg12; the reset value 50 shows as 0.5.
            12 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty12 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 13 is the last negative-capable item; it highlights re_bg13, and its reset
            // value 57 shows as 0.57.
            13 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty13 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 14 is back on the 0..100 bar; it highlights re_bg14, and its reset value 50
            // shows as 0.5.
            14 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty14 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 15 highlights re_bg15; the reset value 50 shows as 0.5.
            15 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty15 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 16 highlights re_bg16; the reset value 0 shows as 0.
            16 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty16 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 17 highlights re_bg17; the reset value 0 shows as 0.
            17 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.beauty17 * 0.01).toFloat())
                (findViewOrNull(R.id.re_bg1) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg2) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg3) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg4) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg5) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg6) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg7) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg8) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg9) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg10) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg11) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg12) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg13) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg14) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg15) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg16) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty)
                (findViewOrNull(R.id.re_bg17) as ImageView).setBackgroundResource(com.zysj.tcyda.R.drawable.rank_bg_beauty2)

                (findViewOrNull(R.id.beauty_text1) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text2) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text3) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text4) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text5) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text6) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text7) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text8) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text9) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text10) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text11) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text12) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text13) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text14) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text15) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text16) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text17) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
            //滤镜模型
            20 -> {
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }

            // In the filter cases, the marker index is type - 19 and the white label index is type
            // - 1, so 21 shows line_bg2 and whitens beauty_text20. Case 20 above marks line_bg1
            // and whitens beauty_text30 without touching the bar, whose row it hides.
            21 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_1 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 22 marks line_bg3, whitens beauty_text21, and shows filter_2 on the bar.
            22 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_2 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 23 marks line_bg4, whitens beauty_text22, and shows filter_3.
            23 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_3 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 24 marks line_bg5, whitens beauty_text23, and shows filter_4.
            24 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_4 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 25 marks line_bg6, whitens beauty_text24, and shows filter_5.
            25 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_5 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 26 marks line_bg7, whitens beauty_text25, and shows filter_6.
            26 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_6 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 27 marks line_bg8, whitens beauty_text26, and shows filter_7.
            27 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_7 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 28 marks line_bg9, whitens beauty_text27, and shows filter_8.
            28 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_8 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 29 marks line_bg10, whitens beauty_text28, and shows filter_9.
            29 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_9 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 30 marks line_bg11, whitens beauty_text29, and shows filter_10.
            30 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_10 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 31 marks styteline_bg1 and whitens beauty_text31. The bar is not touched, and
            // its row is hidden for this type.
            31 -> {
                (findViewOrNull(R.id.styteline_bg1) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.styteline_bg2) as TextView).visibility = View.GONE

                (findViewOrNull(R.id.beauty_text31) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                (findViewOrNull(R.id.beauty_text32) as TextView).setTextColor(Color.parseColor("#8E8E93"))
            }

            // Type 32 marks line_bg12 and whitens beauty_text33, leaving beauty_text20 to
            // beauty_text30 grey; the bar shows filter_11.
            32 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_11 * 0.01).toFloat())
                (findViewOrNull(R.id.line_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg2) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg3) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg4) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg5) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg6) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg7) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg8) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg9) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg10) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg11) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.line_bg12) as TextView).visibility = View.VISIBLE

                (findViewOrNull(R.id.beauty_text20) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text21) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text22) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text23) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text24) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text25) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text26) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text27) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text28) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text29) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text30) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text33) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }

            // Type 33 marks styteline_bg2, whitens beauty_text32, and shows filter_12 on the bar;
            // the reset value 50 shows as 0.5.
            33 -> {
                (findViewOrNull(R.id.white_rosy_process_huoshan) as ProgressBar).setProgress((CacheData.filter_12 * 0.01).toFloat())
                (findViewOrNull(R.id.styteline_bg1) as TextView).visibility = View.GONE
                (findViewOrNull(R.id.styteline_bg2) as TextView).visibility = View.VISIBLE
                (findViewOrNull(R.id.beauty_text31) as TextView).setTextColor(Color.parseColor("#8E8E93"))
                (findViewOrNull(R.id.beauty_text32) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    // Runs the block only when logging is enabled
    fun logIfEnabled(block: () -> Unit) {
        // The caller builds the block in every case; only running it depends on
        // ConfigValue.openLog().
        if (ConfigValue.openLog()) {
            block()
        }
    }

    /**
     * Negative levels skip the icon entirely. Otherwise ChatResourceLoader maps the level to a
     * resource, and the placeholder shows until it loads.
     */
    private fun setRichIcon(lev: Int, view: View) {
        if (lev >= 0) {
            val iv = view.findViewById<ImageView>(R.id.ivLevelIcon)
            val id = ChatResourceLoader.getChatRoomWealthLevelBg(lev)
            ImageLoaderUtils.loadRoundIcon(iv, id, placeholderResId = R.mipmap.mine_grade_default_bg)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Beauty_cz(event: Beauty) {
    }

    /**
     * Layout resource handed to BaseFragment; every view id looked up in this class is expected to
     * be in it.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_live_fragment_tencent
    }

    override fun lazyLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
