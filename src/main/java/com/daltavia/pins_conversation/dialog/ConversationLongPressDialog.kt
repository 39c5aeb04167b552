/*
 * Shows a full-width bottom menu for a conversation with entries to pin or unpin, delete, mark all
 * read and cancel. Callers chain setPinned and setOnClickListener on newInstance before showing
 * it. initView reads those fields once to label the pin entry and to wire each entry to its
 * callback followed by dismiss.
 */
package com.daltavia.pins_conversation.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.callenia.baselibrary.widget.round.RoundLinearLayout
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_conversation.databinding.ConversationDialogMenuBinding

class ConversationLongPressDialog:BaseDialogFragment() {

    override val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateContentView(): RoundLinearLayout {
        binding = ConversationDialogMenuBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvPinned.text = if (isPinned) "取消置顶" else "消息置顶"
        // ?.invoke skips a missing callback, so the entry then only closes the menu.
        binding.tvPinned.click { onPinnedClick?.invoke();dismiss() }
        binding.tvDelete.click { onDeleteClick?.invoke();dismiss() }
        binding.tvMarksAllRead.click { onMarksAllReadClick?.invoke();dismiss() }
        binding.tvCancle.click { dismiss() }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    fun setPinned(isPinned: Boolean): ConversationLongPressDialog {
        this.isPinned = isPinned
        return this
    }

    /**
     * Each call replaces all three callbacks, so any one left out is cleared to null.
     */
    fun setOnClickListener(
        onPinnedClick:(()->Unit)? = null,
        onDeleteClick:(()->Unit)? = null,
        onMarksAllReadClick:(()->Unit)? = null,
    ): ConversationLongPressDialog {
        this.onPinnedClick = onPinnedClick
        this.onDeleteClick = onDeleteClick
        this.onMarksAllReadClick = onMarksAllReadClick
        return this
    }

    companion object{

        fun newInstance() = ConversationLongPressDialog().apply {
            setConfig(ConfigStyle.BOTTOM)
        }
    }

    /**
     * These are kept only in memory, so a recreated fragment falls back to unpinned with no
     * callbacks.
     */
    private var isPinned = false
    private var onPinnedClick:(()->Unit)? = null
    private var onDeleteClick:(()->Unit)? = null
    private var onMarksAllReadClick:(()->Unit)? =null
    private lateinit var binding: ConversationDialogMenuBinding
}
