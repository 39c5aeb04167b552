/*
 * Binds one VIP privilege tab: its icon, a name line and a subtitle line. Both lines take one of
 * two text colors chosen by mFlag. A blank name clears the name text, and a blank subtitle hides
 * the subtitle view. The whole tab container is registered as a child click target, so taps reach
 * the adapter's child-click listener.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.vipBuyInfoInfo1
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import org.jetbrains.anko.textColor

class VipCenterPrivilegeAdapter(data: MutableList<vipBuyInfoInfo1>, private val mFlag: Int) : BaseQuickAdapter<vipBuyInfoInfo1, BaseViewHolder>(R.layout.item_vip_member_center_tab, data) {

    override fun convert(holder: BaseViewHolder, item: vipBuyInfoInfo1) {
        // Only an mFlag of exactly 0 selects the first color, and any other value selects the
        // second.
        val vipOpen = mFlag == 0
        GlideUtilNew.load(holder.getView(R.id.vip_center_tab_img), item.icon)
        // The name is set when it has text and cleared otherwise.
        val isNameMissing: Boolean = item.name.isNullOrBlank()
        if (!isNameMissing) {
            holder.getView<TextView>(R.id.vip_center_tab_name_txt).setText(item.name)
            // Always one of two #AARRGGBB literals, which Color.parseColor accepts, so the empty
            // check below always passes.
            var txtColor = if (vipOpen) "#FF565668" else "#FFFFFFFF"
            if (!TextUtils.isEmpty(txtColor)) {
                holder.getView<TextView>(R.id.vip_center_tab_name_txt).textColor = Color.parseColor(txtColor)
            }
        } else {
            holder.getView<TextView>(R.id.vip_center_tab_name_txt).setText("")
        }
        // The subtitle view is hidden when the subtitle is missing and shown with text otherwise.
        val isSubtitleMissing: Boolean = item.subtitle.isNullOrBlank()
        if (!isSubtitleMissing) {
            // Visibility is set back explicitly because a recycled row may have had its subtitle
            // hidden by an earlier blank item.
            holder.getView<TextView>(R.id.vip_center_tab_subtitle_txt).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.vip_center_tab_subtitle_txt).setText(item.subtitle)
            var txtColor = if (vipOpen) "#FF565668" else "#FFFFFFFF"
            if (!TextUtils.isEmpty(txtColor)) {
                holder.getView<TextView>(R.id.vip_center_tab_subtitle_txt).textColor = Color.parseColor(txtColor)
            }
        } else {
            holder.getView<TextView>(R.id.vip_center_tab_subtitle_txt).visibility = View.GONE
        }

        // Container taps are delivered to the adapter's child-click listener, so the tab itself
        // does no handling here.
        addChildClickViewIds(R.id.vip_center_tab_container)
        bindViewClickListener(holder, R.id.vip_center_tab_container)

    }
}
