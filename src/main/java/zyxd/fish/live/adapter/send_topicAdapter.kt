/*
 * Renders each TopicListdata into the send_topic_adapter layout. The boolean item.d picks both the
 * icon and the title colour. The title shows item.b after a '#', and the count line shows item.c
 * followed by a fixed suffix.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TopicListdata
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.zysj.tcyda.R

class send_topicAdapter(data: MutableList<TopicListdata>) :
    BaseQuickAdapter<TopicListdata, BaseViewHolder>(R.layout.send_topic_adapter, data) {

    override fun convert(holder: BaseViewHolder, item: TopicListdata) {

        // Both branches set the image and the colour, so a recycled row never keeps the previous
        // item's look.
        if (item.d) {
            holder.getView<ImageView>(R.id.topic_item_img)
                .setImageResource(R.mipmap.topic_chaeck_select)
            holder.getView<TextView>(R.id.topic_item_check)
                .setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color))
        } else {
            holder.getView<ImageView>(R.id.topic_item_img)
                .setImageResource(R.mipmap.topic_check_normal)
            holder.getView<TextView>(R.id.topic_item_check)
                .setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color2))
        }

        holder.getView<TextView>(R.id.topic_item_check).text = "#" + item.b
        // For example, an item.c of 5 is shown as "5" followed by the suffix.
        holder.getView<TextView>(R.id.topic_item_text).text = item.c.toString() + "条动态"


    }


}
