/*
 * Sends a room's public-screen messages to its IM group and turns IM group messages into screen
 * rows. A text goes from sendTextMessage to sendChatMessageHttp, and sendChatMessageResult sends
 * its content as an IM text. A red envelope goes out as JSON custom data. Both paths go through
 * sendToGroup, whose success callback converts the sent message with toRoomMsg and posts the row
 * on mLiveData4NewMessage. A failed send only records a tracking event.
 */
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
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesBean
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch

/** The room's public screen: sends a message through the server, then to the room's IM group. */
class ChatRoomMessageViewModel : BaseViewModel() {
    /**
     * Lazy, so the repository is created only when something first reads it.
     */
    val chatRepository by lazy { ChatRoomRepository() }

    val remindDialogResult: MutableResult<Pair<Int, String?>> = MutableResult()

    /**
     * Receives one row for each successfully sent message, posted from the IM send callback with
     * postValue.
     */
    val mLiveData4NewMessage: MutableResult<ChatRoomMsgBean> = MutableResult()

    fun sendTextMessage(roomId: Long, roomLogTag: String, content: String, groupId: String, atInfoList: List<AtUserInfoBean>?) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the coroutine is cancelled when the view model is
            // cleared. The type passed is TEXT_MSG's ordinal, 6, which is also its adapter view
            // type, so reordering the enum changes this number.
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
        // The content goes out as a plain IM text, and its row appears only once the IM send
        // succeeds.
        sendToGroup(V2TIMManager.getMessageManager().createTextMessage(content), groupId)
    }

    /** A red envelope the server took: told to the room's group, shown on one's own screen once sent. */
    fun sendRedEnvelopesMessage(envelope: ChatMsgRedEnvelopesBean, groupId: String) {
        // Gson JSON encoded as UTF-8 bytes; toRoomMsg reads them back with String(data) and the
        // same bean class, so both sides must keep matching field names.
        sendToGroup(V2TIMManager.getMessageManager().createCustomMessage(Gson().toJson(envelope).toByteArray()), groupId)
    }

    /** The IM group does not hand one's own message back: it is shown here once sent. */
    private fun sendToGroup(message: V2TIMMessage, groupId: String) {
        // A null receiver with a groupId sends to the group. onlineUserOnly false means members
        // who are offline still get the message, and no offline push info is attached.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                // A failure shows nothing on screen and is only tracked by its error code.
                override fun onError(code: Int, desc: String?) = trackSendMsgFailedEvent(code)
                override fun onSuccess(sent: V2TIMMessage) {
                    // A sent message that toRoomMsg cannot map is dropped without a row.
                    toRoomMsg(sent)?.let { mLiveData4NewMessage.postValue(it) }
                }
            })
    }

    /** A message of the room's group, as a public-screen row: a text, or a red envelope (custom data). */
    fun toRoomMsg(message: V2TIMMessage): ChatRoomMsgBean? {
        // A missing or non-numeric sender id becomes 0. The three trailing zeros are passed as
        // they stand.
        val sender = ChatMsgUserInfoBean(message.sender?.toLongOrNull() ?: 0L, message.faceUrl, message.nickName, 0, 0, 0)
        // A text element takes precedence: the message becomes a TEXT_MSG row whatever custom data
        // it also carries.
        message.textElem?.text?.let { return ChatRoomMsgBean(ChatRoomMsgEnum.TEXT_MSG, sender, it) }
        // A message with neither text nor custom data yields no row.
        val data = message.customElem?.data ?: return null
        // Malformed JSON gives null here instead of throwing.
        val envelope = runCatching { Gson().fromJson(String(data), ChatMsgRedEnvelopesBean::class.java) }.getOrNull()
        // A null envelope and one without a redPacketUUID are both rejected. For example, custom
        // data "{}" parses but is turned away here.
        if (envelope?.redPacketUUID.isNullOrEmpty()) return null
        // The envelope is non-null past the check above. A null title shows as empty text, and the
        // whole envelope becomes the row's data.
        return ChatRoomMsgBean(ChatRoomMsgEnum.RED_ENVELOPES_MSG, sender, envelope!!.title ?: "", envelope)
    }

    fun trackSendMsgFailedEvent(code: Int) {
        // Only code 1004 gets its own label; every other code is tracked under one shared label.
        ChatRoomTrackUtils.trackSendMsgFailedEvent(if (code == 1004) "网络异常" else "其他")
    }
}
