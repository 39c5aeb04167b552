/*
 * Shows five conversation sort options as a single-choice list and reports the one picked. Both
 * the rows' selected flags and the selected index are set once from ConversationViewModel.sortType
 * when the adapter is built. A tap moves the highlight between rows and passes the tapped SortBean
 * to the listener set through setOnUpdateSortListener.
 */
package com.daltavia.module_message.adapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_message.R
import com.daltavia.module_message.databinding.MessageItemSortBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel

class MessageMenuSortAdapter :
    BaseViewBindingAdapter<MessageItemSortBinding, MessageMenuSortAdapter.SortBean>(
        MessageItemSortBinding::inflate, data = mutableListOf(
            SortBean(
                0,
                "按聊天时间",
                ConversationViewModel.sortType == 0
            ),
            SortBean(
                1,
                "按亲密度",
                ConversationViewModel.sortType == 1
            ),
            SortBean(
                2,
                "当前在线",
                ConversationViewModel.sortType == 2
            ),
            SortBean(
                3,
                "待我回复",
                ConversationViewModel.sortType == 3
            ),
            SortBean(
                4,
                "待对方回复",
                ConversationViewModel.sortType == 4
            )
        )
    ) {

    data class SortBean(val sortType: Int, val name: String, var isSelect: Boolean)

    /**
     * Used as an index into data, so sortType must lie in 0..4 for the first tap to work. It is
     * not updated if sortType changes later.
     */
    private var selectedPosition = ConversationViewModel.sortType

    /**
     * If the resource is missing this is null, and selected rows get no background.
     */
    private val selectDrawable: Drawable? = try {
        ContextCompat.getDrawable(ArmsUtils.getContext(), R.drawable.theme_shape_button_gradient_bg)
    } catch (e: Resources.NotFoundException) {
        null
    }

    private val unSelectDrawable: Drawable? = try {
        ContextCompat.getDrawable(ArmsUtils.getContext(), R.drawable.theme_shape_button_unable_bg)
    } catch (e: Resources.NotFoundException) {
        null
    }

    private val selectTextColor = ArmsUtils.getColor(R.color.white)
    private val unSelectTextColor = ArmsUtils.getColor(R.color.color_black)

    init {
        // Example: with row 0 selected, tapping row 3 clears row 0, marks row 3, redraws both and
        // passes SortBean(3, …) to the listener. Tapping row 3 again does nothing.
        setOnItemClickListener { _, _, position ->
            if (position == selectedPosition) {
                return@setOnItemClickListener
            }
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
            val bean = data[position]
            bean.isSelect = true
            notifyItemChanged(position)
            selectedPosition = position
            onUpdateSortListener?.invoke(bean)
        }
    }

    override fun convertItem(
        viewBinding: MessageItemSortBinding,
        holder: RecyclerView.ViewHolder,
        item: SortBean
    ) {
        // Background and text color both follow isSelect, so the tap handler only has to flip that
        // flag and notify the row.
        viewBinding.textView.background = if (item.isSelect) {
            selectDrawable
        } else {
            unSelectDrawable
        }
        viewBinding.textView.setTextColor(if (item.isSelect) {
            selectTextColor
        } else {
            unSelectTextColor
        })
        viewBinding.textView.text = item.name
    }

    private var onUpdateSortListener: ((sortBean: SortBean) -> Unit)? = null

    fun setOnUpdateSortListener(listener: ((sortBean: SortBean) -> Unit)) {
        this.onUpdateSortListener = listener
    }

}
