/*
 * Hosts ChatRoomFragment in a container built in code, passing the intent's room id, source and
 * source name.
 */
package com.daltavia.module_chatroom.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.fragment.ChatRoomFragment
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter

/** The voice room screen that ChatRoomPinsRouter opens; the room itself is ChatRoomFragment. */
class ChatRoomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.chatRoomContainer })
        // On recreation the FragmentManager restores the fragment itself, so only a fresh start
        // adds one.
        if (savedInstanceState == null) {
            // Missing extras become room id 0, source 0 and an empty name.
            val fragment = ChatRoomFragment.newInstance(
                intent.getLongExtra(ChatRoomPinsRouter.INTENT_ROOM_ID, 0L),
                intent.getIntExtra(ChatRoomPinsRouter.INTENT_SOURCE, 0),
                intent.getStringExtra(ChatRoomPinsRouter.INTENT_SOURCE_NAME) ?: ""
            )
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.chatRoomContainer, fragment).commitNow()
        }
    }
}
