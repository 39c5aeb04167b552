/*
 * Binds one topic to a topic-entry row: the title comes from item.b and the cover image from
 * item.g. A tap on the row then goes to a topic screen chosen by item.h. Only when
 * ConfigValue.UI_TYPE is UI12 does convert also fill a rounded topic image, a view-count line and
 * the cover's visibility. Other UI types leave those views as the layout declares them. The corner
 * radius dp9 is converted once per adapter and reused on every bind.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.TopicSquareData
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R
import zyxd.fish.live.utils.MFGT

class TopicEnterAdapter(data: MutableList<TopicSquareData>) :
    BaseQuickAdapter<TopicSquareData, BaseViewHolder>(
        R.layout.banner_topic_enter_item, data
    ) {
    /**
     * Computed once at construction and only used as the UI12 image corner radius.
     */
    private val dp9 = ArmsUtils.dp2px(9)
    override fun convert(holder: BaseViewHolder, item: TopicSquareData) {
        holder.setText(R.id.topicEnter, item.b)
        val ivTopCover = holder.getView<ImageView>(R.id.topicEnterImg)
        GlideUtilNew.loadNoBg(ivTopCover, item.g)

        holder.getView<LinearLayout>(R.id.topicEnterItem).setOnClickListener {
            // With no item.h the tap opens nothing but is still reported to tracking. The early
            // return keeps the report from firing twice.
            if (item.h == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Every value other than 1, such as 0 or 2, opens the details screen for this item,
            // and 1 opens the topic square.
            if (item.h != 1) {
                MFGT.gotoTopicDetailsAt(ZyBaseAgent.getActivity(), item)
            } else {
                MFGT.gotoTopicSquareAt(ZyBaseAgent.getActivity())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        when (ConfigValue.UI_TYPE) {
            AppUiType.UI12 -> {
                //设置图片
                val ivTopic = holder.getView<ImageView>(AppUtils.getViewId("topicImg"))
                ImageLoaderUtils.loadRoundIcon(
                    ivTopic,
                    item.d,
                    dp9.toFloat(),
                    R.mipmap.common_default_placeholder_ic
                )
                holder.getView<TextView>(AppUtils.getViewId("topicLookTxt"))
                    .setText(item.count.toString() + "浏览次数")
                // The cover was already loaded above, and here it is hidden whenever
                // isNoEmpty(item.g) is false.
                ivTopCover.visibility =
                    if (!isNoEmpty(item.g)) View.GONE else View.VISIBLE
            }

            else -> {
            }
        }
    }
}
