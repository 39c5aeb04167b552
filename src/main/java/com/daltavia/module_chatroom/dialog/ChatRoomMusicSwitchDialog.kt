/*
 * A bottom-sheet dialog with one text button that flips the current room's music setting. It reads
 * the room from the global room view-model once, when the view is set up. The label comes from the
 * room's musicSwitch flag. A click sends the opposite flag, and any result from the settings
 * view-model closes the dialog.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.daltavia.module_chatroom.databinding.ChatroomDialogMusicSwitchBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomSettingsManageViewModel
import com.daltavia.pins_chatroom.viewmodel.createGlobalRoomViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

/** The music panel's "more": turns the room's music on or off. */
class ChatRoomMusicSwitchDialog : BaseDialogFragment() {
    private lateinit var mBinding: ChatroomDialogMusicSwitchBinding
    private val settingsViewModel: ChatRoomSettingsManageViewModel by viewModels()

    override fun onCreateContentView() = ChatroomDialogMusicSwitchBinding.inflate(layoutInflater).also {
        mBinding = it
    }.root

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val room = createGlobalRoomViewModel().mRoomDetails
        // A null room shows the same label as a room with music off.
        mBinding.tvMusicSwitch.text = if (room?.musicSwitch == true) "关闭音乐" else "开启音乐"
        mBinding.tvMusicSwitch.setOnClickListener {
            // Sends the negation of the flag read when the dialog opened. With no room held, the
            // click does nothing.
            room?.let { settingsViewModel.updateMusicSwitch(it.roomId, !it.musicSwitch, MUSIC_SWITCH_TYPE) }
        }
    }

    override fun initData() {
        // The dialog closes on any emitted change result; the value itself is not inspected.
        settingsViewModel.changeResult.observe(this) { dismiss() }
    }

    companion object {
        const val MUSIC_SWITCH_TYPE = 112

        /**
         * BOTTOM style is set on creation, so every instance made here opens as a bottom sheet.
         */
        fun newInstance() = ChatRoomMusicSwitchDialog().apply { setConfig(ConfigStyle.BOTTOM) }
    }
}
