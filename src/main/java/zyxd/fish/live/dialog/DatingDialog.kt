/*
 * Builds and shows the dating prompts: the video-show and hot notices, the high-gains tip, and
 * bottom sheets for leaving or joining the discount video pool. Each show method first calls
 * resetDialog, which dismisses whatever this instance is already showing and returns null early if
 * the activity is finishing. It then stores the new AlertDialog in the single dialog field that
 * dismiss() closes. Each button handler calls dismiss() before its own action. The join sheet
 * fills the shared JoinDiscountAdapter, whose single-choice state decides which prices go to
 * DatingVideoPre on confirm.
 */
package zyxd.fish.live.dialog

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.PriceData2
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.extras.OtherWise
import com.callenia.baselibrary.extras.Success
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.manager.LayoutManagerUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import me.jessyan.autosize.utils.AutoSizeUtils
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.mvp.presenter.DatingVideoPre
import zyxd.fish.live.utils.MFGT

class DatingDialog {
    private val TAG = "约会视频弹框"
    private var mContext: Activity? = null

    /**
     * One adapter per DatingDialog, reused by every joinDiscountDialog call.
     */
    private val joinAdapter = JoinDiscountAdapter()

    /**
     * Closes whatever the dialog field holds at call time, which is the most recently shown
     * dialog.
     */
    fun dismiss() {
        DialogManger.dismiss(dialog)
    }

    /**
     * Holds at most one dialog; each show method overwrites it after resetDialog has cleared the
     * previous one.
     */
    private var dialog: AlertDialog? = null

    /**
     * Returns false when the activity is finishing, so callers skip building a dialog on that
     * page. The try block means a failed dismiss is only printed and does not stop the next
     * dialog.
     */
    private fun resetDialog(activity: Activity?): Boolean {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManger.dismiss(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return !AppUtils.isPageFinish(activity)
    }

    fun showVideoShowDialog(mContext: Activity?, s: String?): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }

        this.mContext = mContext

        // Not cancelable, so only the buttons close it; a non-null s replaces the default subtitle
        // from R.string.dating_show_sub_title.
        dialog = AlertDialog.Builder(mContext, R.style.theme_dialog2)
            .setContentView(R.layout.dialog_video_show2)
            .setText(R.id.video_show_title,s ?: AppUtils.getString(R.string.dating_show_sub_title))
            // 关闭
            .setOnClickListener(R.id.video_show_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 去开启
            .setOnClickListener(R.id.video_show_sure) {
                dismiss()
                MFGT.gotoVideoCoverAt(mContext)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setCancelable(false)
            .location2()
            .show()
        return dialog
    }

    fun showUpHotDialog(mContext: Activity?, s: String?): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }

        this.mContext = mContext

        // Both buttons only dismiss; this notice shows text and starts no action.
        dialog = AlertDialog.Builder(mContext, R.style.theme_dialog2)
            .setContentView(R.layout.dialog_up_hot)
            .setText(R.id.up_hot_title, s ?: AppUtils.getString(R.string.dating_hot_sub_title))
            // 关闭
            .setOnClickListener(R.id.up_hot_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setOnClickListener(R.id.up_hot_know) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setCancelable(false)
            .location2()
            .show()
        return dialog
    }

