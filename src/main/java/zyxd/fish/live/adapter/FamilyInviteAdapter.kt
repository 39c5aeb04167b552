/*
 * Binds one invite panel row: a label, a rounded icon with radius 3, an age text and a sex icon.
 */
package zyxd.fish.live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class FamilyInviteAdapter(data: MutableList<invitePanelListBean>) : BaseQuickAdapter<invitePanelListBean, BaseViewHolder>(R.layout.family_invite_adapter,data) {
    override fun convert(holder: BaseViewHolder, item: invitePanelListBean) {
        holder.getView<TextView>(R.id.item_text).text = item.e
        GlideUtilNew.loadRoundIcon(holder.getView(R.id.item_img), item.c, GlideEnum.ALL, 3)
        //年龄
        holder.getView<TextView>(R.id.tvAge).text =
            "" + item.d
        // Only item.b equal to 1 picks sex_con1; every other value, 0 included, picks sex_con0.
        holder.getView<ImageView>(R.id.ivSex)
            .setImageResource(if (item.b == 1) R.mipmap.sex_con1 else R.mipmap.sex_con0)

    }
}
