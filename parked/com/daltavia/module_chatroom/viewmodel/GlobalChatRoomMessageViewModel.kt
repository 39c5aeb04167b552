package com.daltavia.module_chatroom.viewmodel

import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_chatroom.message.bean.ChatMsgModifyRoomBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_common.base.BaseViewModel

/** The app-wide channel of room messages, for screens other than the room that react to them. */
class GlobalChatRoomMessageViewModel : BaseViewModel() {
    val modifyResult: MutableResult<ChatMsgModifyRoomBean> = MutableResult()

    val newMessageResult: MutableResult<ChatRoomMsgBean> = MutableResult()
}
