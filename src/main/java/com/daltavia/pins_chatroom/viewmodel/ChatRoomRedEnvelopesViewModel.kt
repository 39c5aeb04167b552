/*
 * Holds the red-envelope state of a voice room. Each public method launches a coroutine in
 * viewModelScope and passes its arguments unchanged to a matching OnHttp helper. The UI observes
 * the MutableResult fields for the results. Most result holders are created lazily, on first
 * access by an observer or a helper. Many results are typed Any, so observers must cast the posted
 * value themselves.
 */
package com.daltavia.pins_chatroom.viewmodel

import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.tencent.imsdk.v2.V2TIMMessage
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesBean
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesBean
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesRoomBean
import com.daltavia.pins_chatroom.repository.ChatRoomRedEnvelopesRepository
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.router.service.IAppService
import kotlinx.coroutines.launch

/**
 * @Description:语音房红包ViewModel
 *
 */
class ChatRoomRedEnvelopesViewModel : BaseViewModel() {
    /**
     * Built eagerly with the ViewModel, unlike the lazily created result holders below.
     */
    internal val mRepository = ChatRoomRedEnvelopesRepository()

    // 发送红包结果
    val sendRedEnvelopesResult: MutableResult<Any> by lazy {
        // The lazy delegate makes each holder a single instance per ViewModel, so every observer
        // and helper shares the same one.
        MutableResult()
    }

    // 接收红包结果
    val receiveRedEnvelopesResult: MutableResult<Any> by lazy {
        MutableResult()
    }

    // 红包信息
    val redEnvelopesInfoResult: MutableResult<ChatRoomRedEnvelopesBean> by lazy {
        MutableResult()
    }

    // 接收红包详情
    val receiveRedEnvelopesDetailResult: MutableResult<Any> by lazy {
        MutableResult()
    }

    // 用户币数据
    val userCoinResult: MutableResult<Any> by lazy {
        MutableResult()
    }

    // 天降红包结果
    val skyRedEnvelopesResult: MutableResult<Any> by lazy {
        MutableResult()
    }

    // 刷新红包图标
    val refreshRedEnvelopesIconResult: MutableResult<Any> by lazy {
        MutableResult()
    }

    // 天降红包所需的倒计时时间
    private val skyRedEnvelopesCountDownTime: Any by lazy {
        HashMap<String, Long>()
    }

    // App 模块路由服务
    private val appModuleRouter: IAppService by lazy {
        // The app service is looked up through TheRouter on first use, so the app module must have
        // registered an IAppService before then.
        TheRouter.get(IAppService::class.java)!!
    }

    // 红包所在房间 Id
    val redEnvelopesRoomIdResult: MutableResult<ChatRoomRedEnvelopesRoomBean> by lazy {
        MutableResult()
    }


    /**
     * fromType is passed through untouched; its meaning is decided by getRedEnvelopesRoomOnHttp.
     */
    fun getRedEnvelopesRoom(userId: Long, fromType: Int) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a response that arrives
        // after the screen is gone is dropped.
        viewModelScope.launch {
            getRedEnvelopesRoomOnHttp(userId, fromType)
        }
    }

    /**
     * 发送红包
     */
    fun sendRedEnvelopes(
        userId: Long,
        roomId: Long,
        num: Int,
        redPacketUserIds: Int,
        gameType: Int,
        title: String,
        mode: Int
    ) {
        // The arguments are passed by position, and num, redPacketUserIds, gameType and mode are
        // all Int. Swapping two of them at a call site would compile but send the wrong values.
        viewModelScope.launch {
            sendRedEnvelopesOnHttp(userId, roomId, num, redPacketUserIds, gameType, title, mode)
        }
    }


    /**
     * Takes no user id, so the helper must get the current user some other way.
     */
    fun getUserCoin() {
        viewModelScope.launch {
            getUserCoinOnHttp()
        }
    }

    /**
     * Both forms of the packet id are passed because the helper may need either. redPacketId and
     * message can be null, while redPacketUUID and redEnvelopesInfo cannot.
     */
    fun receiveRedEnvelopes(
        userId: Long,
        roomId: Long,
        redPacketUUID: String,
        redPacketId: String?,
        redPacketIdInt: Int,
        position: Int,
        message: V2TIMMessage?,
        redEnvelopesInfo: ChatMsgRedEnvelopesBean
    ) {
        viewModelScope.launch {
            // The arguments are forwarded in declaration order, and the helper's parameter order
            // must stay the same.
            receiveRedEnvelopesOnHttp(
                userId,
                roomId,
                redPacketUUID,
                redPacketId,
                redPacketIdInt,
                position,
                message,
                redEnvelopesInfo
            )
        }
    }


    /**
     * The details are looked up by redPacketUUID and not by the numeric or string packet id used
     * when receiving.
     */
    fun requestRedEnvelopesDetail(userId: Long, redPacketUUID: String) {
        viewModelScope.launch {
            requestRedEnvelopesDetailOnHttp(userId, redPacketUUID)
        }
    }

    /**
     * Only the room id is needed here, unlike the other requests, which also carry a userId.
     */
    fun requestRedEnvelopesInfo(roomId: Long) {
        viewModelScope.launch {
            requestRedEnvelopesInfoOnHttp(roomId)
        }
    }
}
