package zyxd.fish.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zysj.tcyda.R
import zyxd.fish.live.ui.fragment.live.MessageBean

/** Message list of the call page: one row per message, the sender's nick before its text. */
class MsgAdapter(data: MutableList<MessageBean>) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.call_msg_item, data) {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.call_msg_nick, item.nick)
        holder.setText(R.id.call_msg_content, item.content)
    }
}
