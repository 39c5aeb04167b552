/*
 * Numbers the items from 1 and selects the one whose index equals the a field of the task info.
 * The items themselves are never read.
 */
package zyxd.fish.imnewlib.adapter

import android.widget.TextView
import com.callenia.baselibrary.bean.IncomeDiamondTaskInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.imnewlib.R

/** The chat's diamond income task row: one step per task, the current one (info.a) selected. */
class IMIncomeDiamondTaskAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.chat_page_income_task_item) {
    private var info: IncomeDiamondTaskInfo? = null

    fun setIncomeTaskInfo(info: IncomeDiamondTaskInfo) {
        this.info = info
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val text = holder.getView<TextView>(R.id.incomeTaskItemText)
        val position = holder.bindingAdapterPosition
        // Position 0 shows "1", and with info.a of 2 the third step is selected. Before
        // setIncomeTaskInfo none is selected, and setting the info does not redraw by itself.
        text.text = (position + 1).toString()
        text.isSelected = position == info?.a
    }
}
