/*
 * Keeps the parsed JSON body of each service-account message under a new SystemMsg object, and
 * treats the most recent object as the top entry. receiver parses a message's text and makes a new
 * top. pushTitle and pushContent look up an object's body and read its "title" or "content" field.
 * init puts a placeholder without a body into an empty map, and recycle clears everything.
 */
package com.tencent.imsdk.conversation

import com.callenia.baselibrary.bean.SystemMsg
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/** Messages of the merged service account ("nights_service"); the newest one is the top system info. */
object SystemMessageHelper {
    private const val CONVERSATION_ID = "c2c_nights_service"
    private val bodies = LinkedHashMap<SystemMsg, JsonObject?>()
    private var top = SystemMsg()

    @JvmStatic
    fun init() {
        if (bodies.isEmpty()) bodies[top] = null
    }

    @JvmStatic
    fun receiver(msg: V2TIMMessage?) {
        msg ?: return
        val body = try {
            JsonParser.parseString(ConversationUtil.getConversationLastContent(msg) ?: "").asJsonObject
        } catch (e: Exception) {
            null
        }
        top = SystemMsg()
        // A body that failed to parse is stored as null, so its title and content both read as "".
        bodies[top] = body
    }

    @JvmStatic
    fun getTopSystemInfo(): SystemMsg = top

    @JvmStatic
    fun pushTitle(info: SystemMsg?): String = text(info, "title")

    @JvmStatic
    fun pushContent(info: SystemMsg?): String = text(info, "content")

    private fun text(info: SystemMsg?, key: String): String {
        val body = bodies[info ?: return ""] ?: return ""
        val value = body.get(key) ?: return ""
        return if (value.isJsonPrimitive) value.asString else ""
    }

    @JvmStatic
    fun allRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(CONVERSATION_ID, 0, 0, null)
    }

    @JvmStatic
    fun recycle() {
        bodies.clear()
        top = SystemMsg()
    }
}
