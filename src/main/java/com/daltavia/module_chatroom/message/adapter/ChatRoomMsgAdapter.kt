/*
 * Displays a chat room's message list by turning each ChatRoomMsgBean into a row whose layout
 * depends on its message type. The ordinal of a ChatRoomMsgEnum constant is used as the view type
 * in three places that must stay in step: the init block links it to a layout,
 * createViewBindingHolder inflates the matching view binding, and convertItem casts that binding
 * back and hands it to a binder object for that type. Each binder is created lazily, once, and is
 * shared by every row of its type. The adapter also keeps a cache of red-envelope messages keyed
 * by message ID, and stores one long-click listener that is passed to the text and red-envelope
 * binders.
 */
package com.daltavia.module_chatroom.message.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgChangeAdminBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgChangeMicBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgClearCounterBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgCloseRoomBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgEnterRoomBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgFollowRoomBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgForbiddenSpeechBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgGiftSendBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgInviteFollowBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgKickOutBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgModifyRoomBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRedEnvelopesBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRewardBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRichTextBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomNoticeBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTextBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTipsBinding
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum
import com.daltavia.module_chatroom.message.bean.ChatMsgRichTextBean
import com.daltavia.module_chatroom.message.bean.ChatMsgRoomTipsBean
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.module_chatroom.message.holder.ChatMsgChangeAdminViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgChangeMicViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgClearCountViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgCloseRoomViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgEnterRoomViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgFollowRoomViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgForbiddenSpeechViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgInviteFollowViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgKickOutViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgModifyRoomViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRedEnvelopesViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRichTextViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomGiftViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomNoticeViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomOfficialNoticeViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomRewardViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgRoomTipsViewHolder
import com.daltavia.module_chatroom.message.holder.ChatMsgTextViewHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import kotlin.LazyThreadSafetyMode

/**
 * 房间消息RV Adapter
 */
class ChatRoomMsgAdapter : BaseViewBindingMultiAdapter<ChatRoomMsgBean>() {

    /**
     * Null until setLongClickListener is called. It is read each time a row is bound, so it only
     * ever reaches TEXT_MSG and RED_ENVELOPES_MSG rows, and only rows bound after it was set.
     */
    private var longClickListener: OnItemChildLongClickListener? = null

    // 未开启的红包缓存: 消息ID -> (位置, 消息)
    private val unOpnRedEnvelopesMap: MutableMap<String, Pair<Int, ChatRoomMsgBean>> by lazy {
        // Unlike the binders below, this uses the default synchronized lazy. The stored position
        // is whatever the caller passed to cacheUnOpnRedEnvelopes, and nothing in this class
        // changes it when items are inserted or removed.
        mutableMapOf()
    }

