package com.daltavia.pins_conversation.bean

import com.daltavia.pins_common.bean.IMConversationBean

data class UserFamilyInfoBean(
    val familyId: String? = null,
    val name: String? = null,
    val cover: String? = null,
    val numbers: String? = null,
    val notJoinInfo: SwitchImTabBean.FamilyBean? = null,
    val joinInfo: JoinInfo? = null,
) {
    /** The family group's conversation as the list shows it. */
    data class JoinInfo(
        val conversation: IMConversationBean.Conversation? = null,
        val disturb: Boolean = false,
        val messageSendFail: Boolean = false,
        val tipsMessage: CharSequence? = null,
        val tipsColor: Int = 0,
        val lastMessage: String? = null,
        val lastMessageTime: String? = null,
        val redPacketIcon: Int = 0,
        val giftIcon: Int = 0,
    )
}
