/*
 * Keeps the current voice room's details and drives both the RTC engine and a server heartbeat for
 * that room. initChatRoomArgs sets up the engine, registers this object as its event listener and
 * starts the heartbeat loop. enterRoom then joins the RTC room. handleExitRoom chooses between a
 * close request and an exit request, and a successful answer runs onExitRoomSuccess, which tears
 * down engine, heartbeat and local state together. The heartbeat runs through three layers:
 * startHeartbeat loops, makeHeartbeatRequest retries, and requestRoomHeartbeat converts a server
 * failure into ApiException. When the retries are used up, the loop ends with a disconnect dialog.
 * RTC callbacks publish volume and network quality through MutableResult fields for observers.
 */
package com.daltavia.pins_chatroom.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.http.exception.ApiException
import com.hjq.window.EasyWindowManager
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomHeartbeatBean
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.event.ChatRoomResetEvent
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.bean.ChatRoomRecommendBean
import com.daltavia.pins_common.bean.request.ChatRoomCheckCreateReq
import com.daltavia.pins_common.repsitory.request.CommonRepository
import com.daltavia.pins_rtc.bean.NetworkQuality
import com.daltavia.pins_rtc.bean.RoomParams
import com.daltavia.pins_rtc.interfaces.IAudioRTCEventListener
import com.daltavia.pins_rtc.interfaces.IRtcEngine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 全局语音房公共模块ViewModel
 */
class GlobalChatRoomViewModel : BaseViewModel(), IAudioRTCEventListener {
    private val TAG = "GlobalChatRoomViewModel"
    /**
     * 语音房详情信息
     */
    var mRoomDetails: ChatRoomEnterDetailsBean? = null
    /**
     * 房间开关麦状态【true闭麦，false打开】
     */
    var selfMuteMicStatus: Boolean = false

        /**
         * Only updateSelfMuteMicStatus writes this flag, and onExitRoomSuccess resets it to false.
         */
        private set

    var restartInfo: ChatRoomResetEvent? = null
        set(value) {
            field = value
        }

    /**
     * 用于请求服务器，如请求房间详细信息或退出房间
     */
    private val mRepository by lazy { ChatRoomPinsRepository.getInstance() }

    /**
     * 通用仓库
     */
    private val commonRepository by lazy { CommonRepository() }

    /**
     * 心跳间隔
     */
    private val HEART_TIME_INTERVAL_DEF = 20
    /**
     * Seconds to wait between successful beats. It starts at 20, and each successful response with
     * data replaces it with the server's heartTime, so a heartTime of 30 gives a 30000 ms delay.
     */
    private var mHeartTime = HEART_TIME_INTERVAL_DEF
    /**
     * One request object is reused for every beat, and its roomId and userId are overwritten
     * before each send.
     */
    private val heartbeatReq = ChatRoomBaseReq()
    /**
     * Holds the running heartbeat loop. It is null before the first start and after stopHeartbeat.
     */
    private var heartbeatJob: Job? = null
    private val trtcEngine by lazy { IRtcEngine.IRtcEngineInstance() }
    /**
     * Receives the response data after each successful beat and null after each failed attempt, so
     * observers may see several nulls before the loop gives up.
     */
    val mLiveData4HeartbeatResult = MutableResult<ChatRoomHeartbeatBean?>()
    val mLiveData4MicVolumeInfo by lazy { MutableResult<Any?>() }
    /**
     * 网络质量
     */
    val mLiveData4NetworkQuality by lazy { MutableResult<Any?>() }

    /**
     * 断线退房
     * 监听断线回调后，主动释放资源，再引导用户
     */
    private fun showDisconnectDialog() {
        // The close event goes out before the dialog is shown. If the room details are already
        // cleared, it carries room id 0.
        EventBusUtils.postEvent(ChatRoomCloseEvent(mRoomDetails?.roomId ?: 0L, true, 6))
        viewModelScope.launch {
            delay(500L)
            (ActivityUtils.getTopActivity() as? FragmentActivity)
                ?.let {
                    CommonTipsDialog.newInstance(
                        CommonTipsDialogConfig(
                            title = "友情提示",
                            content = "您已与服务器断开连接，请稍后重试",
                            rightBtnText = "我知道了"
                        ),
                        "断线退房"
                    ) { isRightOptionSelected ->
                        if (isRightOptionSelected) {
                            // Only the right button clears local room state. This runs
                            // onExitRoomSuccess without any server request.
                            resetRoomInfo()
                        }
                    }.show(it.supportFragmentManager, "DisconnectDialog")
                }
        }
    }

