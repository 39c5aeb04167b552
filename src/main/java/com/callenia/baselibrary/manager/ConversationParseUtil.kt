package com.callenia.baselibrary.manager

import com.tencent.imsdk.v2.V2TIMMessage

object ConversationParseUtil {
    /** The text of a custom message's data; null for other messages or empty data. */
    @JvmStatic
    fun getContent(message: V2TIMMessage?): String? {
        val data = message?.customElem?.data ?: return null
        return if (data.isEmpty()) null else String(data)
    }
}
