/*
 * Binds each CallRecord to one call-history row: avatar, ID line, an indicator toggled by item.f,
 * nickname, a status icon with optional duration chosen by item.g, and the date. The nickname is
 * drawn twice. First item.c is shown at once, then a different, non-empty remark name from
 * AppUtil.getRemarkName replaces it if the row still holds the same record. formatTime turns the
 * duration in seconds into the shown text, and taps on the video button are passed on through the
 * adapter's child-click mechanism.
 */
package zyxd.fish.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.CallRecord
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.utils.AppUtil

class CallRecordsListAdapter(data: MutableList<CallRecord>) :
    BaseQuickAdapter<CallRecord, BaseViewHolder>(
        R.layout.item_call_records_user,
        data
    ) {

    /**
     * convert runs on every bind, including rebinds of recycled holders. For that reason
     * visibility and text are set on both sides of each check rather than only when a view should
     * be shown.
     */
    override fun convert(holder: BaseViewHolder, item: CallRecord) {

        GlideUtilNew.loadRoundIcon(
            holder.getView<ImageView>(R.id.call_records_iv_avatar),
            item.d,
            GlideEnum.ALL,
            3
        )
        holder.setText(
            R.id.call_records_id,
            "ID：${item.b}"
        )

        val user_state =
            holder.getView<ImageView>(R.id.call_records_user_state)
        if (item.f) {
            user_state.visibility = View.VISIBLE
        } else {
            user_state.visibility = View.GONE
        }

        AppUtils.setNickName(item.c, holder.getView<TextView>(R.id.call_records_tv_nick), item.j, item.k)
        // The nickname view is tagged with this record before the remark lookup, so the callback
        // can tell whether the holder still shows the same record.
        holder.getView<TextView>(R.id.call_records_tv_nick).setTag(R.id.call_records_tv_nick, item)
        AppUtil.getRemarkName(item.b, item.c) { remarkName ->
            if (remarkName != null && holder.getView<TextView>(R.id.call_records_tv_nick).getTag(R.id.call_records_tv_nick) === item) {
                val name = remarkName as String
                // The remark replaces the nickname only when it is non-empty and differs from
                // item.c, and it is drawn with the same item.j and item.k arguments.
                if (!TextUtils.isEmpty(name) && item.c != name
                ) {
                    AppUtils.setNickName(
                        name,
                        holder.getView<TextView>(R.id.call_records_tv_nick),
                        item.j,
                        item.k
                    )
                }
            }
        }

        // Status icon and duration depend on the call state
        when (item.g) {
            1 -> {
                // Cases 1 and 4 use the same icon and differ only in whether the duration view is
                // shown.
                holder.setImageResource(
                    R.id.call_records_status_img,
                    R.mipmap.call_records_missed_my_icon
                )
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            2 -> {
                // Case 2 is the only case that shows the status text view, and it hides the
                // duration.
                holder.setImageResource(
                    R.id.call_records_status_img,
                    R.mipmap.call_records_missed_icon
                )
                holder.getView<TextView>(R.id.call_records_status_txt).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            3 -> {
                holder.setImageResource(
                    R.id.call_records_status_img,
                    R.mipmap.call_records_pass_icon
                )
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                // A zero or negative duration clears the duration text, so a recycled
                // row never shows the previous row's duration here.
                if (item.i > 0) {
                    holder.setText(
                        R.id.call_records_all_time,
                        "时长:${formatTime(item.i)}"
                    )
                } else {
                    holder.setText(R.id.call_records_all_time, "")
                }
            }
            4 -> {
                holder.setImageResource(
                    R.id.call_records_status_img,
                    R.mipmap.call_records_missed_my_icon
                )
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                if (item.i > 0) {
                    holder.setText(
                        R.id.call_records_all_time,
                        "时长:${formatTime(item.i)}"
                    )
                } else {
                    holder.setText(R.id.call_records_all_time, "")
                }
            }
        }

        // A blank date clears the old text rather than leaving it in place.
        if (!item.e.isNullOrBlank()) {
            holder.setText(R.id.call_records_date, item.e)
        } else {
            holder.setText(R.id.call_records_date, "")
        }

        // 点击不在此处处理
        addChildClickViewIds(R.id.call_records_video)
        bindViewClickListener(holder, R.id.call_records_video)
    }

    /**
     * Splits the seconds into hours, minutes and leftover seconds, then picks the shortest form.
     * Under 60 gives seconds only, under 3600 gives minutes and seconds, and anything else gives
     * all three. For example, 3725 gives 1 hour, 125/60 = 2 minutes and 5 seconds, 90 gives 1
     * minute 30 seconds, and 45 stays 45 seconds. Callers here pass only positive values.
     */
    fun formatTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return when {
            //< 60s时,带单位（秒）； 60s<=当前秒<3600s时,带单位（xxx分xxx秒）； 3600<=当前秒时,带单位（xxx时xxx分xxx秒）
            (seconds / 60) < 1 -> {
                "$seconds\u79d2"
            }
            (seconds / 3600) < 1 -> {
                "$minutes\u5206$remainingSeconds\u79d2"
            }
            else -> {
                "$hours\u65f6$minutes\u5206$remainingSeconds\u79d2"
            }
        }
    }
}