    /**
     * Shows the given tips on the top FragmentActivity. The empty callback means dismissing the
     * dialog changes no state here.
     */
    fun showKickedOutDialog(kickedOutTips: String, source: String) {
        viewModelScope.launch {
            (ActivityUtils.getTopActivity() as? FragmentActivity)
                ?.let {
                    CommonTipsDialog.newInstance(
                        CommonTipsDialogConfig(
                            title = "友情提示",
                            content = kickedOutTips,
                            rightBtnText = "我知道了"
                        ),
                        source
                    ) { }.show(it.supportFragmentManager, "KickedOutDialog")
                }
        }
    }

    fun requestChatRoomRecommend(callBack: (ChatRoomRecommendBean) -> Unit) {
        viewModelScope.launch {
            val result = commonRepository.requestRecommendRoom(
                ChatRoomCheckCreateReq(
                    AppAccountHelper.getUserId()
                )
            )
            when (result) {
                is HttpResult.Success -> {
                    // The callback runs only for a success with non-null data. A success with null
                    // data is dropped without a toast.
                    result.data?.let { callBack(it) }
                }

                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }

    fun requestPreCheckRoomInfo(roomId: Long, callBack: (Any?) -> Unit) {
        viewModelScope.launch {
            val result = mRepository.requestPreCheckRoomInfo(
                ChatRoomBaseReq().apply {
                    this.roomId = roomId
                    userId = AppAccountHelper.getUserId()
                }
            )
            when (result) {
                is HttpResult.Success -> {
                    // Unlike the recommend request, the callback also runs when the success data
                    // is null.
                    callBack(result.data)
                }

                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                }
            }
        }
    }

    /**
     * Used for the owner closing the room. On success, local teardown happens first, and the
     * optional reset event is posted afterwards on the default EventBus.
     */
    private fun requestCloseRoom(
        roomId: Long,
        roomType: Int,
        source: Int,
        wipePin: ChatRoomResetEvent?
    ) {
        viewModelScope.launch {
            val result = mRepository.requestCloseRoom(
                ChatRoomExitRoomReq(
                    AppAccountHelper.getUserId(),
                    roomId,
                    source
                )
            )
            when (result) {
                is HttpResult.Success -> {
                    onExitRoomSuccess("关房成功")
                    wipePin?.let {
                        EventBus.getDefault().post(wipePin)
                    }
                }

                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                    trackCloseRoomFailedEvent(result.errorCode)
                }
            }
        }
    }

    private fun requestExitRoom(roomId: Long, roomType: Int, source: Int, wipePin: ChatRoomResetEvent?) {
        viewModelScope.launch {
            val result = mRepository.requestExitRoom(
                ChatRoomExitRoomReq(
                    AppAccountHelper.getUserId(),
                    roomId,
                    source
                )
            )

            when (result) {
                is HttpResult.Success -> {
                    onExitRoomSuccess("退房成功")
                    wipePin?.let {
                        EventBus.getDefault().post(wipePin)
                    }
                }

                is HttpResult.Failure -> {
                    // A failed exit only records a tracking event: no toast, and room details and
                    // heartbeat stay as they were.
                    trackExitRoomFailedEvent(result.errorCode)
                }
            }
        }
    }

    fun initChatRoomArgs() {
        // The engine is initialised and the listener set on every call. Only the heartbeat start
        // is guarded.
        trtcEngine.init(ArmsUtils.getContext())
        trtcEngine.setRtcEventListener(this)
        //开启Loop循环心跳
        if (heartbeatJob?.isActive != true) {
            // This guard prevents two heartbeat loops from running at once; a loop that ended
            // after failed beats is started again.
            startHeartbeat()
        }
    }

