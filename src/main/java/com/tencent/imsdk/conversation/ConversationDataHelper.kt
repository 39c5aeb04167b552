package com.tencent.imsdk.conversation

import com.daltavia.pins_common.bean.ChatRoomRecommendBean

/** The conversation lists last loaded (all, list 2, list 3), the head system rows and the chat room shown in the list. */
class ConversationDataHelper {
    companion object {
        @JvmStatic
        var cacheData: MutableList<IMConversation> = ArrayList()

        @JvmStatic
        var cacheData2: MutableList<IMConversation> = ArrayList()

        @JvmStatic
        var cacheData3: MutableList<IMConversation> = ArrayList()

        var headSystemList: MutableList<Any>? = null

        private var chatRoomInfo: ChatRoomRecommendBean? = null

        fun getChatRoomInfo(): ChatRoomRecommendBean? = chatRoomInfo

        fun setChatRoomInfo(info: ChatRoomRecommendBean?) {
            chatRoomInfo = info
        }

        fun clear() {
            cacheData = ArrayList()
            cacheData2 = ArrayList()
            cacheData3 = ArrayList()
            headSystemList = null
            chatRoomInfo = null
        }
    }
}
