/*
 * Stores message flags in MMKV. The official and chat-people keys start with the current user ID,
 * so each account keeps its own values, which read as zero until set.
 */
package com.daltavia.module_message.kv

import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.pins_account.helper.AppAccountHelper

object MessageKV {

    fun getFirstOfficial(): Int {
        return MMKVUtils.getInt("${AppAccountHelper.userId}KEY_UPDATE_FIRST_OFFICIAL",0)
    }

    fun setFirstOfficial(value: Int){
        MMKVUtils.putInt("${AppAccountHelper.userId}KEY_UPDATE_FIRST_OFFICIAL",value)
    }

    fun getChatPeople(): Long {
        return MMKVUtils.getLong("${AppAccountHelper.userId}KEY_UPDATE_CHAT_PEOPLE",0L)
    }

    fun setChatPeople(value: Long){
        MMKVUtils.putLong("${AppAccountHelper.userId}KEY_UPDATE_CHAT_PEOPLE",value)
    }

    /**
     * This key has no user prefix, so the flag is shared by every account on the device and reads
     * false until set.
     */
    var systemNotifyTips: Boolean
        get() = MMKVUtils.getBoolean("conversation_click_close_system_notify_tips", false)
        set(value) = MMKVUtils.putBoolean("conversation_click_close_system_notify_tips", value)

}
