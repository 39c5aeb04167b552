/*
 * Binds one topic to a UI10 banner card: its title, a participant count, a rounded image with its
 * backdrop, and a background picked by position. Taps route the same way as in TopicEnterAdapter.
 * When item.h is null the tap is only tracked, a value of 1 opens the topic square, and any other
 * value opens this topic's details.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import zyxd.fish.live.utils.MFGT

//Ui10主题入口adapter
class TopicEnterAdapterUi10(data: MutableList<TopicSquareData>) :
    BaseQuickAdapter<TopicSquareData, BaseViewHolder>(
        R.layout.banner_topic_enter_item_ui10, data
    ) {

    override fun convert(holder: BaseViewHolder, item: TopicSquareData) {
        // The count text is always written, and the branch below then decides whether it shows, so
        // a count of 0 is set but hidden.
        holder.setText(R.id.topicTitle, item.b)
            .setText(R.id.dyTopicSub, item.count.toString() + "人参与中")

        if (item.count > 0) {
            holder.setVisible(R.id.dyTopicSub, true)
        } else {
            holder.setVisible(R.id.dyTopicSub, false)
        }
        val itemImg = holder.getView<ImageView>(R.id.dyTopicImg)

        // With an empty item.d the backdrop is hidden and no image is requested.
        if (!TextUtils.isEmpty(item.d)) {
            holder.setVisible(R.id.dyTopicImgBg, true)
            //设置圆角 半径8
            GlideUtilNew.loadRound(
                itemImg,
                item.d,
                GlideEnum.ALL,
                8
            )
        } else {
            holder.setVisible(R.id.dyTopicImgBg, false)
        }

        val itemView = holder.getView<View>(R.id.topicEnterItem)
        // Only positions 0 to 2 get their own backgrounds, and any later position reuses the
        // first. For example, position 4 gets bg1.
        when (holder.getPosition()) {
            0 -> itemView.setBackgroundResource(R.mipmap.dy_banner_topic_bg1_ui10)
            1 -> itemView.setBackgroundResource(R.mipmap.dy_banner_topic_bg2_ui10)
            2 -> itemView.setBackgroundResource(R.mipmap.dy_banner_topic_bg3_ui10)
            else -> itemView.setBackgroundResource(R.mipmap.dy_banner_topic_bg1_ui10)
        }

        itemView.setOnClickListener {
            // No destination when item.h is null, but the click is still tracked once before
            // returning.
            if (item.h == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Any value but 1 leads to the details screen.
            if (item.h != 1) {
                MFGT.gotoTopicDetailsAt(ZyBaseAgent.getActivity(), item)
            } else {
                MFGT.gotoTopicSquareAt(ZyBaseAgent.getActivity())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
