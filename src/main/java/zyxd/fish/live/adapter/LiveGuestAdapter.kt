/*
 * Renders a live room guest ranking in which the rank comes from the row's adapter position, not
 * from the item. Positions 0 to 2 each use their own frame, badge background and head placeholder.
 * Later positions share one badge background with white text and no frame. In the top three, an
 * entry whose a is 0 is an empty slot: it shows a placeholder head and hides both the number and
 * the frame.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.refreshLiveRoomBean
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.DialogHelper2

class LiveGuestAdapter(data: MutableList<refreshLiveRoomBean>) :
    BaseQuickAdapter<refreshLiveRoomBean, BaseViewHolder>(R.layout.live_guest_item, data) {
    private val mDialogHelper by lazy { DialogHelper2() }

    override fun convert(holder: BaseViewHolder, item: refreshLiveRoomBean) {
        val img = holder.getView<ImageView>(R.id.guest_img)
        val bg = holder.getView<ImageView>(R.id.guest_bg)
        val num = holder.getView<TextView>(R.id.guest_num)

        // Order in data decides the ranks; for example, the entry at index 1 gets live_guest_head2
        // and rank_bg_live_guest2 whenever it is filled.
        when (holder.position) {
            0 -> { //第一名
                // An a of 0 marks an empty slot; both views are hidden so that a recycled row
                // drops the frame and number of a filled one.
                if (item.a == 0L) {
                    img.setImageResource(R.mipmap.live_guest_head4)
                    num.visibility = View.GONE
                    bg.visibility = View.GONE
                } else {
                    // Filled slots set both views visible again, since an empty slot may have
                    // hidden them on this recycled view.
                    GlideUtilNew.loadCircle(img, item.b)
                    num.visibility = View.VISIBLE
                    bg.visibility = View.VISIBLE
                    bg.setImageResource(R.mipmap.live_guest_head1)
                    num.setBackgroundResource(R.drawable.rank_bg_live_guest1)
                    num.setText(item.d)
                    num.setTextColor(Color.BLACK)
                }
            }

            1 -> { //第2名
                if (item.a == 0L) {
                    img.setImageResource(R.mipmap.live_guest_head5)
                    num.visibility = View.GONE
                    bg.visibility = View.GONE
                } else {
                    GlideUtilNew.loadCircle(img, item.b)
                    num.visibility = View.VISIBLE
                    bg.visibility = View.VISIBLE
                    bg.setImageResource(R.mipmap.live_guest_head2)
                    num.setBackgroundResource(R.drawable.rank_bg_live_guest2)
                    num.setText(item.d)
                    num.setTextColor(Color.BLACK)
                }
            }

            2 -> {//第3名
                if (item.a == 0L) {
                    img.setImageResource(R.mipmap.live_guest_head6)
                    num.visibility = View.GONE
                    bg.visibility = View.GONE
                } else {
                    GlideUtilNew.loadCircle(img, item.b)
                    num.visibility = View.VISIBLE
                    bg.visibility = View.VISIBLE
                    bg.setImageResource(R.mipmap.live_guest_head3)
                    num.setBackgroundResource(R.drawable.rank_bg_live_guest3)
                    num.setText(item.d)
                    num.setTextColor(Color.BLACK)
                }
            }

            else -> {
                num.visibility = View.VISIBLE
                bg.visibility = View.GONE
                GlideUtilNew.loadCircle(img, item.b)
                num.setBackgroundResource(R.drawable.rank_bg_live_tm)
                num.setText(item.d)
                num.setTextColor(Color.WHITE)
            }
        }

        addChildClickViewIds(R.id.guest_item)
        bindViewClickListener(holder, R.id.guest_item)
    }
}
