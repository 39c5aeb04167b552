/*
 * Binds search results with a circular avatar from c, the nickname from b and a sex icon, and
 * reports taps on layout_item as a child click.
 */
package zyxd.fish.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.HomeSearchItem
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class HomeSearchAdapter(data: MutableList<HomeSearchItem>) :
    BaseQuickAdapter<HomeSearchItem, BaseViewHolder>(R.layout.item_search, data) {
    override fun convert(holder: BaseViewHolder, item: HomeSearchItem) {
        GlideUtilNew.loadCircleIcon(holder.getView(R.id.iv_avatar), item.c)
        holder.setText(R.id.tv_nick, item.b)
        // An e of 0 picks the woman icon; every other value picks the man icon.
        if (item.e == 0) {
            holder.setImageResource(R.id.iv_user_sex, R.mipmap.anchor_sex_woman)
        } else {
            holder.setImageResource(R.id.iv_user_sex, R.mipmap.anchor_sex_man)
        }
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }
}