    fun outDiscountDialog(mContext: Activity?, pre: DatingVideoPre): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }

        this.mContext = mContext
        // Confirm leaves the pool by calling updateDiscountsVideoPool with 0, while close and
        // cancel just dismiss. It is shown full width from the bottom, unlike the notices built
        // with location2.
        dialog = AlertDialog.Builder(mContext, R.style.theme_dialog2)
            .setContentView(R.layout.dialog_out_discount)
            .setOnClickListener(R.id.out_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 取消
            .setOnClickListener(R.id.out_cancel) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setOnClickListener(R.id.out_sure) {
                dismiss()
                pre.updateDiscountsVideoPool(mContext, 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setCancelable(false)
            .fullWidth().fromBottom(true).location()
            .show()
        return dialog
    }

    fun joinDiscountDialog(
        mContext: Activity?, dataRes: CheckDiscountsVideoPoolRes, pre: DatingVideoPre,
        callback: MsgCallback?
    ): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }

        this.mContext = mContext
        // dataRes.a fills the remaining-count text; for example, a = 3 shows (今日还可以设置3次).
        dialog = AlertDialog.Builder(mContext, R.style.theme_dialog2)
            .setContentView(R.layout.dialog_join_discount)
            .setText(
                R.id.join_price,
                "(今日还可以设置" + dataRes.a + "次)"
            )
            .setOnClickListener(R.id.join_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setOnClickListener(R.id.join_sure) {
                dismiss()
                // onUpdate(1) fires whether or not an item is checked; with nothing checked, no
                // pool update is sent.
                callback?.onUpdate(1)
                // Sends one update per checked item, passing its price value a; after selection
                // through setCheck, that is only the tapped item.
                joinAdapter.data.forEach {
                    if (it.isChecked) {
                        pre.updateDiscountsVideoPool(mContext, 1, it.a)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setCancelable(false)
            .fullWidth().fromBottom(true).location()
            .show()

        (dialog?.getView(R.id.join_recycler) as RecyclerView?)?.let { join_recycler ->
            join_recycler.isNestedScrollingEnabled = true
            join_recycler.layoutManager = LayoutManagerUtil
                .getHorizontalLinearLayoutManager(mContext)
            join_recycler.adapter = joinAdapter
            join_recycler.setHasFixedSize(true)
            // Adds the 6dp spacing only when the list has no decoration yet, so the gaps are never
            // doubled.
            if (join_recycler.itemDecorationCount == 0) {
                join_recycler.addItemDecoration(
                    SpaceItemDecoration(AutoSizeUtils.dp2px(mContext, 6f), 0)
                )
            }
        }
        // Replaces the shared adapter's data with this response's list, so a selection from an
        // earlier sheet does not carry over.
        joinAdapter.setList(dataRes.b)
        // Tapping makes that item the only checked one; tapping it again keeps it checked rather
        // than toggling it off.
        joinAdapter.setOnItemClickListener { _, _, position ->
            joinAdapter.setCheck(position)
        }
        return dialog
    }

    fun showHighGainsDialog(mContext: Activity?, s: String?): AlertDialog? {
        if (!resetDialog(mContext)) {
            return null
        }

        this.mContext = mContext

        // Same pattern as showUpHotDialog, with R.string.high_gains_tip as the fallback text; both
        // buttons only dismiss.
        dialog = AlertDialog.Builder(mContext, R.style.theme_dialog2)
            .setContentView(R.layout.dialog_high_gains)
            .setText(R.id.high_title, s ?: AppUtils.getString(R.string.high_gains_tip))
            // 关闭
            .setOnClickListener(R.id.high_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setOnClickListener(R.id.high_sure) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .setCancelable(false)
            .location2()
            .show()
        return dialog
    }

    inner class JoinDiscountAdapter : BaseQuickAdapter<PriceData2, BaseViewHolder>(
        R.layout.holder_item_join_discount
    ) {
        /**
         * Both branches set the background and text colour because holders are reused. Without the
         * OtherWise branch, a recycled row would keep the highlight of an item checked earlier.
         * result.data is only evaluated here and has no further effect.
         */
        override fun convert(holder: BaseViewHolder, item: PriceData2) {
            val joinLayout = holder.getView<RoundFrameLayout>(R.id.joinLayout)
            val result = if (item.isChecked) {
                joinLayout.delegate.backgroundColor =
                    ContextCompat.getColor(context, R.color.main_color)
                Success(
                    holder.setTextColor(
                        R.id.priceTv,
                        ContextCompat.getColor(context, R.color.white)
                    )
                )
            } else OtherWise
            when (result) {
                is Success -> result.data
                OtherWise -> {
                    joinLayout.delegate.backgroundColor =
                        ContextCompat.getColor(context, R.color.white)
                    holder.setTextColor(
                        R.id.priceTv,
                        ContextCompat.getColor(context, R.color.main_color_black)
                    )
                }
            }
            // For example, a = 30 renders as 30金币/分钟.
            holder.setText(R.id.priceTv, item.a.toString() + "金币/分钟")
        }

        /**
         * Leaves exactly the tapped item checked. For three items and position 1, indexes 0 and 2
         * end false and index 1 ends true. notifyDataSetChanged then rebinds every row, so convert
         * repaints both the old and the new selection.
         */
        fun setCheck(position: Int) {
            for ((index, data) in data.withIndex()) {
                if (index != position) {
                    data.updateChecked(false)
                }
                data.updateChecked(position == index)
            }
            notifyDataSetChanged()
        }

    }
}
