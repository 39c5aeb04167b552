/*
 * Opens the chat room screen only after a pre-check of the room. launchChatRoomActivity runs in
 * the activity's lifecycle scope and asks the shared repository about the room for the current
 * user. It then either starts the screen at once or first shows the password dialog, and only a
 * true result from that dialog starts it. A failed request only shows the server message as a
 * toast. The screen is started by class name and gets its arguments under the INTENT_ keys.
 */
package com.daltavia.pins_chatroom.router

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.dialog.ChatRoomVerifyRoomPasswordDialog
import com.daltavia.pins_chatroom.repository.ChatRoomPinsRepository
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import kotlinx.coroutines.launch

object ChatRoomPinsRouter {
    /**
     * Resolved by name at runtime, so renaming that class makes startActivity throw
     * ActivityNotFoundException rather than fail to compile.
     */
    const val CHAT_ROOM_ACTIVITY = "com.daltavia.module_chatroom.activity.ChatRoomActivity"
    const val INTENT_ROOM_ID = "intent_room_id"
    const val INTENT_SOURCE = "intent_source"
    const val INTENT_SOURCE_NAME = "intent_source_name"

    /** Checks the room first; a room with a password asks for it unless it is the user's own. */
    fun launchChatRoomActivity(activity: FragmentActivity, roomId: Long, source: Int, sourceName: String) {
        activity.lifecycleScope.launch {
            val req = ChatRoomBaseReq().apply {
                this.roomId = roomId
                userId = AppAccountHelper.getUserId()
            }
            when (val result = ChatRoomPinsRepository.getInstance().requestPreCheckRoomInfo(req)) {
                is HttpResult.Success -> {
                    val room = result.data
                    // A null room or one without a password goes straight in, and so does the
                    // owner of a locked room.
                    if (room != null && room.passwordSwitch && !AppAccountHelper.isUserSelf(room.ownerId)) {
                        // withResumed waits until the activity is resumed, so the dialog is not
                        // shown while the activity is stopped.
                        activity.withResumed {
                            ChatRoomVerifyRoomPasswordDialog.newInstance(roomId) {
                                if (it) startChatRoomActivity(activity, roomId, source, sourceName)
                            }.show(activity.supportFragmentManager, "ChatRoomVerifyRoomPasswordDialog")
                        }
                    } else {
                        startChatRoomActivity(activity, roomId, source, sourceName)
                    }
                }
                is HttpResult.Failure -> ToastUtil.showToast(result.errorMsg)
            }
        }
    }

    private fun startChatRoomActivity(activity: FragmentActivity, roomId: Long, source: Int, sourceName: String) {
        activity.startActivity(Intent().setClassName(activity, CHAT_ROOM_ACTIVITY).apply {
            putExtra(INTENT_ROOM_ID, roomId)
            putExtra(INTENT_SOURCE, source)
            putExtra(INTENT_SOURCE_NAME, sourceName)
        })
    }
}
