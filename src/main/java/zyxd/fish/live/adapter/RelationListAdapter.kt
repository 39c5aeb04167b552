/*
 * Lists related users in item_relation_user rows, each with an avatar, two stat texts, a
 * remark-aware nickname and a state icon. The row's look depends on mRelationType, which the owner
 * sets through setRelationType. Only rows bound after a change pick up the new type. Type 4 hides
 * the fans block and shows a remove-from-blacklist button. Taps on the whole row, and in type 4 on
 * that button, reach the adapter's child-click listener.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.Relation
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.AppUtil

class RelationListAdapter(data: MutableList<Relation>) :
    BaseQuickAdapter<Relation, BaseViewHolder>(R.layout.item_relation_user, data) {
    /**
     * Defaults to 1, and only the value 4 changes what convert draws.
     */
    private var mRelationType = 1

    override fun convert(holder: BaseViewHolder,item: Relation) {
        GlideUtilNew.loadRoundIcon(holder.getView<ImageView>(R.id.iv_avatar),item.c,GlideEnum.ALL,3)
        holder.setText(R.id.tv_live_time, item.g).setText(R.id.tv_fans_num, item.f.toString())
        holder.setText(R.id.tv_nick, item.b)
        // setNickName runs on the plain nickname first, so the row is complete before the remark
        // lookup answers. It runs again on the remark if a different one arrives.
        AppUtil.setNickName(item.b, holder.getView<TextView>(R.id.tv_nick), item.i, item.j)
        // The remark lookup may answer after the holder is rebound to another item. Its text is
        // applied only while the holder still shows this item and when it differs from the plain nickname.
        holder.getView<TextView>(R.id.tv_nick).setTag(R.id.tv_nick, item)
        AppUtil.getRemarkName(item.a, item.b) {
            //重新setText
            if (it!= null && holder.getView<TextView>(R.id.tv_nick).getTag(R.id.tv_nick) === item) {
                if (item.b!=it) {
                    holder.setText(R.id.tv_nick, it as String)
                    AppUtil.setNickName(it, holder.getView<TextView>(R.id.tv_nick), item.i, item.j)
                }
            }
        }
        // The blacklist button is also hidden explicitly for other types, because rows are reused
        // across binds.
        if (mRelationType == 4) {
            holder.getView<LinearLayout>(R.id.layout_fans).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_remove_blacklist).visibility = View.VISIBLE
            addChildClickViewIds(R.id.iv_remove_blacklist)
            bindViewClickListener(holder, R.id.iv_remove_blacklist)
        } else {
            holder.getView<ImageView>(R.id.iv_remove_blacklist).visibility = View.GONE
        }
        // Only a true k shows the state icon.
        when (item.k) {
            true -> holder.getView<ImageView>(R.id.iv_user_state).visibility = View.VISIBLE
            else -> holder.getView<ImageView>(R.id.iv_user_state).visibility = View.GONE
        }
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }

    fun setRelationType(relationType: Int) {
        mRelationType = relationType
    }
}
