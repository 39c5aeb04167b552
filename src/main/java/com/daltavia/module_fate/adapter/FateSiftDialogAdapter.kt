/*
 * Draws filter options as chips whose text color and background colors both switch on isSelect. A
 * selected chip gets white text on a two-stop theme gradient, and an unselected one gets dark gray
 * text on a flat light gray fill. DiffCallback treats two items as the same entry when their a
 * values match, and as unchanged only when the objects are equal.
 */
package com.daltavia.module_fate.adapter

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.SiftInfo
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateSiftBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter

class FateSiftDialogAdapter : BaseViewBindingAdapter<FateItemFateSiftBinding, SiftInfo>(
    FateItemFateSiftBinding::inflate
) {


    /**
     * The theme colors are resolved once, when the adapter is built, and this one array is shared
     * by every selected chip. The end color comes first.
     */
    private val selectBgColor = intArrayOf(
        ArmsUtils.getColor(R.color.theme_button_gradient_end_color),
        ArmsUtils.getColor(R.color.theme_button_gradient_star_color)
    )

    /**
     * The same color is listed twice so the background delegate always gets a two-color array, and
     * here it draws a flat fill.
     */
    private val unSelectBgColor = intArrayOf(
        Color.parseColor("#FFF2F2F7"),
        Color.parseColor("#FFF2F2F7")
    )

    private val selectTvColor = Color.parseColor("#FFFFFFFF")
    private val unSelectTvColor = Color.parseColor("#FF4A4A4D")


    override fun convertItem(
        viewBinding: FateItemFateSiftBinding,
        holder: RecyclerView.ViewHolder,
        item: SiftInfo
    ) {
        viewBinding.apply {
            textView.text = item.b
            textView.setTextColor(
                if (item.isSelect) {
                    selectTvColor
                } else {
                    unSelectTvColor
                }
            )
            // The shared arrays are passed directly, so changing their contents would restyle
            // every chip that uses them.
            textView.delegate.setBackgroundColors(
                if (item.isSelect) {
                    selectBgColor
                } else {
                    unSelectBgColor
                }
            )

        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SiftInfo>() {
        override fun areItemsTheSame(oldItem: SiftInfo, newItem: SiftInfo): Boolean {
            // Only a decides identity, so a changed isSelect on the same a is treated as a content
            // change of that same row.
            return oldItem.a == newItem.a
        }

        override fun areContentsTheSame(oldItem: SiftInfo, newItem: SiftInfo): Boolean {
            return oldItem == newItem
        }

    }
}
