/*
 * A floating view shown while a chat room is minimized: it shows the room cover from the shared
 * global chat room view model, reopens the room when the cover is tapped and leaves the room when
 * close is tapped. While attached to a window it listens on the event bus for room-close, own-seat
 * and own-mute events, and turns each into a view-model call on the main thread. Every exit path
 * ends by cancelling all EasyWindowManager windows. The cover is loaded once, from the room
 * details held when the view is constructed.
 */
package com.daltavia.module_chatroom.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.ToastUtil
import com.hjq.window.EasyWindowManager
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.databinding.ChatroomViewMinimizeRoomBinding
import com.daltavia.module_chatroom.event.ChatRoomSelfMicChangeEvent
import com.daltavia.module_chatroom.event.ChatRoomSelfMuteChangeEvent
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.constant.ChatRoomType
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomViewModel
import com.daltavia.pins_chatroom.viewmodel.getGlobalChatRoomViewModel
import com.daltavia.pins_common.utils.ImageLoaderUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@描述       房间最小化悬浮view
 */
class ChatRoomMinimizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated and attached to this view on first access, which happens inside init
     * through initRoomInfo or registerViewClick.
     */
    private val mViewBinding: ChatroomViewMinimizeRoomBinding by lazy {
        ChatroomViewMinimizeRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val globalRoomViewModel: GlobalChatRoomViewModel by lazy { getGlobalChatRoomViewModel() }

    /**
     * Because initView runs from the constructor, later changes to mRoomDetails do not reload the
     * cover image.
     */
    init {
        initAttrs(attrs, defStyle)
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to window attachment and undone in onDetachedFromWindow. Events
        // therefore reach the view only while it is attached, and the bus does not keep a detached
        // view.
        EventBusUtils.register(this)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyle: Int) {

    }

    private fun initView(context: Context) {
        // With no room details, no cover is loaded, but the click handlers are still registered.
        globalRoomViewModel.mRoomDetails?.let {
            initRoomInfo(it)
        }
        registerViewClick()
    }

    private fun initRoomInfo(roomDetails: ChatRoomEnterDetailsBean) {
        ImageLoaderUtils.loadAvatarCircle(
            mViewBinding.ivRoomCover,
            roomDetails.roomCover,
            AppAccountHelper.getUserSex()
        )
    }

    private fun registerViewClick() {
        mViewBinding.ivClose.click {
            exitRoom(true, 0)
        }
        // The room details are read at click time, not at construction. A tap when no room is held
        // does nothing.
        mViewBinding.ivRoomCover.click {
            globalRoomViewModel.mRoomDetails?.let {
                enterRoom(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregister(this)
    }

    private fun enterRoom(roomDetails: ChatRoomEnterDetailsBean) {
        // The launch needs a FragmentActivity. If the top activity is missing or of another type,
        // the tap is silently ignored.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let {
            ChatRoomPinsRouter.launchChatRoomActivity(
                activity,
                roomDetails.roomId,
                5,
                "房间最小化",
            )
        }
    }

    /**
     * For a user exit, the view model's handleExitRoom does the work, and closeRoom is true only
     * for the personal room type. Otherwise only the held room info is reset. Example: the close
     * button passes (true, 0), so a personal room is closed with source 0.
     */
    private fun exitRoom(fromUser: Boolean, closeType: Int) {
        if (fromUser) {
            globalRoomViewModel.handleExitRoom(
                closeRoom = globalRoomViewModel.mRoomDetails?.roomType == ChatRoomType.CHAT_ROOM_PERSONAL.type,
                source = closeType
            )
        } else {
            globalRoomViewModel.resetRoomInfo()
        }
        // This runs after either branch, so every floating window managed by EasyWindowManager is
        // cancelled.
        EasyWindowManager.cancelAllWindow()
    }

    /**
     * 自己上下麦
     * @param upMic 是否是上麦
     */
    private fun onSelfSeatChange(upMic: Boolean, isMuteMic: Boolean) {
        if (upMic) {
            // As in enterRoom, if the top activity is not a FragmentActivity or is absent, the
            // event is ignored.
            val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            // Going up on the mic requires RECORD_AUDIO. The seat update is sent only when the
            // callback result equals 1, so any other result leaves the seat unchanged.
            PermissionAgent.checkRequest(topActivity, permission = arrayOf(
                Manifest.permission.RECORD_AUDIO
            ), block = { result ->
                if (result == 1) {
                    globalRoomViewModel.selfMuteMicStatus
                    globalRoomViewModel.updateSeatAction(true)
                }
            })
        } else {
            // Going down needs no permission check and updates the seat directly.
            globalRoomViewModel.updateSeatAction(false)
        }
    }

    /**
     * 自己麦位禁言状态变化
     * @param isMuteMic 是否禁言
     */
    private fun onSelfSeatMuteStatusChange(isMuteMic: Boolean) {
        // The flag is inverted: muting sends updateSeatAction(false), and unmuting sends true.
        globalRoomViewModel.updateSeatAction(!isMuteMic)
    }

    /**
     * Subscribers run on the main thread, so they can touch views and the view model directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseRoomEvent(event: ChatRoomCloseEvent) {
        ToastUtil.showToast("房间已关闭")
        // The toast is shown for every close event. The exit then uses the event's own fromUser
        // and closeType, so a close not started by the user only resets the room info.
        exitRoom(event.fromUser, event.closeType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfSeatChangeEvent(event: ChatRoomSelfMicChangeEvent) {
        onSelfSeatChange(event.isUpMic, event.isMuteMic)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfSeatMuteEvent(event: ChatRoomSelfMuteChangeEvent) {
        onSelfSeatMuteStatusChange(event.isMuteMic)
    }
}
