/*
 * Binds each reward row with an icon loaded through GlideUtilNew (falling back to the chest
 * placeholder image), a name label and a count badge. The list is supplied at construction, and
 * both chest dialogs below use this adapter.
 */
package zyxd.fish.live.ui.family.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyActiveChestRewardItemInfo
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

import android.widget.ImageView

class FamilyActiveChestRewardAdapter(rewardList: MutableList<FamilyActiveChestRewardItemInfo>) :
    BaseQuickAdapter<FamilyActiveChestRewardItemInfo, BaseViewHolder>(
        R.layout.family_item_active_chest_reward,
        rewardList
    ) {
    override fun convert(holder: BaseViewHolder, item: FamilyActiveChestRewardItemInfo) {
        GlideUtilNew.load(
            holder.getView<ImageView>(R.id.ivRewardIcon),
            item.d,
            R.mipmap.family_active_chest_placeholder_ic
        )
        holder.setText(R.id.tvRewardName, "${item.b}")
        // The badge is item.e with an x prefix, so a value of 3 shows as x3.
        holder.setText(R.id.tvBadge, "x${item.e}")
    }
}
