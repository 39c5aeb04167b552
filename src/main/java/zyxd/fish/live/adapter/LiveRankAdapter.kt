/*
 * Binds donation-rank entries to rows showing rank, avatar, name, wealth level and an amount
 * shortened to a "w" unit from 100000 up. Each bind also registers item_view as a child click
 * target, so its taps reach BaseQuickAdapter's child-click listener.
 */
package zyxd.fish.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.getLiveRoomDonationRankBean
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.zysj.tcyda.R

import java.text.DecimalFormat

import zyxd.fish.live.utils.DialogHelper2

/**
 * desc   :直播间送礼排行adapter
 */
class LiveRankAdapter(data: MutableList<getLiveRoomDonationRankBean>) :
    BaseQuickAdapter<getLiveRoomDonationRankBean, BaseViewHolder>(
        R.layout.live_rank_item,
        data
    ) {
    private val mDialogHelper: DialogHelper2 by lazy {
        DialogHelper2()
    }

    override fun convert(holder: BaseViewHolder, item: getLiveRoomDonationRankBean) {
        val item_rank = holder.getView<TextView>(R.id.item_rank)
        val item_img = holder.getView<ImageView>(R.id.item_img)
        val item_name = holder.getView<TextView>(R.id.item_name)
        val riv = holder.getView<View>(R.id.itemRichFl)
        val item_num = holder.getView<TextView>(R.id.item_num)
        // Row position 0 shows rank 4, so this list starts at the fourth place.
        item_rank.text = ""+(holder.position+4)
        item_name.text = item.b
        val levelNum = item.e // 财富等级
        val tvLevelNum = riv.findViewById<TextView>(R.id.tvLevelNum)
        tvLevelNum.text = "$levelNum"
        // Levels 0 and up load that level's rounded background from ChatResourceLoader, with the
        // default image as placeholder.
        if (levelNum>= 0) {
            var dIcon = ChatResourceLoader.getChatRoomWealthLevelBg(levelNum)
            ImageLoaderUtils.loadRoundIcon(
                riv.findViewById<ImageView>(R.id.ivLevelIcon),
                dIcon,
                placeholderResId = R.mipmap.mine_grade_default_bg
            )
        }
        // Amounts of 100000 and up are divided by 10000 and shown with one decimal plus "w":
        // 123456 gives 12.3456, shown as "12.3w". Exactly 100000 is written "10w" rather than
        // "10.0w". Smaller amounts show in full, such as "99999".
        if (item.d >= 100000) {
            if (item.d == 100000L) {
                item_num.text = "10w"
            } else {
                var decimal = item.d.toDouble() / 10000
                val format = DecimalFormat("0.0")
                item_num.text = format.format(decimal) + "w"
            }
        } else {
            item_num.text = "" + item.d
        }

        GlideUtilNew.loadCircle(item_img,item.c)

        addChildClickViewIds(R.id.item_view)
        bindViewClickListener(holder, R.id.item_view)

    }
}
