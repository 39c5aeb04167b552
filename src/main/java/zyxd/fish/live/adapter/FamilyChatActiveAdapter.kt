/*
 * Binds each FamilyChatActiveData to an entry with text item.b, an image from item.a and an unread
 * badge shown only when item.d is set. A tap forwards item.b as a tracking event when the current
 * activity is FamilyChatActivity. It then jumps through a new GuideDialogPre using item.e, item.c
 * and item.f with the fixed position type 7.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyChatActiveData
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.widget.round.RoundRelativeLayout
import com.zysj.tcyda.R
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.ui.family.FamilyChatActivity

class FamilyChatActiveAdapter(params: MutableList<FamilyChatActiveData>) :
    BaseQuickAdapter<FamilyChatActiveData, BaseViewHolder>(
        R.layout.family_chat_active_adapter,
        params
    ) {

    override fun convert(holder: BaseViewHolder, item: FamilyChatActiveData) {
        holder.getView<TextView>(R.id.item_text).text = item.b
        GlideUtilNew.load(holder.getView<ImageView>(R.id.item_img), item.a)

        if (item.d)
            holder.getView<TextView>(R.id.item_boxunread).visibility = View.VISIBLE
        else
            holder.getView<TextView>(R.id.item_boxunread).visibility = View.GONE

        holder.getView<RoundRelativeLayout>(R.id.layout_item).setOnClickListener {
            val activity = ZyBaseAgent.getActivity()
            // The activity is checked by type because setTrackEvent exists only on
            // FamilyChatActivity; from any other activity the jump still happens, just without the
            // event.
            if (activity is FamilyChatActivity) {
                activity.setTrackEvent(item.b)
            }
            val guideDialogPre = GuideDialogPre()
            guideDialogPre.jumpPage(item.e, item.c, position = item.f, positionType = 7, postionName = "家族输入框运营位")
        }

    }
}