    //进房
    fun enterRoom(
        voiceRoomStr: String,
        autoPublis: Boolean,
        sdkAppId: Int,
        appSig: String,
        privateKey: String
    ) {
        // The account's user id is passed to the engine as a string, while the room is identified
        // by voiceRoomStr rather than a numeric id.
        val params = RoomParams(
            roomId = voiceRoomStr,
            userId = AppAccountHelper.getUserId().toString(),
            autoPublish = autoPublis,
            sdkAppId = sdkAppId,
            appSig = appSig,
            privateKey = privateKey
        )
        trtcEngine.enterRoom(params)
    }

    //上麦、下麦
    fun updateSeatAction(onSeat: Boolean) {
        trtcEngine.switchRole(onSeat)
    }

    //打开、关闭麦克风
    fun updateMicSwitch(isOn: Boolean) {
        LogUtil.d(TAG, "当前的上下麦的状态 updateMicSwitch 2")
        trtcEngine.updateMicSwitch(isOn)
    }

    //静音所有人
    fun muteAllRemoteAudio(mute: Boolean) {
        trtcEngine.muteAllRemoteAudio(mute)
    }

    fun handleExitRoom(
        closeRoom: Boolean,
        source: Int = 0,
        wipePin: ChatRoomResetEvent? = null
    ) {
        // Does nothing when no room details are held. A close request is sent only if the user
        // owns the room and closeRoom is true. For example, an owner passing closeRoom = false
        // still sends an exit request.
        mRoomDetails?.let {
            if (isRoomOwner() && closeRoom) {
                requestCloseRoom(it.roomId, it.roomType, source, wipePin)
            } else {
                requestExitRoom(it.roomId, it.roomType, source, wipePin)
            }
        }
    }


    /**
     * 退房成功：释放房间资源
     */
    internal fun onExitRoomSuccess(reason: String) {
        // Teardown order: leave the RTC room, cancel the heartbeat, then clear the details. After
        // this, getRoomId returns 0 and isInTheRoom returns false. Finally the mute flag is reset
        // and all floating windows are cancelled.
        trtcEngine.exitRoom()
        stopHeartbeat("退房成功")
        mRoomDetails = null
        updateSelfMuteMicStatus(false)
        EasyWindowManager.cancelAllWindow()
    }

    fun resetRoomInfo() {
        onExitRoomSuccess("重置房间信息")
    }

    fun updateSelfMuteMicStatus(muted: Boolean) {
        selfMuteMicStatus = muted
    }

    /**
     * 房间语音信息
     * AudioVolumeInfo 代表每一位发言的主播信息，其中的 userId 为空代表自己的语音音量
     */
    override fun onUserVoiceVolume(infoArray: ArrayList<*>?, totalVolume: Int) {
        // Null or empty arrays are ignored, so observers keep the previous volume value.
        infoArray?.let {
            if (it.isNotEmpty()) {
                printLog("onUserVoiceVolume:totalVolume = $totalVolume  $infoArray")
                mLiveData4MicVolumeInfo.value = it
            }
        }
    }

    override fun enterRoomSuc() {
    }

    /**
     * 网络质量回调
     */
    override fun onNetworkQuality(quality: NetworkQuality?) {
        quality?.let {
            printLog("onNetworkQuality: NetworkQuality =====》 $it")
            // Only the quality field is published, not the whole NetworkQuality object.
            mLiveData4NetworkQuality.value = it.quality
        }
    }

