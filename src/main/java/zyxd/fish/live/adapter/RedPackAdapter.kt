/*
 * Binds each FamilyRedPackageDetailsBean to a redpack_item row. The row holds an image loaded with
 * radius 8 on all corners, three texts copied directly from b, d and e, and a redpack_best label
 * whose visibility follows f.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyRedPackageDetailsBean
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class RedPackAdapter(list: MutableList<FamilyRedPackageDetailsBean>) : BaseQuickAdapter<FamilyRedPackageDetailsBean, BaseViewHolder>(R.layout.redpack_item, list) {
    override fun convert(holder: BaseViewHolder, item: FamilyRedPackageDetailsBean) {
        GlideUtilNew.loadRound(holder.getView<ImageView>(R.id.redpack_item_img),item.c,GlideEnum.ALL,8)
        holder.getView<TextView>(R.id.redpack_item_name).text=item.b
        holder.getView<TextView>(R.id.redpack_item_time).text=item.d
        holder.getView<TextView>(R.id.redpack_item_gold).text=item.e
        // The label is shown or hidden on every bind, so a reused row never keeps another entry's
        // label.
        if (item.f!!){
            holder.getView<TextView>(R.id.redpack_best).visibility=View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.redpack_best).visibility=View.GONE
        }
    }


}
