/*
 * Builds a chat message request, sends it through chatRepository and branches on the HttpResult.
 * Success hands off to sendChatMessageResult in a new IO coroutine. Failure posts the error code
 * and message to remindDialogResult and records a send-failed event.
 */
package com.daltavia.module_chatroom.message.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.AtUserInfoBean
import com.daltavia.module_chatroom.message.repsitory.request.ChatRoomMessageReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description:发送聊天消息的请求
 */
suspend fun ChatRoomMessageViewModel.sendChatMessageHttp(
    atInfoList:List<AtUserInfoBean>?,
    roomId:Long,//房间Id
    roomLogKey:String,//房间数据的Key
    msgType: Int,
    content: String,//文本消息内容
    atInfo: List<String>?,//被艾特的人的列表
    groupId:String,//群组ID

){
    //@的信息
    var realAtInfoList:ArrayList<String>?=null
    // A non-empty atInfoList replaces atInfo with "@userName" strings; users "a" and "b" give
    // ["@a","@b"]. A null or empty atInfoList sends atInfo unchanged, which may be null.
    val chatMsgReq=  if (atInfoList!=null&&atInfoList.isNotEmpty()){
        atInfoList.forEach {
            if (realAtInfoList==null){
                realAtInfoList= arrayListOf()
            }
            realAtInfoList?.add("@${it.userName}")
        }
        ChatRoomMessageReq(roomId, AppAccountHelper.getUserId(),roomLogKey,msgType,content,realAtInfoList)
    }else{
        ChatRoomMessageReq(roomId, AppAccountHelper.getUserId(),roomLogKey,msgType,content,atInfo)
    }
    val result = chatRepository.sendChatMsg(chatMsgReq)
    if (result is HttpResult.Success){
        // Success handling runs in its own viewModelScope coroutine, so this suspend function
        // returns without waiting for it.
        viewModelScope.launch(Dispatchers.IO) {
            this@sendChatMessageHttp.sendChatMessageResult(result,atInfoList,msgType,this@sendChatMessageHttp,groupId,content,atInfo)
        }
    } else if (result is HttpResult.Failure){
        // postValue can be called from a background thread; observers receive the pair later on
        // the main thread.
        remindDialogResult.postValue(Pair(result.errorCode,result.errorMsg))
        trackSendMsgFailedEvent(result.errorCode)
    }
}