    // 进入房间msgAdapter
    private val chatMsgEnterRoomViewHolder: ChatMsgEnterRoomViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single
        // thread. Each binder below is created the first time a row of its type is bound, and all
        // rows of that type reuse the same instance. Any per-row state therefore has to live in
        // the view binding, not in the binder.
        ChatMsgEnterRoomViewHolder()
    }
    // 机构消息 msgAdapter
    private val chatMsgOfficialNoticeViewHolder: ChatMsgRoomOfficialNoticeViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        // Official notices and room notices use the same layout and binding class, but each type
        // has its own binder instance.
        ChatMsgRoomOfficialNoticeViewHolder()
    }
    // 房间广播消息 msgAdapter
    private val chatMsgRoomNoticeViewHolder: ChatMsgRoomNoticeViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRoomNoticeViewHolder()
    }
    // 礼物类型消息 msgAdapter
    private val chatMsgGiftSendHolder: ChatMsgRoomGiftViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRoomGiftViewHolder()
    }
    // 奖励类型消息 msgAdapter
    private val chatMsgGiftActiveHolder: ChatMsgRoomRewardViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRoomRewardViewHolder()
    }
    // tips类型消息 msgAdapter
    private val chatMsgRoomTipsViewHolder: ChatMsgRoomTipsViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        // This binder never receives the message itself; convertItem passes it a fixed
        // ChatMsgRoomTipsBean.
        ChatMsgRoomTipsViewHolder()
    }
    // 文本类型消息 msgAdapter
    private val chatMsgTextViewHolder: ChatMsgTextViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgTextViewHolder()
    }
    // 修改房间信息消息(房间信息修改) msgAdapter
    private val modifyRoomViewHolder: ChatMsgModifyRoomViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgModifyRoomViewHolder()
    }
    // 关闭房间消息(房间已关闭) msgAdapter
    private val closeRoomViewHolder: ChatMsgCloseRoomViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgCloseRoomViewHolder()
    }
    // 麦位变动消息 msgAdapter
    private val changeMicViewHolder: ChatMsgChangeMicViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgChangeMicViewHolder()
    }
    // 房间管理变更 msgAdapter
    private val changeAdminViewHolder: ChatMsgChangeAdminViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgChangeAdminViewHolder()
    }
    // 禁言消息 msgAdapter
    private val forbiddenSpeechViewHolder: ChatMsgForbiddenSpeechViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgForbiddenSpeechViewHolder()
    }
    // 踢出消息 msgAdapter
    private val kickOutViewHolder: ChatMsgKickOutViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgKickOutViewHolder()
    }
    // 送礼角标消息被清空 msgAdapter
    private val clearCountViewHolder: ChatMsgClearCountViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgClearCountViewHolder()
    }
    // 关注房间消息 msgAdapter
    private val followStateViewHolder: ChatMsgFollowRoomViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgFollowRoomViewHolder()
    }
    // 富文本房间消息 msgAdapter
    private val richTextViewHolder: ChatMsgRichTextViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRichTextViewHolder()
    }
    // 邀请关注 msgAdapter
    private val inviteFollowViewHolder: ChatMsgInviteFollowViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgInviteFollowViewHolder()
    }
    // 红包消息 msgAdapter
    private val redEnvelopesViewHolder: ChatMsgRedEnvelopesViewHolder by lazy(LazyThreadSafetyMode.NONE) {
        ChatMsgRedEnvelopesViewHolder()
    }

    private val TAG = "ChatRoomMsgAdapter_"

    /**
     * Registers each view type with its layout. A type that is added here needs matching branches
     * in createViewBindingHolder and convertItem. Without them, creating its holder throws and
     * binding it does nothing.
     */
    init {
        // 进入房间消息
        addItemType(ChatRoomMsgEnum.ENTER_ROOM_MSG.ordinal, R.layout.chatroom_item_chat_msg_enter_room)
        // 房间通知/机构通知
        addItemType(ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG.ordinal, R.layout.chatroom_item_chat_msg_room_notice)
        // Two view types map to one layout. The view type still selects which notice binder fills
        // it.
        addItemType(ChatRoomMsgEnum.ROOM_NOTICE_MSG.ordinal, R.layout.chatroom_item_chat_msg_room_notice)
        // 礼物消息
        addItemType(ChatRoomMsgEnum.GIFT_SEND_MSG.ordinal, R.layout.chatroom_item_chat_msg_gift_send)
        // 奖励消息
        addItemType(ChatRoomMsgEnum.REWARDS_MSG.ordinal, R.layout.chatroom_item_chat_msg_reward)
        // TIPs /文本
        addItemType(ChatRoomMsgEnum.TIPS_MSG.ordinal, R.layout.chatroom_item_chat_msg_room_tips)
        addItemType(ChatRoomMsgEnum.TEXT_MSG.ordinal, R.layout.chatroom_item_chat_msg_room_text)
        // 房间信息已修改
        addItemType(ChatRoomMsgEnum.MODIFY_ROOM_MSG.ordinal, R.layout.chatroom_item_chat_msg_modify_room)
        // 房间已关闭
        addItemType(ChatRoomMsgEnum.CLOSE_ROOM_MSG.ordinal, R.layout.chatroom_item_chat_msg_close_room)
        // 房间麦位变动
        addItemType(ChatRoomMsgEnum.CHANGE_MIC_MSG.ordinal, R.layout.chatroom_item_chat_msg_change_mic)
        // 房间管理变更
        addItemType(ChatRoomMsgEnum.CHANGE_ADMIN_MSG.ordinal, R.layout.chatroom_item_chat_msg_change_admin)
        // 禁言
        addItemType(ChatRoomMsgEnum.FORBIDDEN_SPEECH_MSG.ordinal, R.layout.chatroom_item_chat_msg_forbidden_speech)
        // 踢出
        addItemType(ChatRoomMsgEnum.KICK_OUT_USER_MSG.ordinal, R.layout.chatroom_item_chat_msg_kick_out)
        // 清空送礼角标
        addItemType(ChatRoomMsgEnum.CLEAR_COUNTER_MSG.ordinal, R.layout.chatroom_item_chat_msg_clear_counter)
        // 关注消息
        addItemType(ChatRoomMsgEnum.FOLLOW_MSG.ordinal, R.layout.chatroom_item_chat_msg_follow_room)
        // 富文本房间消息
        addItemType(ChatRoomMsgEnum.RICH_TEXT_MSG.ordinal, R.layout.chatroom_item_chat_msg_rich_text)
        // 邀请关注
        addItemType(ChatRoomMsgEnum.INVITE_FOLLOW_MSG.ordinal, R.layout.chatroom_item_chat_msg_invite_follow)
        // 红包
        addItemType(ChatRoomMsgEnum.RED_ENVELOPES_MSG.ordinal, R.layout.chatroom_item_chat_msg_red_envelopes)

        // 注册子控件点击事件
        addChildClickViewIds(
            R.id.ivChatRoomMsgAvatar, R.id.llChatRoomMsgTop, R.id.chatRoomMsgContent,
            R.id.chatRoomUserName, R.id.giftSender, R.id.giftReceiver, R.id.tvInviteFollowBtn
        )
    }

    /**
     * 缓存红包消息
     */
    fun cacheUnOpnRedEnvelopes(message: ChatRoomMsgBean, messageId: String?, position: Int) {
        // The ID is checked before the position. For example, ("", -1) reports the empty ID, and
        // ("abc", -1) reports the negative position.
        if (messageId.isNullOrEmpty()) {
            throw IllegalArgumentException("Message ID cannot be null or empty")
        }
        if (position < 0) {
            throw IllegalArgumentException("Position must be non-negative: $position")
        }

        // After the null-or-empty check, messageId is a non-null String, so toString() gives the
        // same key. Caching an ID that is already present overwrites the earlier position and
        // message.
        unOpnRedEnvelopesMap[messageId.toString()] = Pair(position, message)
    }

    /**
     * 获取缓存中的红包消息
     */
    fun getUnOpnRedEnvelopes(messageId: String?): Pair<Int, ChatRoomMsgBean>? {
        // Returns null in three cases without throwing: a null ID, an empty ID, or an ID that was
        // never cached or has already been revoked. Callers must handle the null.
        return messageId?.takeIf { it.isNotEmpty() }?.let { unOpnRedEnvelopesMap[it] }
    }

    /**
     * 清除已开启的红包缓存
     */
    fun revokeUnOpnRedEnvelopes(messageId: String?) {
        // Unlike cacheUnOpnRedEnvelopes, a null or empty ID is silently ignored here instead of
        // throwing. Removing an ID that is not cached does nothing.
        if (!messageId.isNullOrEmpty()) {
            unOpnRedEnvelopesMap.remove(messageId)
        }
    }

    /**
     * 添加长按事件
     */
    fun setLongClickListener(longClickListener: OnItemChildLongClickListener?) {
        // Passing null clears the listener. Rows that are already bound keep whatever listener
        // they were given when they were bound.
        this.longClickListener = longClickListener
    }


    /**
     * Chooses the binding class by view type. The binding inflated here is the exact type that
     * convertItem casts to for the same view type, so the two when blocks must change together.
     */
    override fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        return when (viewType) {
            ChatRoomMsgEnum.ENTER_ROOM_MSG.ordinal -> {// 进入房间
                inflaterViewBinding(ChatroomItemChatMsgEnterRoomBinding::inflate, parent)
            }

            ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG.ordinal -> {// 机构消息
                inflaterViewBinding(ChatroomItemChatMsgRoomNoticeBinding::inflate, parent)
            }

            // This is the same binding class as OFFICIAL_NOTICE_MSG, which matches the shared
            // layout registered in init.
            ChatRoomMsgEnum.ROOM_NOTICE_MSG.ordinal -> {// 房间广播消息
                inflaterViewBinding(ChatroomItemChatMsgRoomNoticeBinding::inflate, parent)
            }

            ChatRoomMsgEnum.GIFT_SEND_MSG.ordinal -> {// 礼物类型消息
                inflaterViewBinding(ChatroomItemChatMsgGiftSendBinding::inflate, parent)
            }

            ChatRoomMsgEnum.REWARDS_MSG.ordinal -> {// 奖励类型消息
                inflaterViewBinding(ChatroomItemChatMsgRewardBinding::inflate, parent)
            }

            ChatRoomMsgEnum.TIPS_MSG.ordinal -> { // Tips类型消息
                inflaterViewBinding(ChatroomItemChatMsgRoomTipsBinding::inflate, parent)
            }

            ChatRoomMsgEnum.TEXT_MSG.ordinal -> {// 文本类型消息
                inflaterViewBinding(ChatroomItemChatMsgRoomTextBinding::inflate, parent)
            }

            ChatRoomMsgEnum.MODIFY_ROOM_MSG.ordinal -> {// 修改房间消息
                inflaterViewBinding(ChatroomItemChatMsgModifyRoomBinding::inflate, parent)
            }

            ChatRoomMsgEnum.CLOSE_ROOM_MSG.ordinal -> {// 关闭房间消息
                inflaterViewBinding(ChatroomItemChatMsgCloseRoomBinding::inflate, parent)
            }

            ChatRoomMsgEnum.CHANGE_MIC_MSG.ordinal -> { // 麦位变动消息
                inflaterViewBinding(ChatroomItemChatMsgChangeMicBinding::inflate, parent)
            }

            ChatRoomMsgEnum.CHANGE_ADMIN_MSG.ordinal -> {// 房间管理变更消息
                inflaterViewBinding(ChatroomItemChatMsgChangeAdminBinding::inflate, parent)

            }

            ChatRoomMsgEnum.FORBIDDEN_SPEECH_MSG.ordinal -> { // 禁言消息
                inflaterViewBinding(ChatroomItemChatMsgForbiddenSpeechBinding::inflate, parent)
            }

            ChatRoomMsgEnum.KICK_OUT_USER_MSG.ordinal -> {//踢出消息
                inflaterViewBinding(ChatroomItemChatMsgKickOutBinding::inflate, parent)
            }

            ChatRoomMsgEnum.CLEAR_COUNTER_MSG.ordinal -> {//清空送礼角标消息
                inflaterViewBinding(ChatroomItemChatMsgClearCounterBinding::inflate, parent)
            }

            ChatRoomMsgEnum.FOLLOW_MSG.ordinal -> {//关注房间消息
                inflaterViewBinding(ChatroomItemChatMsgFollowRoomBinding::inflate, parent)
            }

            ChatRoomMsgEnum.RICH_TEXT_MSG.ordinal -> {//富文本房间消息
                inflaterViewBinding(ChatroomItemChatMsgRichTextBinding::inflate, parent)
            }

            ChatRoomMsgEnum.INVITE_FOLLOW_MSG.ordinal -> {//邀请关注
                inflaterViewBinding(ChatroomItemChatMsgInviteFollowBinding::inflate, parent)
            }

            ChatRoomMsgEnum.RED_ENVELOPES_MSG.ordinal -> {//红包
                inflaterViewBinding(ChatroomItemChatMsgRedEnvelopesBinding::inflate, parent)
            }

            else -> {// 未知类型
                // This is reached for any view type not listed above, for example an enum constant
                // that was registered in init but has no branch here.
                throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
            }
        }
    }

    /**
     * Casts the holder's binding to the class that createViewBindingHolder inflated for this
     * viewType, then delegates to that type's binder. A mismatch between the two methods would
     * raise ClassCastException here. There is no else branch, so an unlisted viewType binds
     * nothing.
     */
    override fun convertItem(viewType: Int, viewBindingHolder: BaseViewBindingHolder, item: ChatRoomMsgBean) {
        when (viewType) {
            ChatRoomMsgEnum.ENTER_ROOM_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgEnterRoomBinding
                chatMsgEnterRoomViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.OFFICIAL_NOTICE_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRoomNoticeBinding
                chatMsgOfficialNoticeViewHolder.convertItem(vb, item)
            }

            // This uses a different binder from OFFICIAL_NOTICE_MSG even though both share one
            // binding class.
            ChatRoomMsgEnum.ROOM_NOTICE_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRoomNoticeBinding
                chatMsgRoomNoticeViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.GIFT_SEND_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgGiftSendBinding
                chatMsgGiftSendHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.REWARDS_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRewardBinding
                chatMsgGiftActiveHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.TIPS_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRoomTipsBinding
                // The item is ignored. Every TIPS_MSG row shows the same fixed placeholder text,
                // whatever data the message carries.
                chatMsgRoomTipsViewHolder.convertItem(vb, ChatMsgRoomTipsBean("暂不支持消息类型"))
            }

            ChatRoomMsgEnum.TEXT_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRoomTextBinding
                // The text binder receives the adapter itself, the base adapter's child click
                // listener, the stored long-click listener, and the holder's absolute position at
                // the moment of binding. This gives it what it needs to report clicks and
                // long-clicks for the right row.
                chatMsgTextViewHolder.convertItem(
                    this,
                    vb,
                    item,
                    getOnItemChildClickListener(),
                    longClickListener,
                    viewBindingHolder.absoluteAdapterPosition
                )
            }

            ChatRoomMsgEnum.MODIFY_ROOM_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgModifyRoomBinding
                modifyRoomViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.CLOSE_ROOM_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgCloseRoomBinding
                closeRoomViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.CHANGE_MIC_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgChangeMicBinding
                changeMicViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.CHANGE_ADMIN_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgChangeAdminBinding
                changeAdminViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.FORBIDDEN_SPEECH_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgForbiddenSpeechBinding
                forbiddenSpeechViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.KICK_OUT_USER_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgKickOutBinding
                kickOutViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.CLEAR_COUNTER_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgClearCounterBinding
                clearCountViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.FOLLOW_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgFollowRoomBinding
                followStateViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.RICH_TEXT_MSG.ordinal -> {
                // If item.data is null or is not a ChatMsgRichTextBean, the safe cast yields null.
                // Binding is then skipped, and the row's views keep whatever they held before.
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRichTextBinding
                (item.data as? ChatMsgRichTextBean)?.let {
                    // The rich-text binder receives the unwrapped data bean, not the whole
                    // ChatRoomMsgBean as the other binders do.
                    richTextViewHolder.convertItem(vb, it)
                }
            }

            ChatRoomMsgEnum.INVITE_FOLLOW_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgInviteFollowBinding
                inviteFollowViewHolder.convertItem(vb, item)
            }

            ChatRoomMsgEnum.RED_ENVELOPES_MSG.ordinal -> {
                val vb = viewBindingHolder.viewBinding as ChatroomItemChatMsgRedEnvelopesBinding
                // The red-envelope binder receives this adapter, so the public cache methods above
                // are available to it. It also receives the row's absolute position, which is the
                // value the cache stores alongside a message. Unlike the text binder, it gets only
                // the long-click listener and not the child click listener.
                redEnvelopesViewHolder.convertItem(
                    this,
                    vb,
                    item,
                    longClickListener,
                    viewBindingHolder.absoluteAdapterPosition
                )
            }
        }
    }

}
