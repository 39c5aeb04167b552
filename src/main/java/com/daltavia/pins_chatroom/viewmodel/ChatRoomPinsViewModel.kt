/*
 * Drives the room-creation flow: the UI observes the MutableResult fields, and each public method
 * launches a coroutine in viewModelScope that calls the repository or a network helper. The cover
 * URL in mLiveData4UploadCover is shared state. setDefRoomCover fills it with the user's avatar,
 * and createChatRoom reads it when the request is built. A failed creation shows a toast, posts an
 * error pair to mLiveData4DataErrorOrEmpty and records an analytics event.
 */
package com.daltavia.pins_chatroom.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.tracker.ChatRoomTrackUtils
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * @Description:语音房Pins_ViewModel
 *
 */
class ChatRoomPinsViewModel : BaseViewModel() {

    /**
     * Created on first use, so a ViewModel that never sends a request never builds the repository.
     */
    internal val mRepository: ChatRoomPinsRepository by lazy { ChatRoomPinsRepository() }

    //房间开启检测结果
    val mLiveData4CheckCreateResult: MutableResult<ChatRoomCheckCreateBean?> = MutableResult()

    //上传房间封面
    val mLiveData4UploadCover: MutableResult<String> = MutableResult()

    //房间创建API结果
    val mLiveData4CreateRoomResult: MutableResult<ChatRoomEnterDetailsBean> = MutableResult()

    //校验房间密码结果
    val mLiveData4VerifyRoomPasswordResult: MutableResult<Boolean> = MutableResult()

    /**
     * 默认封面图加载处理
     */
    fun setDefRoomCover() {
        mLiveData4UploadCover.postValue(AppAccountHelper.getUserAvatar())
    }

    /**
     * 房间创建检测
     */
    fun checkRoomCreate(callBack: (Any?) -> Unit) {
        viewModelScope.launch {
            checkRoomCreateOnHttp(callBack)
        }
    }

    /**
     * 创建房间
     */
    fun createChatRoom(userId: Long, roomTitle: String) {
        viewModelScope.launch {
            // The cover is read once, when the request is built; if nothing has been posted yet,
            // the room is created with an empty cover string.
            val chatRoomCreateRoomReq = ChatRoomCreateRoomReq(userId, roomTitle, mLiveData4UploadCover.value ?: "")
            when (val result = mRepository.requestChatRoom(chatRoomCreateRoomReq)) {
                is HttpResult.Success -> {
                    val createRoomResult = result.data
                    // A Success with null data posts nothing, so observers of
                    // mLiveData4CreateRoomResult get no callback in that case.
                    createRoomResult?.let {
                        mLiveData4CreateRoomResult.postValue(it)
                    }
                }
                is HttpResult.Failure -> {
                    // The toast is skipped for an empty message, but the error pair is still
                    // posted, so error screens react even without a message.
                    if (!TextUtils.isEmpty(result.errorMsg)) {
                        ToastUtil.showToast(result.errorMsg)
                    }
                    mLiveData4DataErrorOrEmpty.postValue(Pair(result.errorCode, result.errorMsg))
                    trackCreateRoomFailedEvent(result.errorCode)
                }
            }
        }
    }

    /**
     * 请求creteroom数据
     */
    fun requestRoomCreateData() {
        viewModelScope.launch {
            requestRoomCreateDataOnHttp()
        }
    }

    /**
     * 上传房间封面
     */
    fun uploadRoomCover(userId: Long, filePath: String) {
        viewModelScope.launch {
            uploadRoomCoverOnHttp(userId, filePath)
        }
    }

    /**
     * 房间密码校验
     */
    fun verifyRoomPassword(userId: Long, verifyCode: String) {
        viewModelScope.launch {
            verifyRoomPasswordOnHttp(userId, verifyCode)
        }
    }

    /**
     * Turns the server error code into the reason text for the analytics event. For example, code
     * 1 becomes the banned-room text, 1004 the network text, and any other code, such as 500,
     * falls to "其他".
     */
    private fun trackCreateRoomFailedEvent(errorCode: Int) {
        ChatRoomTrackUtils.trackCreateRoomFailedEvent(
            when (errorCode) {
                1 -> "该房间已被封禁"
                1004 -> "网络异常"
                else -> "其他"
            }
        )
    }
}
