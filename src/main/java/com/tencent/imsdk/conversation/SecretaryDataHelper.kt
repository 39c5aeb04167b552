/*
 * Collects the system secretary's messages. receive takes a conversation's last message and skips
 * it if its ID was seen before. It reads the "body" field of the message's JSON text into a
 * SystemSecretaryRes and appends the result, with sender name, random and timestamp, to the list
 * that getDataList returns. recycle forgets the list, the seen IDs and the conversation ID.
 */
package com.tencent.imsdk.conversation

import com.callenia.baselibrary.bean.SystemSecretaryRes
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager

/** The system secretary's messages, parsed from the body of its conversation's custom messages. */
object SecretaryDataHelper {
    private val dataList = ArrayList<SystemSecretaryRes>()
    private val msgIds = HashSet<String>()
    private var conversationId: String? = null

    fun getDataList(): MutableList<SystemSecretaryRes> = dataList

    fun receive(conversation: V2TIMConversation?) {
        conversation ?: return
        // Stored before the message checks, so allRead can clear this conversation even when its
        // last message is skipped.
        conversationId = conversation.conversationID
        val message = conversation.lastMessage ?: return
        val id = message.msgID ?: return
        // The ID is marked as seen before parsing, so a message whose body fails to parse is not
        // tried again.
        if (!msgIds.add(id)) return
        val json = ConversationUtil.getConversationLastContent(message) ?: return
        val res = try {
            Gson().fromJson(JsonParser.parseString(json).asJsonObject.get("body"), SystemSecretaryRes::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        res.msgUserName = message.nickName
        res.msgId = message.random
        res.timeStamp = message.timestamp
        dataList.add(res)
    }

    fun allRead() {
        val id = conversationId ?: return
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(id, 0, 0, null)
    }

    fun recycle() {
        dataList.clear()
        msgIds.clear()
        conversationId = null
    }
}
