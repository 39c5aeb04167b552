package zyxd.fish.live.ui.family

import android.view.View
import android.widget.ImageView
import com.callenia.baselibrary.bean.FamilyMemberItem
import com.callenia.baselibrary.utils.GlideUtilNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zysj.tcyda.R

/**
 * Member rows of the manager, @ and blacklist pages: avatar, name, role (10 族长, 20 副族长, 30 长老) and the
 * page's action for the row ([action] gives its text, or null for none; a tap on it is a child click).
 */
class FamilyPickAdapter(private val action: (FamilyMemberItem) -> String?) :
    BaseQuickAdapter<FamilyMemberItem, BaseViewHolder>(R.layout.item_family_pick) {

    init {
        addChildClickViewIds(R.id.familyPickAction)
    }

    override fun convert(holder: BaseViewHolder, item: FamilyMemberItem) {
        GlideUtilNew.loadCircleIcon(holder.getView<ImageView>(R.id.familyPickAvatar), item.g ?: "")
        holder.setText(R.id.familyPickName, item.f)
        holder.setText(R.id.familyPickRole, when (item.b) { 10 -> "族长"; 20 -> "副族长"; 30 -> "长老"; else -> "" })
        val text = action(item)
        holder.setText(R.id.familyPickAction, text ?: "")
        holder.getView<View>(R.id.familyPickAction).visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
