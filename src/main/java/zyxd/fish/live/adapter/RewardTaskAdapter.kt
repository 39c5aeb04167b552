package zyxd.fish.live.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TaskInfo
import com.zysj.tcyda.R

/** Rows of the daily-reward task list; a task whose state g is 1 has its reward ready to claim. */
open class RewardTaskAdapter(data: MutableList<TaskInfo>, itemId: Int) :
    BaseQuickAdapter<TaskInfo, BaseViewHolder>(itemId, data) {

    override fun convert(holder: BaseViewHolder, item: TaskInfo) {
        holder.getView<TextView>(R.id.rewardTaskState).isSelected = item.g == 1
    }
}
