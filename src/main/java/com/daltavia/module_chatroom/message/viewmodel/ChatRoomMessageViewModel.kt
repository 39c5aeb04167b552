package com.daltavia.module_chatroom.message.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgUserInfoBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch

/** The room's public screen: sends a message through the server, then to the room's IM group. */
class ChatRoomMessageViewModel : BaseViewModel() {
    val chatRepository by lazy { ChatRoomRepository() }

    val remindDialogResult: MutableResult<Pair<Int, String?>> = MutableResult()

    val mLiveData4NewMessage: MutableResult<ChatRoomMsgBean> = MutableResult()

    fun sendTextMessage(roomId: Long, roomLogTag: String, content: String, groupId: String, atInfoList: List<AtUserInfoBean>?) {
        viewModelScope.launch {
            sendChatMessageHttp(atInfoList, roomId, roomLogTag, ChatRoomMsgEnum.TEXT_MSG.ordinal, content, null, groupId)
        }
    }

    fun sendChatMessageResult(
        result: HttpResult<*>,
        atInfoList: List<AtUserInfoBean>?,
        msgType: Int,
        viewModel: ChatRoomMessageViewModel,
        groupId: String,
        content: String,
        atInfo: List<String>?
    ) {
        val message = V2TIMManager.getMessageManager().createTextMessage(content)
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null)
    }

    /** A message of the room's group, as a public-screen row. */
    fun toRoomMsg(message: V2TIMMessage): ChatRoomMsgBean? {
        val text = message.textElem?.text ?: return null
        val sender = ChatMsgUserInfoBean(message.sender?.toLongOrNull() ?: 0L, message.faceUrl, message.nickName, 0, 0, 0)
        return ChatRoomMsgBean(ChatRoomMsgEnum.TEXT_MSG, sender, text)
    }

    fun trackSendMsgFailedEvent(code: Int) {
        ChatRoomTrackUtils.trackSendMsgFailedEvent(if (code == 1004) "网络异常" else "其他")
    }
}
