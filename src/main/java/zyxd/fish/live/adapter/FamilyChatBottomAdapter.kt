/*
 * Shows the family chat toolbar entries, each with an image loaded from item.b and a label from
 * item.c. A tap turns the entry's code in item.a into a FamilyChatBottomEvent posted on the
 * default EventBus. For some codes the tap also reports uv and pv analytics events. Every tap ends
 * by being recorded through SensorsDataAutoTrackHelper.
 */
package zyxd.fish.live.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyChatBottomData
import com.callenia.baselibrary.event.FamilyChatBottomEvent
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.ui.family.FamilyChatActivity

//家族群聊工具栏adapter
class FamilyChatBottomAdapter(data: MutableList<FamilyChatBottomData>) : BaseQuickAdapter<FamilyChatBottomData, BaseViewHolder>(R.layout.family_chat_bottom_adapter,data) {
    override fun convert(holder: BaseViewHolder, item: FamilyChatBottomData) {
        // The listener is replaced on every bind, so a recycled row always reacts with the item it
        // currently shows.
        holder.getView<LinearLayout>(R.id.item_lin).setOnClickListener { view ->
            when (item.a) {
                1 -> {
                    EventBus.getDefault().post(FamilyChatBottomEvent(1,""))
                }
                2 -> {
                    EventBus.getDefault().post(FamilyChatBottomEvent(2,""))
                }
                3 -> {//骰子
                    // Each analytics branch posts the event first and then reports the uv id
                    // before the pv id.
                    EventBus.getDefault().post(FamilyChatBottomEvent(3,""))
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_dice_inFamilyChat_uv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_dice_inFamilyChat_pv.eventID)
                }
                4 -> {//剪刀石头布
                    EventBus.getDefault().post(FamilyChatBottomEvent(4,""))
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_Rock_paper_scissors_inFamilyChat_uv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_Rock_paper_scissors_inFamilyChat_pv.eventID)
                }
                5 -> {//游戏
                    // Only code 5 sends item.d as the event payload; codes 1 to 4 send an empty
                    // string.
                    EventBus.getDefault().post(FamilyChatBottomEvent(5,item.d))
                    trackGameItemClickEvent(item.c)
                    // setTrackEvent is called only when the activity from ZyBaseAgent is a
                    // FamilyChatActivity; otherwise that step is skipped without error.
                    val activity = ZyBaseAgent.getActivity()
                    if (activity is FamilyChatActivity) {
                        activity.setTrackEvent(item.c)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        GlideUtilNew.load(holder.getView(R.id.item_img),item.b)
        holder.getView<TextView>(R.id.item_text).text = item.c
    }
    
    /**
     * Matches the exact label text, so a label that differs by even one character reports nothing.
     * Each matching label reports its uv id and then its pv id.
     */
    private fun trackGameItemClickEvent(content: String) {
        when (content) {
            "五子棋" -> {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_Gobang_inFamilyChat_uv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_Gobang_inFamilyChat_pv.eventID)
            }
            "经典斗地主" -> {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_doudizhu_inFamilyChat_uv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_doudizhu_inFamilyChat_pv.eventID)
            }
            "多人五子棋" -> {
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_Gobangs_inFamilyChat_uv.eventID)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_Gobangs_inFamilyChat_pv.eventID)
            }
        }
    }
}
