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

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class LiveRoomFragment : BaseFragment(), WeakHandler.IHandler {
    private var mLivePusher: V2TXLivePusherImpl? = null
    private var mLivePlayr: V2TXLivePlayerImpl? = null
    var userType:Int = 0
    private var liveData1: startliveData? = null // 开播接口
    var liveData2: getLiveRoomInfoData? = null // 获取直播间详情
    private var liveData3: startlivepageData? = null // 管理页直播状态
    private var isJoinRoom:Boolean = false // 是否同意加入直播间
    var otherid:Long = 0 // 约聊id
    var old_userid = 0L
    private var iswechat = false
    private var iswechatfriend = false
    private var messageAdapter: LiveMsgAdapter? = null
    private var groupListener:V2TIMGroupListener? =  null
    private var simpleMsgListener:V2TIMSimpleMsgListener? =  null

    companion object {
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

    fun LiveRoomListener(){
        groupListener = object : V2TIMGroupListener(){
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
            }

            override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
                super.onMemberLeave(groupID, member)
                logIfEnabled { Log.i(TAG, "群成员退出群聊房===>${groupID}") }
            }

            override fun onTopicDeleted(groupID: String?, topicIDList: MutableList<String>?) {
                super.onTopicDeleted(groupID, topicIDList)
            }

            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                if (userType == 2){
                    if (groupID == liveData2?.b){ // 退出直播间
                        logIfEnabled { Log.i(TAG, "退出直播间===>${groupID}") }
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
                                        intent.putExtra("userid", CacheData.anchorId)
                                        intent.putExtra("type", 2)
                                        intent.putExtra("end_live_data", result.data as Serializable?)
                                        startActivity(intent)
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
        V2TIMManager.getInstance().addGroupListener(groupListener)
        simpleMsgListener = object :  V2TIMSimpleMsgListener(){
            override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text)
            }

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
                val data = String(customData!!)
                if (data.contains("Live:Text")) { // 文本
                    val textMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    val liveRoomTextMsg: LiveRoomTextMsg = Gson().fromJson<LiveRoomTextMsg>(Gson().toJson(textMsg.body),LiveRoomTextMsg::class.java)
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
                        if (view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message) != null){
                            view?.findViewById<MaxHeightRecyclerView>(R.id.lv_message)?.scrollToPosition(messageData.size-1)
                        }
                    }
                }
                if (data.contains("Live:System")) { // 系统
                    if (data.contains("已被踢出直播间") && data.contains(CacheData.mNick.toString())){
                        DialogHelper().showTipsDialog(activity!!,"您已被踢出直播间",{
                            leaveRoom() })
                    }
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

                    val giftmsg: LiveRoomGiftMsg = Gson().fromJson<LiveRoomGiftMsg>(Gson().toJson(giftMsg.body),LiveRoomGiftMsg::class.java)

                    val sendGiftBean = SendGiftBean(giftmsg.headImage,giftmsg.userId,giftmsg.giftId,giftmsg.nickname,giftmsg.giftName,giftmsg.giftUrl,3000L)
                    sendGiftBean.theSendGiftSize = giftmsg.giftNum
                    if (view?.findViewById<RewardLayout>(R.id.live_gift_content) == null){
                        return
                    }
                    view?.findViewById<RewardLayout>(R.id.live_gift_content)?.put(sendGiftBean)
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
                if (data.contains("Live:Cmd")) { // 自定义指令
                    val cmdMsg = Gson().fromJson(data, LiveRoomMsg::class.java)
                    val liveRoomCMDMsg: LiveRoomCMDMsg = Gson().fromJson<LiveRoomCMDMsg>(Gson().toJson(cmdMsg.body),LiveRoomCMDMsg::class.java)
                    if (liveRoomCMDMsg.targetUserId == -1L){ // 所有人
                        if (liveRoomCMDMsg.type == 2){ // 自定义指令
                            CmdMsg(liveRoomCMDMsg)
                        }else{ // 弹窗
                            DialogHelper().showTipsDialog2(activity!!,liveRoomCMDMsg.title,liveRoomCMDMsg.content,{})
                        }
                    }else if (liveRoomCMDMsg.targetUserId != 0L && (CacheData.mUserId == liveRoomCMDMsg.targetUserId)){ // 当前用户
                        if (liveRoomCMDMsg.type == 2){ // 自定义指令
                            CmdMsg(liveRoomCMDMsg)
                        }else{ // 弹窗
                            DialogHelper().showTipsDialog2(activity!!,liveRoomCMDMsg.title,liveRoomCMDMsg.content,{})
                        }
                    }
                }
            }
        }
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)

        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationEnd(animator: Animator) {
                logIfEnabled { Log.i(TAG, "直播间播放用户vip入场===>3") }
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

    var ismore = false
    private val TAG = "LiveRoomFragment"
    var httpDownloader = HttpDownloader()
    private val mHandler: WeakHandler = WeakHandler(this)

    var onepd = true
    var type = 1
    var textureheight = 1256

    private var dataList: MutableList<banner> = mutableListOf()
    private var messageData: MutableList<LiveRoomMsg> = mutableListOf()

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

    var callUserId:Long = 0

    /**
     * 开启计时
     *
     */
    private var timer1: MyCountDownTimer? = null
    private var consumeTime = 0
    private var second = 0
    private var isplay = false

    private var heart_time = 10

    private val mGiftUtils by lazy{
        createGiftUtils()
    }

    private val mTimer by lazy {
        createTimer()
    }

    private val apiService by lazy {
        createApiService()
    }

    private val beautyHelper by lazy{
        createBeautyHelper()
    }
    private val mTimerTask by lazy{
        liveRoomTimerTask()
    }
    private var reshape:Array<String> = beautyHelper.reshape
    private var mRunnable: Runnable? = Runnable {  }
    private var list: MutableList<String> = mutableListOf()
    private var isnext = true
    var animator = AnimatorSet()
    var viplist: MutableList<LiveRoomTextMsg> = mutableListOf()
}
