/*
 * Shows the family's online members with a circular avatar and a status badge chosen from item.f.
 * Tapping a row opens a profile screen on the current top activity. It opens the user's own home
 * page when item.a equals the cached user id, and the other user's info page otherwise.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.getFamilyOnlineListBean
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.GlideUtilNew
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import zyxd.fish.live.utils.MFGT

//家族在线
class FamilyOnlineAdapter(data: MutableList<getFamilyOnlineListBean>) : BaseQuickAdapter<getFamilyOnlineListBean, BaseViewHolder>(R.layout.family_online_adapter,data) {
    override fun convert(holder: BaseViewHolder, item: getFamilyOnlineListBean) {
        GlideUtilNew.loadCircleIcon(holder.getView(R.id.family_online_img),item.c)
        // recycled views may still be hidden from a previous item
        holder.getView<TextView>(R.id.family_online_text).visibility = View.VISIBLE
        // Status mapping: 0 hides the badge, 1 and any unlisted value show the same online badge,
        // 2, 3 and 4 each get their own background and text.
        when (item.f) {
            0 -> {
                holder.getView<TextView>(R.id.family_online_text).visibility = View.GONE
            }
            1 -> {//在线
                holder.getView<TextView>(R.id.family_online_text).setBackgroundResource(R.mipmap.family_online_icon)
                holder.getView<TextView>(R.id.family_online_text).text = "在线中"
            }
            3 -> {//直播
                holder.getView<TextView>(R.id.family_online_text).setBackgroundResource(R.mipmap.family_online_icon2)
                holder.getView<TextView>(R.id.family_online_text).text = "直播中"
            }
            2 -> {//游戏
                holder.getView<TextView>(R.id.family_online_text).setBackgroundResource(R.mipmap.family_online_icon3)
                holder.getView<TextView>(R.id.family_online_text).text = "游戏中"
            } 4->{
            holder.getView<TextView>(R.id.family_online_text).setBackgroundResource(R.mipmap.family_online_icon4)
            holder.getView<TextView>(R.id.family_online_text).text = "房间中"}
            else -> {
                // Unknown codes fall back to the code 1 look instead of hiding the badge.
                holder.getView<TextView>(R.id.family_online_text).setBackgroundResource(R.mipmap.family_online_icon)
                holder.getView<TextView>(R.id.family_online_text).text = "在线中"
            }
        }
        // If there is no top activity, no screen opens, but the click is still tracked.
        holder.getView<RelativeLayout>(R.id.layout_item).setOnClickListener { view ->
            val activity = ActivityUtils.getTopActivity()
            activity?.let {
                if(item.a == CacheData.mUserId){
                    MFGT.goToPersonaHomePage3Own(
                        it,
                        item.a
                    )
                }else{
                    // The third argument passes the label text "家族在线" to gotoUserInfoActivity
                    // along with the other user's id.
                    MFGT.gotoUserInfoActivity(it,  item.a,"家族在线")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
