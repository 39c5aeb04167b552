/*
 * A conversation and its last message as plain data. Fields are private and read through
 * no-argument functions, so callers write conversationID() rather than using property access. Only
 * lastMessage, isSelf and isPeerRead are plain properties.
 */
package com.daltavia.pins_common.bean

/**
 * A conversation as the backend hands it over in JSON (extraIM): read through the same accessor
 * names the IM SDK's conversation and message use.
 */
data class IMConversationBean(
    val conversation: Conversation? = null
) {
    /**
     * Every field has a default, so Conversation() with no arguments is valid and reads as empty.
     */
    data class Conversation(
        private val conversationID: String? = null,
        private val userID: String? = null,
        private val showName: String? = null,
        private val faceUrl: String? = null,
        private val unreadCount: Int = 0,
        private val isPinned: Boolean = false,
        val lastMessage: LastMessage? = null
    ) {
        fun conversationID(): String? = conversationID
        fun userID(): String? = userID
        fun showName(): String? = showName
        fun faceUrl(): String? = faceUrl
        fun unreadCount(): Int = unreadCount
        fun isPinned(): Boolean = isPinned

        data class LastMessage(
            private val timestamp: Long = 0,
            private val elemType: Int = 0,
            private val status: Int = 0,
            val isSelf: Boolean = false,
            val isPeerRead: Boolean = false,
            private val cloudCustomData: String? = null,
            private val localCustomData: String? = null,
            private val customElem: CustomElem? = null,
            private val textElem: TextElem? = null
        ) {
            /** Seconds since the epoch. */
            fun timestamp(): Long = timestamp
            fun elemType(): Int = elemType
            fun status(): Int = status
            fun cloudCustomData(): String? = cloudCustomData
            fun localCustomData(): String? = localCustomData
            fun customElem(): CustomElem? = customElem
            fun textElem(): TextElem? = textElem
        }

        data class TextElem(private val text: String? = null) {
            fun text(): String? = text
        }

        data class CustomElem(private val data: String? = null) {
            /**
             * The data is stored as a string and encoded to bytes with Kotlin's default UTF-8 on
             * every call, giving a new array each time; null stays null.
             */
            fun data(): ByteArray? = data?.toByteArray()
        }
    }
}
