package zyxd.fish.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.superUserRecommendBean
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class GoodGirlAdapter(data: MutableList<superUserRecommendBean>) : BaseQuickAdapter<superUserRecommendBean, BaseViewHolder>(R.layout.good_girl_adapter, data) {

    init {
        addChildClickViewIds(R.id.goodgirl_item_btn)
    }

    /**
     * One recommended user: avatar c and name b; the button offers a pat while j is set, else a chat.
     */
    override fun convert(holder: BaseViewHolder, item: superUserRecommendBean) {
        GlideUtilNew.loadRoundIcon(holder.getView(R.id.goodgirl_item_img), item.c, GlideEnum.ALL, 3)
        holder.setText(R.id.goodgirl_item_name, item.b)
        holder.setText(R.id.goodgirl_item_btn, if (item.j) R.string.good_girl_pai else R.string.good_girl_chat)
    }
}
