/*
 * Enters the room named in its arguments, then ties room state to the screen: the seat window, a
 * message list fed by IM group messages and view-model results, the header and the buttons.
 * onViewCreated registers every listener and observer before calling enterRoom. On success the
 * room is stored in the global room view-model, which most handlers read and ignore input while it
 * is null. On failure the host activity finishes. Seat occupants reported by the mic view-model
 * are kept by seat number and reused for gift messages and the user-info dialogs.
 */
package com.daltavia.module_chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_chatroom.databinding.ChatroomFragmentChatRoomBinding
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.module_chatroom.dialog.ChatRoomExitRoomDialog
import com.daltavia.module_chatroom.dialog.ChatRoomModifyTitleDialog
import com.daltavia.module_chatroom.dialog.ChatRoomMusicDialog
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog
import com.daltavia.module_chatroom.event.ChatRoomUpdateNameEvent
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.adapter.ChatRoomMsgAdapter
import com.daltavia.module_chatroom.message.bean.ChatMsgUserInfoBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.micview.ChatRoomVoiceRoomWindowView
import com.daltavia.module_chatroom.micview.interf.IChatRoomView
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomDetailsReq
import com.daltavia.module_chatroom.repository.request.ChatRoomEnterRoomReq
import com.daltavia.module_chatroom.repository.request.ChatRoomFollowReq
import com.daltavia.module_chatroom.viewmodel.ChatRoomGiftViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomMusicViewModel
import com.daltavia.module_chatroom.message.viewmodel.ChatRoomMessageViewModel
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesBean
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.viewmodel.ChatRoomRedEnvelopesViewModel
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_chatroom.viewmodel.createMicManageViewModel
import com.daltavia.pins_rtc.utils.MusicPlayerHelper
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A voice room: enters it, shows its nine seats, the public screen and the room's buttons.
 * Dialogs are shown as its children, so their view-models can be scoped to it.
 */
class ChatRoomFragment : Fragment(), IChatRoomView {
    private lateinit var mBinding: ChatroomFragmentChatRoomBinding
    private lateinit var windowView: ChatRoomVoiceRoomWindowView
    private val globalRoomViewModel by lazy { createGlobalRoomViewModel() }
    private val micManageViewModel by lazy { createMicManageViewModel() }
    private val messageViewModel: ChatRoomMessageViewModel by viewModels()
    private val repository by lazy { ChatRoomRepository() }
    private val msgAdapter by lazy { ChatRoomMsgAdapter() }
    /**
     * Read from the arguments. refreshRoomDetails compares the held room against it, so an
     * unrelated held room is never refreshed here.
     */
    private var mRoomId = 0L
    private var mSource = 0
    /**
     * Starts true and is flipped locally on each mic button tap; the server never resets it.
     */
    private var selfMicOn = true
    /**
     * Keyed by seat number in a sorted map, so values() lists occupants in seat order for dialogs
     * and gift texts.
     */
    private val seatUsers = sortedMapOf<Int, ChatRoomMicUserInfoBean>()
    private val redEnvelopesViewModel: ChatRoomRedEnvelopesViewModel by viewModels()
    private val giftViewModel: ChatRoomGiftViewModel by viewModels() // the gift panel's, scoped to the room page
    private val musicViewModel: ChatRoomMusicViewModel by activityViewModels() // the music dialog's, scoped to the room page

