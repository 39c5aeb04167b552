/*
 * A header row with a fixed height of 66 dp, converted to pixels, that shows a chat room's avatar,
 * an optional recommendation icon, a title and a subtitle from a room bean. The layout is inflated
 * when the init block first touches the binding. A tap anywhere on it calls recommendRoom on the
 * ConversationViewModel obtained through appViewModels. Once the view is attached, loadRoomInfo
 * runs with this view in a coroutine.
 */
package com.daltavia.pins_conversation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.databinding.ConversationItemHeaderChatRoomBinding
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class ChatRoomHeaderView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be reached from
     * the UI thread. The click setup in init reaches it first, so inflation happens during
     * construction.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConversationItemHeaderChatRoomBinding.inflate(
            LayoutInflater.from(context), this
        )
    }
    private val viewModel: ConversationViewModel by appViewModels()
    private val chatRoomRouter: IChatRoomService by lazy { createChatRoomRouter() }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            ArmsUtils.dp2px(66)
        )

        // Room info is loaded in the lifecycle scope of the owner found once attached
        doOnAttach {
            // If no lifecycle owner is found in the view tree, the safe calls skip the launch and
            // loadRoomInfo never runs for this attach.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                loadRoomInfo(this@ChatRoomHeaderView)
            }
        }

        binding.root.click {
            viewModel.recommendRoom()
        }
    }

    /**
     * A null room returns at once and leaves every field as it was.
     */
    fun updateInfo(room: SwitchImTabBean.RoomBean?) {
        room ?: return
        // A null or empty inletIcon skips the load, so the avatar keeps whatever image it already
        // had.
        if (room.inletIcon?.isNotEmpty() == true) {
            room.inletIcon.apply {
                ImageLoaderUtils.loadCircleIcon(binding.ivAvatar, this)
            }
        }
        // The recommendation icon is hidden when recIcon is null or empty. The `!!` below is only
        // reached once this check has proved it non-null.
        val hasRecIcon = room.recIcon?.isNotEmpty() == true
        binding.ivRecIcon.isVisible = hasRecIcon
        if (hasRecIcon) {
            room.recIcon!!.apply {
                ImageLoaderUtils.loadCircleIcon(binding.ivRecIcon, this)
            }
        }
        // Both titles are always assigned, so a null title clears the text rather than keeping the
        // old one.
        binding.tvName.text = room.mainTitle
        binding.tvContent.text = room.subTitle
    }
}
