/*
 * Shows the nine mic seats of a voice room and routes seat taps and seat updates. onInitRoomConfig
 * must run first. It sets the lateinit owner and view model, wires click listeners, seeds seats
 * from the room details and starts observing seat data. Incoming mic lists go through
 * micManageViewModel.handleMicUserInfo. The view model emits (seatNum, data) pairs, which the
 * LiveData observer applies to the matching seat view. The other public methods push counter, mute
 * and face-effect state straight onto the seat views.
 */
package com.daltavia.module_chatroom.micview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.callenia.baselibrary.utils.LogUtil
import com.daltavia.module_chatroom.databinding.ChatroomVoiceRoomWindowViewBinding
import com.daltavia.module_chatroom.message.bean.ChatMsgMicFaceBean
import com.daltavia.module_chatroom.micview.absview.AbsChatRoomVideoSeatItemView
import com.daltavia.module_chatroom.micview.absview.AbsChatRoomWindowView
import com.daltavia.module_chatroom.micview.interf.IChatRoomView
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicInfoBean
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import kotlin.random.Random

/**
 * @description: 语聊房的上下麦显示的区域（麦位等）
 */
class ChatRoomVoiceRoomWindowView(ctx: Context) :
    AbsChatRoomWindowView(ctx) {
    /**
     * Assigned only in getContentView; any seat lookup before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ChatroomVoiceRoomWindowViewBinding

    override fun getContentView(): Any {
        // Inflates the binding, keeps it for seat lookups, and returns its root as the content
        // view.
        return ChatroomVoiceRoomWindowViewBinding.inflate(LayoutInflater.from(getContext())).run {
            mViewBinding = this
            root
        }
    }

    override fun initView(context: Context, contentView: View) {

    }

    private lateinit var mMicLifecycleOwner: LifecycleOwner

    /**
     * Set by onInitRoomConfig; only refreshMicUserInfo checks isInitialized before using it.
     */
    lateinit var micManageViewModel: GlobalChatRoomMicManageViewModel

    private var iChatRoomView: IChatRoomView? = null

    fun onInitRoomConfig(
        owner: LifecycleOwner,
        roomDetailInfo: ChatRoomEnterDetailsBean?,
        chatRoomView: IChatRoomView,
        isRoomOwner:Boolean,
        micManageVM: GlobalChatRoomMicManageViewModel
    ) {
        // The fields are assigned before the init calls because initSeatItem reads isRoomOwner,
        // initSeatInfo uses micManageViewModel and observeLiveDataChange needs the owner.
        this.mMicLifecycleOwner = owner
        this.isRoomOwner = isRoomOwner
        this.iChatRoomView = chatRoomView
        this.micManageViewModel=micManageVM
        initSeatItem()
        initSeatInfo(roomDetailInfo)
        observeLiveDataChange()
    }


    private fun initSeatItem() {
        for (seatNum in 0 until getMaxSeatNum()) {
            getSeatViewBySeatNum(seatNum)?.apply {
                setIsRoomOwner(isRoomOwner)
                setOnSeatItemClickListener {
                    // The uid is read when the seat is tapped, so the callback reflects the
                    // current occupant. A uid above 0 counts as occupied; 0 or below is treated as
                    // empty.
                    val userUid = getSeatUidBySeatNum(seatNum)
                    if (userUid > 0) {
                        iChatRoomView?.onUserSeatClick(seatNum, userUid)
                    } else {
                        iChatRoomView?.onEmptySeatClick(seatNum)
                    }
                }
            }
        }
    }


    override fun getMaxSeatNum(): Int {
        // Must match the seat indices 0..8 handled by getSeatViewBySeatNum.
        return 9
    }


    private fun initSeatInfo(bean: ChatRoomEnterDetailsBean?) {
        bean?.run {
            // Passes true as the last argument here, while refreshMicUserInfo leaves it out.
            micManageViewModel.handleMicUserInfo(roomId, roomLogTag, micInfoList, true)
            micInfoList.forEach {
                // A position outside 0..8 maps to no view and is skipped.
                getSeatViewBySeatNum(it.position)?.apply {
                    setMicSeatData(it)
                    updateSeatCounterStatus(counterSwitch)
                }
            }
        }
    }

    override fun getHostSeatVideoView(): AbsChatRoomVideoSeatItemView? {
        return getSeatViewBySeatNum(0)
    }

    override fun getSeatViewBySeatNum(seatNum: Int): AbsChatRoomVideoSeatItemView? {
        // Seat 0 is the host seat; 1 to 8 are the remaining seats in order.
        return when (seatNum) {
            0 -> {
                mViewBinding.seatHost
            }

            1 -> {
                mViewBinding.seatOne
            }

            2 -> {
                mViewBinding.seatTwo
            }

            3 -> {
                mViewBinding.seatThree
            }

            4 -> {
                mViewBinding.seatFour
            }

            5 -> {
                mViewBinding.seatFive
            }

            6 -> {
                mViewBinding.seatSix
            }

            7 -> {
                mViewBinding.seatSeven
            }

            8 -> {
                mViewBinding.seatEight
            }

            else -> null
        }
    }


    private fun observeLiveDataChange() {
        // The pair's first value is the seat number and the second is its data; seat numbers
        // without a view are ignored.
        micManageViewModel.mLiveData4MicUserInfo.observe(mMicLifecycleOwner) {
            val seatNum = it.first
            getSeatViewBySeatNum(seatNum)?.apply {
                setSeatViewData(it.second)
            }
        }
    }

    /**
     * 更新座位上计数的开关状态
     */
    fun updateSeatCounterSwitch(isOpen: Boolean) {
        // Every seat gets the same switch state, occupied or not.
        for (seatNum in 0 until getMaxSeatNum()) {
            getSeatViewBySeatNum(seatNum)?.run {
                updateSeatCounterStatus(isOpen)
            }
        }
    }


    //更新所有座位上的计数值
    fun updateAllSeatCounterValue(counter: Long) {
        // Every seat is set to the same counter value.
        for (seatNum in 0 until getMaxSeatNum()) {
            getSeatViewBySeatNum(seatNum)?.run {
                updateSeatCounterValue(counter)
            }
        }
    }


    /**
     * 更新座位上的静音状态
     */
    fun updateSeatMuteMicStatus(seatNum: Int, muteMicStatus: Boolean) {
        for (index in 0 until getMaxSeatNum()) {
            getSeatViewBySeatNum(index)?.let {
                // Only seatNum is touched, and it is set to muteMicStatus;
                // the other seats keep their state.
                if (seatNum == index) {
                    it.updateSeatMuteMicStatus(muteMicStatus)
                }
            }
        }
    }


    /**
     * 更新自己的座位静音状态
     */
    fun updateSelfSeatMuteMicStatus(seatNum: Int, muteMicStatus: Boolean) {
        // Behaves exactly like updateSeatMuteMicStatus: only the seat at seatNum changes.
        for (index in 0 until getMaxSeatNum()) {
            getSeatViewBySeatNum(index)?.let {
                if (seatNum == index) {
                    it.updateSeatMuteMicStatus(muteMicStatus)
                }
            }
        }
    }


    /**
     * 更新麦位信息
     */
    fun refreshMicUserInfo(roomId: Long, roomLogTag: String, micInfoList: List<ChatRoomMicInfoBean>) {
        // Calls made before onInitRoomConfig are dropped instead of throwing.
        if(this::micManageViewModel.isInitialized){
            LogUtil.d("XXXX","当前的上下麦的状态 refreshMicUserInfo")
            micManageViewModel.handleMicUserInfo(roomId, roomLogTag, micInfoList)
        }

    }

    /**
     * 显示麦上的脸面的特效
     */
    fun showMicFaceEffects(userId: Long, micFace: ChatMsgMicFaceBean) {
        // Stays empty unless type is 3 and extraShowData has entries.
        var showUrl = ""
        //分情况显示
        if (micFace.type == 3) {
            //随机取一个素材进行显示
            if (micFace.extraShowData.isNotEmpty()) {
                // nextInt(size) returns 0 to size-1; with 3 entries the index is 0, 1 or 2.
                val selectIndex = Random.nextInt(micFace.extraShowData.size)
                showUrl = micFace.extraShowData[selectIndex]
            }
        }
        // Finds the seat by user id; if the user is not seated, nothing is shown.
        getSeatViewBySeatUid(userId)?.apply {
            updateSeatFaceEffects(micFace.type, micFace.defaultShowURL, showUrl)
        }

    }


}