    /**
     * Drops every message until a room is held, and any message from another group. toRoomMsg
     * returning null also means nothing is shown.
     */
    private val groupMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            val room = globalRoomViewModel.mRoomDetails ?: return
            if (msg.groupID == room.groupId) messageViewModel.toRoomMsg(msg)?.let { addMessage(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ChatroomFragmentChatRoomBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key gives 0 from the bundle; the elvis only covers a null bundle.
        mRoomId = arguments?.getLong(INTENT_ROOM_ID) ?: 0L
        mSource = arguments?.getInt(INTENT_SOURCE) ?: 0
        windowView = ChatRoomVoiceRoomWindowView(requireContext())
        mBinding.flMicWindow.addView(windowView)
        mBinding.rvMessage.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvMessage.adapter = msgAdapter
        // Matched by removeAdvancedMsgListener in onDestroyView, so the listener lives only as
        // long as the view.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(groupMsgListener)
        EventBusUtils.register(this)
        registerViewClick()
        // Only status 2 passes true to updateSeatAction. Every status change also refetches the
        // room so the seats are redrawn.
        micManageViewModel.mLiveData4MicStatus.observe(viewLifecycleOwner) { status ->
            globalRoomViewModel.updateSeatAction(status == 2)
            refreshRoomDetails()
        }
        messageViewModel.remindDialogResult.observe(viewLifecycleOwner) { ToastUtil.showToast(it.second) }
        messageViewModel.mLiveData4NewMessage.observe(viewLifecycleOwner) { addMessage(it) }
        // A heartbeat without a mic list, or one that arrives before entry, leaves the seats as
        // they are.
        globalRoomViewModel.mLiveData4HeartbeatResult.observe(viewLifecycleOwner) { beat ->
            val room = globalRoomViewModel.mRoomDetails ?: return@observe
            beat?.micInfoList?.let { windowView.refreshMicUserInfo(room.roomId, room.roomLogTag, it) }
        }
        // A null or otherwise-typed user clears that seat from the map instead of storing it.
        micManageViewModel.mLiveData4MicUserInfo.observe(viewLifecycleOwner) { (seat, user) ->
            if (user is ChatRoomMicUserInfoBean) seatUsers[seat] = user else seatUsers.remove(seat)
        }
        // Only rows whose data is a red envelope respond. The row position is passed along, so the
        // result observer below can update that row.
        msgAdapter.setOnItemClickListener { _, _, position ->
            val room = globalRoomViewModel.mRoomDetails ?: return@setOnItemClickListener
            val envelope = msgAdapter.getItem(position).data as? ChatMsgRedEnvelopesBean
            if (envelope != null) redEnvelopesViewModel.receiveRedEnvelopes(
                AppAccountHelper.getUserId(), room.roomId, envelope.redPacketUUID, envelope.redPacketId, 0, position, null, envelope
            )
        }
        redEnvelopesViewModel.sendRedEnvelopesResult.observe(viewLifecycleOwner) { sent ->
            val room = globalRoomViewModel.mRoomDetails ?: return@observe
            (sent as? ChatMsgRedEnvelopesBean)?.let { messageViewModel.sendRedEnvelopesMessage(it, room.groupId) }
        }
        redEnvelopesViewModel.receiveRedEnvelopesResult.observe(viewLifecycleOwner) {
            // The result must be a Triple whose first element is the adapter position as an Int.
            val (position, _, envelope) = it as Triple<*, *, *>
            (envelope as? ChatMsgRedEnvelopesBean)?.let { received ->
                ToastUtil.showToast("抢到${received.title ?: ""}红包")
                (msgAdapter.getItem(position as Int).data as? ChatMsgRedEnvelopesBean)?.status = received.status
                msgAdapter.notifyItemChanged(position)
            }
        }
        giftViewModel.mLiveData4SendGiftResult.observe(viewLifecycleOwner) { sent ->
            val me = ChatMsgUserInfoBean(AppAccountHelper.getUserId(), null, AppAccountHelper.getUserName(), 0, 0, 0)
            // Names come only from seated users whose id is among the recipients, joined in seat
            // order. For example, recipients [5, 9] with seats holding 5 "A" and 9 "B" give "A、B".
            // An unseated recipient is left out, and a null list gives an empty name.
            val to = seatUsers.values.filter { it.userId in sent.toUserIds.orEmpty() }.joinToString("、") { it.userName }
            addMessage(ChatRoomMsgBean(ChatRoomMsgEnum.GIFT_SEND_MSG, me, "送给${to} ${sent.giftInfo?.giftName ?: ""}"))
        }
        musicViewModel.mMusicPlayRefreshResult.observe(viewLifecycleOwner) { playList ->
            // the head of the room's play list is the song the room plays; a new head starts it
            val head = playList.firstOrNull()
            // An empty list gives a null head. That starts nothing new when nothing is playing
            // (null equals null), but is passed on when a song is playing.
            if (head?.uuid != MusicPlayerHelper.getInstance().getPlayIngMusicInfo()?.uuid) MusicPlayerHelper.getInstance().receiveMusicActionFromServer(head)
        }
        // Called last, so every observer is in place before any result from entering arrives.
        enterRoom()
    }

    private fun enterRoom() {
        lifecycleScope.launch {
            when (val result = repository.requestEnterRoom(ChatRoomEnterRoomReq(AppAccountHelper.getUserId(), mRoomId, mSource))) {
                is HttpResult.Success -> result.data?.let { onEnterRoom(it) }
                is HttpResult.Failure -> {
                    ToastUtil.showToast(result.errorMsg)
                    // A failed entry closes the whole host activity, not just this fragment.
                    activity?.finish()
                }
            }
        }
    }

    private fun onEnterRoom(room: ChatRoomEnterDetailsBean) {
        // The room is stored first, so handlers reading mRoomDetails stop ignoring input from here
        // on.
        globalRoomViewModel.mRoomDetails = room
        globalRoomViewModel.initChatRoomArgs()
        globalRoomViewModel.enterRoom(room.voiceRoomStream, false, room.sdkAppId, room.userSig, room.privateMapKey)
        micManageViewModel.initSelfMicInfo(room)
        musicViewModel.roomInfo = room
        musicViewModel.initMusicAction()
        windowView.onInitRoomConfig(viewLifecycleOwner, room, this, globalRoomViewModel.isRoomOwner(), micManageViewModel)
        showRoomInfo(room)
        // An empty notice adds no message.
        if (room.roomNotice.isNotEmpty()) addMessage(ChatRoomMsgBean(ChatRoomMsgEnum.ROOM_NOTICE_MSG, null, room.roomNotice))
    }

    private fun showRoomInfo(room: ChatRoomEnterDetailsBean) {
        mBinding.tvRoomName.text = room.roomName
        mBinding.tvRoomId.text = "ID:${room.roomId}"
        // Hidden for the owner and for a room already followed.
        mBinding.tvFollow.visibility = if (room.isFollowRoom || globalRoomViewModel.isRoomOwner()) View.GONE else View.VISIBLE
        if (globalRoomViewModel.isRoomOwner()) mBinding.tvRoomName.setOnClickListener { // the owner renames the room
            // Reads the held room at click time, so a rename from onRoomNameEvent is what the
            // dialog shows.
            val held = globalRoomViewModel.mRoomDetails ?: return@setOnClickListener
            ChatRoomModifyTitleDialog.newInstance(held.roomId, held.roomName, held.roomCover, "房间")
                .show(childFragmentManager, "ChatRoomModifyTitleDialog")
        }
    }

    /** After a seat change the seats are drawn again from the room as the server has it, while the room is still held. */
    private fun refreshRoomDetails() {
        // Skips when no room is held or the held room is not the one this fragment opened.
        val room = globalRoomViewModel.mRoomDetails?.takeIf { it.roomId == mRoomId } ?: return
        lifecycleScope.launch {
            val result = repository.requestRoomNotice(ChatRoomDetailsReq(AppAccountHelper.getUserId(), room.roomId))
            // Checked after the reply returns, so a reply that arrives after leaving the room does
            // not redraw the seats.
            if (result is HttpResult.Success && globalRoomViewModel.isInTheRoom()) result.data?.let {
                globalRoomViewModel.mRoomDetails = it
                windowView.refreshMicUserInfo(it.roomId, it.roomLogTag, it.micInfoList)
            }
        }
    }

    private fun registerViewClick() {
        mBinding.tvSend.setOnClickListener {
            val room = globalRoomViewModel.mRoomDetails ?: return@setOnClickListener
            val content = mBinding.etInput.text.toString().trim()
            // Input that is only whitespace sends nothing and stays in the box.
            if (content.isEmpty()) return@setOnClickListener
            messageViewModel.sendTextMessage(room.roomId, room.roomLogTag, content, room.groupId, null)
            mBinding.etInput.setText("")
        }
        mBinding.ivExit.setOnClickListener {
            val room = globalRoomViewModel.mRoomDetails ?: return@setOnClickListener
            ChatRoomExitRoomDialog.newInstance("房间", room.roomType, room.roomId, globalRoomViewModel.isRoomOwner())
                .show(childFragmentManager, "ChatRoomExitRoomDialog")
        }
        mBinding.ivMusic.setOnClickListener {
            // Uses the argument room id, so it works even before entry succeeds.
            ChatRoomMusicDialog.newInstance(mRoomId, "房间").show(childFragmentManager, "ChatRoomMusicDialog")
        }
        mBinding.ivGift.setOnClickListener {
            val room = globalRoomViewModel.mRoomDetails ?: return@setOnClickListener
            ChatRoomUserInfoDialog.newInstance(
                globalRoomViewModel.isRoomOwner(), globalRoomViewModel.isRoomManager(10), room.roomId, 0L, -1,
                false, false, room.roomLogTag, seatUsers.values.toList(), "礼物按钮"
            ).show(childFragmentManager, "ChatRoomUserInfoDialog")
        }
        mBinding.ivSelfMic.setOnClickListener {
            selfMicOn = !selfMicOn
            // Mic switch gets the new flag and mute gets its negation. Turning the mic on, for
            // example, sends true and mute false.
            globalRoomViewModel.updateMicSwitch(selfMicOn)
            globalRoomViewModel.updateSelfMuteMicStatus(!selfMicOn)
        }
        mBinding.tvFollow.setOnClickListener {
            lifecycleScope.launch {
                val result = repository.reportFollowState(ChatRoomFollowReq(AppAccountHelper.getUserId(), mRoomId, 1))
                // The button stays visible if the request fails.
                if (result is HttpResult.Success) mBinding.tvFollow.visibility = View.GONE
            }
        }
    }

    private fun addMessage(msg: ChatRoomMsgBean) {
        msgAdapter.addData(msg)
        // Scrolls to the newest message after every add.
        mBinding.rvMessage.scrollToPosition(msgAdapter.itemCount - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomNameEvent(event: ChatRoomUpdateNameEvent) {
        // copy keeps the other fields. With no room held the details stay null, but the label
        // still changes.
        globalRoomViewModel.mRoomDetails = globalRoomViewModel.mRoomDetails?.copy(roomName = event.roomName)
        mBinding.tvRoomName.text = event.roomName
    }

    override fun onUserSeatClick(seatNum: Int, userUid: Long) {
        val room = globalRoomViewModel.mRoomDetails ?: return
        ChatRoomUserInfoDialog.newInstance(
            globalRoomViewModel.isRoomOwner(), globalRoomViewModel.isRoomManager(10), room.roomId, userUid, seatNum,
            false, true, room.roomLogTag, seatUsers.values.toList(), "麦位"
        ).show(childFragmentManager, "ChatRoomUserInfoDialog")
    }

    override fun onEmptySeatClick(seatNum: Int) {
        val room = globalRoomViewModel.mRoomDetails ?: return
        // An empty seat goes straight to an up-mic request, with no dialog.
        micManageViewModel.requestUpMic(room.roomId, seatNum, room.roomLogTag)
    }

    override fun onDestroyView() {
        // Unregisters both the IM listener and EventBus, matching the registrations in
        // onViewCreated.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(groupMsgListener)
        EventBusUtils.unregister(this)
        super.onDestroyView()
    }

    companion object {
        private const val INTENT_ROOM_ID = "intent_room_id"
        private const val INTENT_SOURCE = "intent_source"
        private const val INTENT_SOURCE_NAME = "intent_source_name"

        /**
         * onViewCreated reads these arguments back; a missing id or source falls back to 0.
         */
        fun newInstance(roomId: Long, source: Int, sourceName: String) = ChatRoomFragment().apply {
            arguments = Bundle().apply {
                putLong(INTENT_ROOM_ID, roomId)
                putInt(INTENT_SOURCE, source)
                putString(INTENT_SOURCE_NAME, sourceName)
            }
        }
    }
}
