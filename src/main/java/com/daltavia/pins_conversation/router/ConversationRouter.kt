/*
 * Opens the official message screen through TheRouter's route lookup.
 */
package com.daltavia.pins_conversation.router

import com.therouter.TheRouter

object ConversationRouter {

    /**
     * Launch MessageOfficialActivity 启动官方消息频道
     */
    fun launchMessageOfficialActivity() {
        // Builds from the fixed path and navigates immediately, passing no extras.
        TheRouter.build("/conversation/MessageOfficialActivity").navigation()
    }
}
