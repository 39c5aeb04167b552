package zyxd.fish.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TaskInfo
import com.zysj.tcyda.R

/** Rows of the daily-reward task list; a task whose state g is 1 has its reward ready to claim, 2 has it taken. */
open class RewardTaskAdapter(data: MutableList<TaskInfo>, itemId: Int) :
    BaseQuickAdapter<TaskInfo, BaseViewHolder>(itemId, data) {

    override fun convert(holder: BaseViewHolder, item: TaskInfo) {
        holder.setText(R.id.rewardTaskTitle, item.b)
        holder.getView<TextView>(R.id.rewardTaskState).apply {
            isSelected = item.g == 1
            text = when (item.g) { 1 -> "领取"; 2 -> "已领取"; else -> "去完成" }
        }
    }
}
