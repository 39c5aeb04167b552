package zyxd.fish.live.adapter

import com.callenia.baselibrary.bean.sendRemind
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zysj.tcyda.R

/**
 * Friends to remind of a new dynamic: the friend's name and whether it is picked.
 */
class SendRemindAdapter(data: MutableList<sendRemind>) :
    BaseQuickAdapter<sendRemind, BaseViewHolder>(R.layout.item_send_remind, data) {

    override fun convert(holder: BaseViewHolder, item: sendRemind) {
        holder.setText(R.id.remindName, item.b ?: "")
        holder.getView<android.widget.CheckBox>(R.id.remindChose).isChecked = item.isChose
    }
}
