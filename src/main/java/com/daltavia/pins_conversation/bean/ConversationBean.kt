/*
 * Holds the conversation card list parsed from JSON with Gson, where each @SerializedName maps a
 * short wire key such as "a" or "b1" onto a readable property. Each Item is one list row, and its
 * nested AdapterData and CityBgConfigBean hold local display state and a colour pair. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * keys missing from the JSON keep those defaults instead of becoming null.
 */
package com.daltavia.pins_conversation.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * @Description: 卡片消息实体类
 */
data class ConversationBean(
        @SerializedName("a")
        val list: List<Item>? = null,
        @SerializedName("b")
        val continueRecommend: Boolean = false,
) {
    data class Item(
            override val itemType: Int = 0,
            @SerializedName("a")
            val userId: Long = 0,
            @SerializedName("b")
            val intimacyValue: Long = 0,
            @SerializedName("c")
            val intimacyMedal: String? = null,
            @SerializedName("d")
            val intimacyLevel: Int = 0,
            @SerializedName("e")
            val guardStatus: Int = 0,
            @SerializedName("f")
            val headFrameId: String? = null,
            @SerializedName("g")
            val is24HourReply: Boolean = false,
            @SerializedName("h")
            val hidden: Int = 0,
            @SerializedName("i")
            val isChat: Boolean = false,
            @SerializedName("j")
            val isVideoChat: Boolean = false,
            @SerializedName("k")
            val isVip: Boolean = false,
            @SerializedName("l")
            val isSvip: Boolean = false,
            @SerializedName("m")
            val isLovers: Boolean = false,
            @SerializedName("n")
            val isVideoShow: Boolean = false,
            @SerializedName("o")
            val online: Boolean = false,
            @SerializedName("p")
            val oppositeAvatarFrame: String? = null,
            @SerializedName("q")
            val oppositeAvatarBubble: String? = null,
            @SerializedName("r")
            val myAvatarFrame: String? = null,
            @SerializedName("s")
            val myAvatarBubble: String? = null,
            @SerializedName("t")
            val isSameCity: Boolean = false,
            @SerializedName("u")
            val location: String? = null,
            @SerializedName("v")
            val isNewUser: Boolean = false,
            @SerializedName("w")
            val intimacyKey: String? = null,
            @SerializedName("x")
            val continueRecommend: Boolean = false,
            @SerializedName("y")
            val nearbyTag: String? = null,
            @SerializedName("z")
            val age: Int = 0,
            @SerializedName("a1")
            val isFriend: Boolean = false,
            @SerializedName("b1")
            val oppositeAvatar: String? = null,
            @SerializedName("d1")
            val cityBgConfig: CityBgConfigBean? = null,

            // 列表展示用的本地数据
            val adapterData: AdapterData? = null,
            val isSelect: Boolean = false,
    ) : MultiItemEntity

    data class AdapterData(
            val conversationID: String? = null,
            val name: String? = null,
            val unreadCount: Int = 0,
            val isPinned: Boolean = false,
            val lastMsg: String? = null,
            val lastMsgColor: Int = 0,
            val lastMsgTime: String? = null,
            val lastMsgTimeLong: Long = 0,
            val msgSendFailed: Boolean = false,
            val lastMsgIcon: Any? = null,
            val tipsMsg: CharSequence? = null,
            val tipsMsgColor: Int = 0,
    )

    /**
     * Both colours arrive as strings under keys "a" and "b" and are not parsed here.
     */
    data class CityBgConfigBean(
            @SerializedName("a")
            val starColor: String? = null,
            @SerializedName("b")
            val endColor: String? = null,
    )

    enum class ConversationHeadType {
        /**
         * Ordinals follow declaration order, so reordering these constants changes ordinal() and
         * compareTo results.
         */
        SYSTEM_MESSAGE,
        VISITOR,
        CUSTOMER_SERVICE,
        ONLINE_NOTIFY,
        NO_REPLY,
        NO_REPLY2,
        FAMILY,
        OFFICIAL_MESSAGE,
        SYSTEM_SECRETARY,
        CHAT_ROOM,
    }
}
