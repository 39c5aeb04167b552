/*
 * Binds VIP price goods to cards, picking each card's background from its sortIndex and the
 * adapter's tab flag. The price comes from d, and the original-price line from m, which is hidden
 * when m is null or empty. setFlag changes the flag and redraws the list, so the chosen card
 * switches style.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.GoodsInfo
import com.zysj.tcyda.R
import org.jetbrains.anko.backgroundResource

/** The VIP centre's price cards; [flag] is the tab (0 VIP, 1 SVIP) whose style a chosen card takes. */
class VipOpenPriceAdapter(data: MutableList<GoodsInfo>, itemId: Int) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(itemId, data) {
    /**
     * Tab style selector: only 1 picks the SVIP checked background, and any other value picks the
     * plain checked one.
     */
    private var flag = 0

    /**
     * Stores the flag and then redraws every card, because each background choice reads it.
     */
    fun setFlag(flag: Int) {
        this.flag = flag
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: GoodsInfo) {
        // The unchecked test comes first, so a card with sortIndex 0 and flag 1 still gets
        // charge_unchecked_bg; only sortIndex 1 reaches the flag check.
        holder.getView<View>(R.id.vipPriceItemParent).backgroundResource = when {
            item.sortIndex != 1 -> R.drawable.charge_unchecked_bg
            flag == 1 -> R.drawable.vip_price_checked_svip_bg
            else -> R.drawable.charge_checked_bg
        }
        holder.getView<TextView>(R.id.vipPriceRmb).text = item.d
        val original = holder.getView<TextView>(R.id.vipPriceOriginal)
        // Hiding on null or empty stops an empty line from taking space; text is still assigned
        // either way.
        original.visibility = if (item.m.isNullOrEmpty()) View.GONE else View.VISIBLE
        original.text = item.m
        addChildClickViewIds(R.id.vipPriceItemParent)
        bindViewClickListener(holder, R.id.vipPriceItemParent)
    }
}
