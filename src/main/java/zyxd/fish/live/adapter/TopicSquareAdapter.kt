/*
 * Binds one topic to a square-list row: name item.b, description item.c, item.e with a posts
 * suffix and item.f with a participants suffix. It also loads a rounded icon from item.d with
 * radius 6. Taps on the row go to the adapter's child-click listener instead of a listener set
 * here.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class TopicSquareAdapter(data: MutableList<TopicSquareData>) : BaseQuickAdapter<TopicSquareData, BaseViewHolder>(R.layout.item_topic_square, data) {

    override fun convert(holder: BaseViewHolder, item: TopicSquareData) {
        holder.setText(R.id.topicName, item.b)
                .setText(R.id.topicDes, item.c)
                .setText(R.id.topicNumber, item.e.toString() + "条动态")
                .setText(R.id.topicJoinNumber, item.f.toString() + "人参与")

        GlideUtilNew.loadRoundIcon(holder.getView<ImageView>(R.id.topicSquareIv), item.d, GlideEnum.ALL, 6)

        // Registering layout_item and binding it lets whoever sets the adapter's child-click
        // listener handle the tap.
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }

}
