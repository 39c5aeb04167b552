/*
 * A dropdown of string filter conditions shown in a RecyclerView. Tapping a row hides the view,
 * stores the row as the adapter's current condition, then notifies the external listener. Tapping
 * the root only hides the view. currentCondition always reads the adapter's state, so the view
 * keeps no copy of its own.
 */
package com.daltavia.module_message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.activity.MessageClearPopMenuViewAdapter
import com.daltavia.module_message.databinding.MessageViewClearMessageBinding

/**
 * 消息Tab一键清空的筛选View
 */
class ClearMessagePopMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in a field initializer, so binding exists before init calls initAdapter.
     */
    private val binding = MessageViewClearMessageBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = MessageClearPopMenuViewAdapter()

    /**
     * Stays null until setOnItemClickListener is called, and a row tap then only updates the
     * adapter.
     */
    private var onItemClickListener: ((String) -> Unit)? = null

    val currentCondition: String
        get() = adapter.currentCondition

    init {
        initAdapter()
        initCLick()
    }

    private fun initAdapter() {
        // 关闭 item 动画，并将 itemAnimator 设置为 null
        binding.recyclerView.itemAnimator?.run {
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
            changeDuration = 0
            addDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        // With no animator, condition changes redraw rows at once, without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            visibility = View.GONE
            // getItemOrNull returns null for an out-of-range position, so such a tap only hides
            // the view.
            adapter.getItemOrNull(position)?.run {
                // The adapter updates before the listener runs, so a listener that reads
                // currentCondition sees the new value.
                adapter.updateCondition(this)
                onItemClickListener?.invoke(this)
            }
        }
    }

    private fun initCLick() {
        binding.root.click {
            visibility = View.GONE
        }
    }

    /**
     * Only one listener is kept, and a later call overwrites the earlier one.
     */
    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClickListener = listener
    }

}
