/*
 * Implements IChatRoomService for the rest of the app: entering or creating the user's own room,
 * floating a minimized room over other pages, opening a room, and showing a user card for the room
 * held in the global room view model. Each action uses either the activity passed in or the top
 * activity, and returns quietly when that is missing or is not a FragmentActivity. minimizeViews
 * lives in the companion, so every instance shares it; it remembers the floating view of each page
 * so a page does not get a second one while the first still shows.
 */
package com.daltavia.module_chatroom.router.service

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.module_chatroom.activity.ChatRoomActivity
import com.daltavia.module_chatroom.dialog.ChatRoomUserInfoDialog
import com.daltavia.module_chatroom.widget.ChatRoomMinimizeView
import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean
import com.daltavia.pins_chatroom.dialog.ChatRoomCreateRoomDialog
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_chatroom.viewmodel.ChatRoomPinsViewModel
import com.daltavia.pins_chatroom.viewmodel.getGlobalChatRoomViewModel
import com.daltavia.pins_common.router.service.IChatRoomService
import com.hjq.window.EasyWindow
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/** The chat-room module's router service (registered for IChatRoomService in the a/ tables). */
class ChatRoomService : IChatRoomService {

    /**
     * Weak keys and weak values: a destroyed page leaves the map on its own, and a collected view
     * reads as null.
     */
    private companion object {
        /** The floating room view shown over each page; it has a parent while its window shows. */
        private val minimizeViews = WeakHashMap<Activity, WeakReference<ChatRoomMinimizeView>>()
    }

    /** The user's own room is entered when there is one; otherwise ChatRoomCreateRoomDialog opens to create one. */
    override fun checkRoomCreate(activity: Activity) {
        // Only a FragmentActivity can host the view model and the dialog, so any other activity is
        // ignored.
        val fragmentActivity = activity as? FragmentActivity ?: return
        // ViewModelProvider scopes the view model to this activity, so repeated calls from the
        // same page reuse one instance.
        ViewModelProvider(fragmentActivity)[ChatRoomPinsViewModel::class.java].checkRoomCreate {
            // A result of any other type ends the callback without doing anything.
            val room = it as? ChatRoomCheckCreateBean ?: return@checkRoomCreate
            // A positive roomId means the user already has a room, which is entered with enter
            // type 1; 0 or less opens the create dialog instead.
            if (room.roomId > 0) {
                ChatRoomPinsRouter.launchChatRoomActivity(fragmentActivity, room.roomId, 1, "创建房间")
            } else {
                fragmentActivity.lifecycleScope.launch {
                    // withResumed waits until the page is resumed, so the dialog is never shown
                    // after the state is saved, when the fragment transaction would throw.
                    fragmentActivity.withResumed { ChatRoomCreateRoomDialog.newInstance("开房").show(fragmentActivity.supportFragmentManager, "createRoom") }
                }
            }
        }
    }

    /** Floats the held room over a page other than the room page, once per page. */
    override fun handleChatRoomMinimizeView(activity: Activity, source: String) {
        // Skipped on the room page itself, on a finishing page, and whenever the global room view
        // model reports the user is not in a room.
        if (activity is ChatRoomActivity || activity.isFinishing || !getGlobalChatRoomViewModel().isInTheRoom()) return
        // A page without a content view gets nothing.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // A minimize view already placed in the page's content also counts as shown.
        if (content.children.any { it is ChatRoomMinimizeView }) return
        // An earlier view that still has a parent means its window is showing. A detached or
        // collected one is replaced.
        if (minimizeViews[activity]?.get()?.parent != null) return
        // The new view is shown in an EasyWindow bound to this activity and stored for the checks
        // above.
        minimizeViews[activity] = WeakReference(ChatRoomMinimizeView(activity, null).also { EasyWindow.with(activity).setContentView(it).show() })
    }

    override fun handleRoomMinimize() {
        // Acts on whichever page is on top; with none, nothing happens.
        ActivityUtils.getTopActivity()?.let { handleChatRoomMinimizeView(it, "房间最小化") }
    }

    override fun jumpToChatRoom(roomId: Long, enterType: Int, enterSource: String) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        ChatRoomPinsRouter.launchChatRoomActivity(activity, roomId, enterType, enterSource)
    }

    override fun openChatRoomUserInfoDialog(targetId: Long, enterSource: String) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        // The owner and manager flags, the room id and the log tag come from the global room.
        // Without details, the room id is 0 and the log tag is null.
        val room = getGlobalChatRoomViewModel()
        val details = room.mRoomDetails
        ChatRoomUserInfoDialog.newInstance(
            room.isRoomOwner(), room.isRoomManager(10), details?.roomId ?: 0L, targetId, -1,
            false, true, details?.roomLogTag, emptyList(), enterSource
        ).show(activity.supportFragmentManager, "ChatRoomUserInfoDialog")
    }
}
