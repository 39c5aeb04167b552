/*
 * Tracks the current user's own mic seat in a chat room and drives mic actions against the server.
 * Server calls run in viewModelScope coroutines through mRepository, and their results are posted
 * to the result holders the UI observes. mLiveData4MicStatus carries the local on-mic flag (2 on,
 * 0 off), and mMySelfMicInfoResult carries the user's own seat bean. mLiveData4MicUserInfo carries
 * per-seat user data keyed by seat position. initSelfMicInfo is meant to run on each room-details
 * load, because mRoomId decides whether the user's click state carries over into the fresh bean.
 */
package com.daltavia.pins_chatroom.viewmodel

import androidx.lifecycle.viewModelScope

import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.repository.ChatRoomPinsMicRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalChatRoomMicManageViewModel : BaseViewModel() {
    private val TAG = "GlobalChatRoomMicManageViewModel"
    /**
     * Local on-mic flag, starting at 0; in this class it is set only through updateMicStatus.
     */
    val mLiveData4MicStatus = MutableResult(0)
    /**
     * Holds (seat, micStatus == 1) for the seat that turned out to be the current user's, so the
     * UI can set its first mute state.
     */
    val mLiveData4InitUpMicMuteStatus: MutableResult<Pair<Int, Boolean>> by lazy { MutableResult<Pair<Int, Boolean>>() }
    /**
     * Holds the seat position paired with the loaded user data, or with null when the seat is
     * empty or its lookup failed.
     */
    val mLiveData4MicUserInfo: MutableResult<Pair<Int, Any?>> by lazy { MutableResult<Pair<Int, Any?>>() }
    internal val mRepository: ChatRoomPinsMicRepository by lazy { ChatRoomPinsMicRepository() }
    /**
     * The current user's own seat bean; its selfClickMicState is a 0/1 toggle.
     */
    val mMySelfMicInfoResult: MutableResult<ChatRoomMicInfoBean> by lazy { MutableResult<ChatRoomMicInfoBean>() }

    // 上次初始化麦位信息时所在的房间ID
    private var mRoomId: Long = 0L

    /**
     * A null bean is posted as is and clears the held value.
     */
    fun updateSelfMicInfoResult(bean: ChatRoomMicInfoBean?, source: String) {
        if (ConfigValue.isOpenLog) {
            LogUtil.d(TAG, "当前的麦克风状态啊 分发刷新麦位信息：$source")
        }
        mMySelfMicInfoResult.postValue(bean)
    }

    fun resetSelfMicInfoClickState() {
        // Changes the held bean in place without posting, so observers only see the reset on the
        // next post.
        mMySelfMicInfoResult.value?.selfClickMicState = 0
    }

    fun updateLocalSelfMicStatus(isOnMic: Boolean) {
        if (isOnMic) updateMicStatus(2) else updateMicStatus(0)
    }

    /**
     * Applies the same local result as a successful requestDownMic, but without any server call
     * and without its optUserId check.
     */
    fun restartDownMic() {
        updateMicStatus(0)
        LogUtil.d(TAG, "当前的麦克风状态啊 下麦请求成功")

        // Builds a new bean instead of mutating the held one, copying the seat fields and passing
        // -1 as the last argument; nothing happens if no self bean has been posted yet.
        mMySelfMicInfoResult.value?.let { info ->
            val bean = ChatRoomMicInfoBean(
                info.userId,
                info.position,
                info.posStatus,
                info.micStatus,
                info.onMicTime,
                -1
            )
            updateSelfMicInfoResult(bean, "下麦接口回调之后刷新")
        }
    }

    /**
     * Flips 0 to 1, and any other value back to 0, on the held object, then reposts that same
     * object so observers fire.
     */
    fun updateMicBySelfClick() {
        mMySelfMicInfoResult.value?.let { info ->
            if (info.selfClickMicState == 0) {
                info.selfClickMicState = 1
            } else {
                info.selfClickMicState = 0
            }
            updateSelfMicInfoResult(info, "点击麦位开关状态刷新")
        }
    }

    // 设置本地的上麦状态
    fun updateMicStatus(status: Int) {
        mLiveData4MicStatus.postValue(status)
    }

    /**
     * Posts the first seat whose userId is the current user's. If the room matches the last one
     * seen, the held bean's selfClickMicState is copied in first, so refreshing the same room
     * keeps the user's toggle. Example: with mRoomId at 0, entering room 5 copies nothing and sets
     * mRoomId to 5; a later load of room 5 copies the flag.
     */
    fun initSelfMicInfo(info: ChatRoomEnterDetailsBean) {
        if (info.micInfoList.size > 0) {
            for (bean in info.micInfoList) {
                if (bean.userId == AppAccountHelper.userId) {
                    if (ConfigValue.isOpenLog) {
                        LogUtil.d(TAG, "当前的麦克风状态啊 初始化麦位信息:${mRoomId}_${info.roomId}")
                    }
                    if (mRoomId == info.roomId) {
                        val localInfo = mMySelfMicInfoResult.value
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "当前的麦克风状态啊 初始化麦位信息1")
                        }
                        if (localInfo != null) {
                            if (ConfigValue.isOpenLog) {
                                LogUtil.d(
                                    TAG,
                                    "当前的麦克风状态啊 初始化麦位信息1 selfClickMicState:${localInfo.selfClickMicState}"
                                )
                            }
                            bean.selfClickMicState = localInfo.selfClickMicState
                        }
                    } else {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d(TAG, "当前的麦克风状态啊 初始化麦位信息2")
                        }
                        mRoomId = info.roomId
                    }
                    updateSelfMicInfoResult(bean, "初始化麦位信息")
                    break
                }
            }
        }

        // Runs whether or not the user holds a seat, so a load without an own seat still marks the
        // room as seen for the next load.
        mRoomId = info.roomId
    }


    fun requestUpMic(roomId: Long, micSeat: Int, roomLogTag: String?) {
        viewModelScope.launch {
            val req = ChatRoomMicInfoReq(AppAccountHelper.userId, roomId, micSeat, roomLogTag)
            // Success only sets the flag to 2; mMySelfMicInfoResult is not touched here.
            when (val result = mRepository.requestUpMic(req)) {
                is HttpResult.Success -> {
                    updateMicStatus(2)
                }

                is HttpResult.Failure -> {
                    // Failure posts the error code and message as a pair, then records a tracking
                    // reason.
                    mLiveData4DataErrorOrEmpty.postValue(Pair(result.errorCode, result.errorMsg))
                    tracUpMicFailedEvent(result.errorCode)
                }
            }
        }
    }

    private fun tracUpMicFailedEvent(code: Int) {
        // Codes 13 and 1004 get their own labels; any other code falls to a shared label.
        val reason = when (code) {
            13 -> "被房间禁言"
            1004 -> "网络异常"
            else -> "其他"
        }
        trackUpMicFailedEvent(reason)
    }

    fun trackUpMicFailedEvent(reason: String) {
        ChatRoomTrackUtils.trackUpMicFailedEvent(reason)
    }

    private fun trackDownMicFailedEvent(errorCode: Int) {
        // Only 1004 gets its own label here; code 13 is not singled out for down-mic.
        val reason = when (errorCode) {
            1004 -> "网络异常"
            else -> "其他"
        }
        ChatRoomTrackUtils.trackDownMicFailedEvent(reason)
    }

    fun requestDownMic(userId: Long, roomId: Long, micSeat: Int, optUserId: Long) {
        viewModelScope.launch {
            val req = ChatRoomMicDownReq(userId, roomId, micSeat, optUserId)
            when (val result = mRepository.requestDownMic(req)) {
                is HttpResult.Success -> {
                    updateMicStatus(0)
                    LogUtil.d(TAG, "当前的麦克风状态啊 下麦请求成功")

                    // The self bean is rebuilt only when operator and target ids are equal;
                    // otherwise mMySelfMicInfoResult is left alone, though the flag is still set
                    // to 0.
                    if (optUserId == userId) {
                        mMySelfMicInfoResult.value?.let { info ->
                            val bean = ChatRoomMicInfoBean(
                                info.userId,
                                info.position,
                                info.posStatus,
                                info.micStatus,
                                info.onMicTime,
                                -1
                            )
                            updateSelfMicInfoResult(bean, "下麦接口回调之后刷新")
                        }
                    }
                }

                is HttpResult.Failure -> {
                    // Failure shows the server message as a toast instead of posting to the error
                    // holder used by requestUpMic.
                    ToastUtil.showToast(result.errorMsg)
                    trackDownMicFailedEvent(result.errorCode)
                }
            }
        }
    }

    /**
     * Each of these four wrappers only launches a coroutine in viewModelScope and hands its
     * arguments, plus this view model, to the matching OnHttp call; that coroutine is cancelled
     * when the view model is cleared.
     */
    fun requestKickUser(roomId: Long, userId: Long, optUserId: Long, roomLogTag: String) {
        viewModelScope.launch {
            requestKickUserOnHttp(
                roomId,
                userId,
                optUserId,
                roomLogTag,
                this@GlobalChatRoomMicManageViewModel
            )
        }
    }

    fun requestLockMic(
        roomId: Long,
        userId: Long,
        optUserId: Long,
        roomLogTag: String,
        opType: Int,
        targetState: Int
    ) {
        viewModelScope.launch {
            requestLockMicOnHttp(
                roomId,
                optUserId,
                opType,
                targetState,
                this@GlobalChatRoomMicManageViewModel
            )
        }
    }

    fun requestMuteMic(
        roomId: Long,
        userId: Long,
        optType: Int,
        targetState: Int
    ) {
        viewModelScope.launch {
            requestMuteMicOnHttp(
                roomId,
                userId,
                optType,
                targetState,
                this@GlobalChatRoomMicManageViewModel
            )
        }
    }

    fun requestOptUserOnMic(roomId: Long, userId: Long, optUserId: Long, roomLogTag: String) {
        viewModelScope.launch {
            requestOptUserOnMicOnHttp(
                roomId,
                userId,
                optUserId,
                roomLogTag,
                this@GlobalChatRoomMicManageViewModel
            )
        }
    }

    fun handleMicUserInfo(
        roomId: Long,
        roomLogTag: String,
        micInfoList: List<ChatRoomMicInfoBean>,
        isInit: Boolean = false
    ) {
        // One coroutine walks the seats in order. Each occupied seat waits 100 ms and then starts
        // its own lookup coroutine, so lookups are staggered and overlap rather than wait for each
        // other. Example: seats [user 7, empty, user 9] start 7's lookup at about 100 ms, clear
        // the empty seat right after, and start 9's lookup at about 200 ms.
        viewModelScope.launch {
            for (i in micInfoList.indices) {
                val bean = micInfoList[i]
                val userId = bean.userId
                val position = bean.position
                // userId 0 marks an empty seat; during init, empty seats get no post at all.
                if (userId != 0L) {
                    delay(100)
                    // The flag passed is whether this seat's micStatus is 1; it only reaches the
                    // UI if the seat belongs to the current user.
                    requestMicUserInfo(userId, roomId, position, roomLogTag, micInfoList[i].micStatus == 1)
                } else if (!isInit) {
                    mLiveData4MicUserInfo.value = Pair(position, null) // set at once: posts in one loop would merge into the last seat's
                }
            }
        }
    }

    /**
     * 获取麦位用户信息
     */
    private fun requestMicUserInfo(
        userId: Long,
        roomId: Long,
        micSeat: Int,
        logTag: String,
        isInitMuteStatus: Boolean
    ) {
        viewModelScope.launch {
            val req = ChatRoomMicInfoReq(userId, roomId, micSeat, logTag)
            when (val result = mRepository.requestMicUserInfo(req)) {
                is HttpResult.Success -> {
                    // The seat data is posted for every user; the steps below run only when the
                    // seat is the current user's.
                    mLiveData4MicUserInfo.postValue(Pair(micSeat, result.data))
                    // 初始化与上下麦状态更新
                    if (AppAccountHelper.isUserSelf(userId)) {
                        LogUtil.d(TAG, "当前的上下麦的状态 requestMicUserInfo")
                        mLiveData4InitUpMicMuteStatus.postValue(Pair(micSeat, isInitMuteStatus))
                        if (mLiveData4MicStatus.value != 2) updateMicStatus(2) // a re-post would draw the seats again, which asks for this again
                    }
                }

                is HttpResult.Failure -> {
                    // Posting null clears the seat even on failure; for the user's own seat, the
                    // flag is reset to 0 only if it is not already 0.
                    mLiveData4MicUserInfo.postValue(Pair(micSeat, null))
                    if (AppAccountHelper.isUserSelf(userId)) {
                        ToastUtil.showToast("上麦失败~")
                        if (mLiveData4MicStatus.value != 0) updateMicStatus(0)
                    }
                }
            }
        }
    }
}
