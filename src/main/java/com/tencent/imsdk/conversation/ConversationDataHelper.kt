package com.tencent.imsdk.conversation

import com.daltavia.pins_common.bean.ChatRoomRecommendBean

/** The conversation lists last loaded (all, last message from the other side, last message my own), the head system rows and the chat room shown in the list. */
class ConversationDataHelper {
    companion object {
        @JvmStatic
        var cacheData: MutableList<IMConversation> = ArrayList()

        @JvmStatic
        var peerLastCacheData: MutableList<IMConversation> = ArrayList()

        @JvmStatic
        var selfLastCacheData: MutableList<IMConversation> = ArrayList()

        var headSystemList: MutableList<Any>? = null

        private var chatRoomInfo: ChatRoomRecommendBean? = null

        fun getChatRoomInfo(): ChatRoomRecommendBean? = chatRoomInfo

        fun setChatRoomInfo(info: ChatRoomRecommendBean?) {
            chatRoomInfo = info
        }

        fun clear() {
            cacheData = ArrayList()
            peerLastCacheData = ArrayList()
            selfLastCacheData = ArrayList()
            headSystemList = null
            chatRoomInfo = null
        }
    }
}
