/*
 * Shows one gift count per row and routes taps on gift_num_item to the adapter's child click
 * listener.
 */
package zyxd.fish.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zysj.tcyda.R

class GiftNumAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_gift_num,data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setText(R.id.tv_count,item.toString())
        addChildClickViewIds(R.id.gift_num_item)
        bindViewClickListener(holder, R.id.gift_num_item)
    }

}
