/*
 * Shows three fixed clearing conditions as rows and highlights the row whose text equals the
 * chosen condition; updateCondition stores the choice and redraws every row.
 */
package com.daltavia.module_message.activity

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_message.R
import com.daltavia.module_message.databinding.MessageItemClearMenuBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter

class MessageClearPopMenuViewAdapter : BaseViewBindingAdapter<MessageItemClearMenuBinding, String>(
    MessageItemClearMenuBinding::inflate,
    mutableListOf(
        "7天前亲密度＜30的对话",
        "亲密度为0的对话",
        "全部对话"
    )
) {

    private val selectedColor = ArmsUtils.getColor(R.color.color_FF096C)
    private val unselectedColor = ArmsUtils.getColor(R.color.color_black)

    /**
     * Starts empty, so no row is highlighted until updateCondition is called.
     */
    var currentCondition: String = ""
        private set

    override fun convertItem(
        viewBinding: MessageItemClearMenuBinding,
        holder: RecyclerView.ViewHolder,
        item: String
    ) {
        viewBinding.textView.text = item
        // Matching is exact string equality, so a condition outside the three items highlights
        // nothing.
        viewBinding.textView.setTextColor(if (currentCondition == item) selectedColor else unselectedColor)
    }

    fun updateCondition(condition: String) {
        currentCondition = condition
        // A full refresh recolors both the previously selected row and the new one.
        notifyDataSetChanged()
    }
}
