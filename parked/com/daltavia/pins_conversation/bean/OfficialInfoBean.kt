package com.daltavia.pins_conversation.bean

import com.daltavia.pins_common.valueclass.OfficialSwitchValue

/** The official/system header: the latest system message or secretary message and its unread count. */
data class OfficialInfoBean(
    val systemMessage: SystemMessage? = null,
    val systemSecretary: SystemSecretary? = null,
    val unreadCount: Int = 0,
    val officialSwitch: OfficialSwitchValue? = null,
) {
    data class SystemMessage(
        val body: Body? = null,
    ) {
        data class Body(
            val title: String? = null,
            val desc: String? = null,
            val content: String? = null,
            val time: String? = null,
        ) {
            /** The preview text: the name with line breaks turned into spaces. */
            fun cleanContent(name: String): String = name.replace(Regex("[\\r\\n]+"), " ").trim()
        }
    }

    data class SystemSecretary(
        val body: Body? = null,
    ) {
        data class Body(
            val title: String? = null,
            val msgTitle: String? = null,
            val content: String? = null,
            val time: String? = null,
        )
    }
}