    /**
     * 房间指定麦位改变回调
     */
    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        printLog("onUserAudioAvailable: userId == $userId available == $available")

    }

    /**
     * 房间出错回调
     */
    override fun onRoomError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        printLog("onRoomError: errCode = $errCode errMsg = $errMsg extraInfo = $extraInfo")

    }

    /**
     * Starts the heartbeat loop on viewModelScope and stores its Job, so stopHeartbeat or clearing
     * the ViewModel ends it. Callers should go through initChatRoomArgs, which skips this while a
     * loop is still running.
     */
    fun startHeartbeat() {
        // The Job runs on viewModelScope, so it is also cancelled when the ViewModel is cleared.
        heartbeatJob = viewModelScope.launch {
            while (true) {
                try {
                    makeHeartbeatRequest()
                } catch (e: Exception) {
                    // An ApiException means the server kept answering with failure through all
                    // five attempts. That ends the loop and leads to the disconnect dialog. Any
                    // other exception waits 10 seconds and starts a new round of attempts.
                    if (e is ApiException) break
                    delay(10_000L)
                    continue
                }
                // With the default interval this is 20 * 1000 = 20000 ms.
                delay(mHeartTime * 1000L)
            }
            //请求心跳接口重试多次都失败后，认为用户已断开连接
            showDisconnectDialog()
        }
    }

    private suspend fun makeHeartbeatRequest() {
        // Up to five attempts, with 3 s, 6 s, 12 s and 24 s waits between them. The 60 s cap is
        // never reached within five attempts. After the fifth failure, the last exception is
        // rethrown to startHeartbeat.
        var attempt = 0
        val maxAttempts = 5
        var delayTime = 3000L
        val maxDelayTime = 1000L * 60
        while (true) {
            try {
                // The result callback is ignored here. Success is signalled by returning, and
                // failure by the exception thrown inside.
                requestRoomHeartbeat { }
                return
            } catch (e: Exception) {
                if (++attempt == maxAttempts) {
                    throw e
                } else {
                    delay(delayTime)
                    delayTime = (delayTime * 2).coerceAtMost(maxDelayTime)
                }
            }
        }
    }


    private fun stopHeartbeat(reason: String) {
        // Clearing the reference as well as cancelling lets the guard in initChatRoomArgs start a
        // fresh loop later.
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    //停止Loop循环
    override fun onCleared() {
        super.onCleared()
        stopHeartbeat("onCleared")
        // The heartbeat stops first, then the RTC room is left. Nothing is sent to the server, so
        // exiting on the server is left to handleExitRoom.
        trtcEngine.exitRoom()
    }

    /**
     * 发送一次心跳，并根据返回更新心跳间隔
     */
    private suspend fun requestRoomHeartbeat(onResult: (Boolean) -> Unit) {
        // When no room is held, the beat is sent with room id 0.
        heartbeatReq.roomId = getRoomId()
        heartbeatReq.userId = AppAccountHelper.getUserId()
        when (val result = mRepository.requestRoomHeartbeat(heartbeatReq)) {
            is HttpResult.Success -> {
                // heartTime is taken as seconds, because startHeartbeat multiplies it by 1000.
                result.data?.let { heartbeat -> mHeartTime = heartbeat.heartTime }
                onResult(true)
                mLiveData4HeartbeatResult.postValue(result.data)
            }
            is HttpResult.Failure -> {
                mLiveData4HeartbeatResult.postValue(null)
                onResult(false)
                // The repository answers a failure rather than throwing, so it is thrown here for
                // makeHeartbeatRequest's retries and the loop's disconnect handling.
                throw ApiException(result.errorCode, result.errorMsg)
            }
        }
    }

    private fun getRoomId() = mRoomDetails?.roomId ?: 0L

    /**
     * With no room details, the owner id checked is 0.
     */
    fun isRoomOwner() = AppAccountHelper.isUserSelf(mRoomDetails?.ownerId ?: 0L)

    /**
     * Returns false when no room is held; otherwise it compares the user's role in the room with
     * the given role.
     */
    fun isRoomManager(role: Int) = mRoomDetails != null && mRoomDetails?.roomUserRole == role


    /**
     * 是否在房间内
     */
    fun isInTheRoom() = mRoomDetails != null

    internal fun trackCloseRoomFailedEvent(code: Int) {
        // Code 1004 maps to the first reason label, and every other code maps to the second.
        val reason =
            if (code == 1004) "网络异常"
            else "其他"

        ChatRoomTrackUtils.trackCloseRoomFailedEvent(reason)
    }

    internal fun trackExitRoomFailedEvent(code: Int) {
        val reason =
            if (code == 1004) "网络异常"
            else "其他"

        // Uses the same code-to-reason mapping as the close-room tracking above, but reports it as
        // an exit failure.
        ChatRoomTrackUtils.trackExitRoomFailedEvent(reason)
    }

    private fun printLog(message: String) {
    }
}
