package com.daltavia.module_chatroom.router

import android.content.Intent
import com.daltavia.frame.utils.ActivityUtils

/** Opens the chat-room module's own pages from the top activity. */
object ChatRoomRouter {
    const val SEARCH_ACTIVITY = "com.daltavia.module_chatroom.activity.ChatRoomListSearchActivity"
    const val FULL_SERVER_RANK_ACTIVITY = "com.daltavia.module_chatroom.activity.ChatRoomFullServerRankActivity"
    const val INTENT_SOURCE = "intent_source"

    fun launchChatRoomSearchActivity(source: String) = launch(SEARCH_ACTIVITY, source)

    fun launchChatRoomFullServerRankActivity(source: String) = launch(FULL_SERVER_RANK_ACTIVITY, source)

    private fun launch(className: String, source: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        activity.startActivity(Intent().setClassName(activity, className).putExtra(INTENT_SOURCE, source))
    }
}
