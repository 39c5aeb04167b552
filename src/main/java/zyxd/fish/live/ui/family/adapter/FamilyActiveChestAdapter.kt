/*
 * Binds each chest row: an image loaded through GlideUtilNew, the row's active value, a badge and
 * receive button picked from the row's status, and a left and right progress bar. Every row is
 * measured against the single currActive passed at construction, so a new value needs a new
 * adapter. convert passes the status to handleItemIcon and handleItemProgress. The right bar fills
 * from the row's value up to the integer midpoint toward item.i, and the left bar fills from the
 * midpoint toward item.h up to the row's value. Padding on the first and last rows insets both
 * ends of the track.
 */
package zyxd.fish.live.ui.family.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.FamilyActiveChestItemInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R

class FamilyActiveChestAdapter(
    private val currActive: Int, private val isJoinFamily: Boolean
) : BaseQuickAdapter<FamilyActiveChestItemInfo, BaseViewHolder>(
    R.layout.family_item_active_chest
) {

    /**
     * Lazy, so the inset is computed once, on the first bind: 92 times the factor from
     * AppUtils.getScale, truncated by toInt. For example, a factor of 1.5 gives 138.
     */
    private val progressBorder by lazy { (92 * AppUtils.getScale()).toInt() }

    override fun convert(holder: BaseViewHolder, item: FamilyActiveChestItemInfo) {
        // 宝箱icon
        GlideUtilNew.load(
            holder.getView<ImageView>(R.id.ivChestIcon), item.g, R.mipmap.family_active_chest_placeholder_ic
        )
        // 宝箱活跃值
        val activeValue = item.c
        holder.setText(R.id.tvChestValue, "$activeValue")
        // Only statuses 0 and 1 get their own handling. Any other status leaves both flags false,
        // which shows the non-zero badge with the disabled receive button, and a full left bar.
        val isOpen = item.b == 0
        val isAvailable = item.b == 1
        // 宝箱icon展示
        handleItemIcon(holder, isOpen, isAvailable)
        // 进度展示
        handleItemProgress(
            holder, holder.absoluteAdapterPosition, isOpen, item.h, activeValue, item.i
        )
        val llProgress = holder.getView<LinearLayout>(R.id.llProgress)
        // Only the first row gets left padding and only the last row gets right padding. A one-row
        // list takes the position-0 branch, so it gets left padding but no right padding.
        val paddingLeft = if (holder.absoluteAdapterPosition == 0) progressBorder else 0
        val paddingRight: Int
        if (holder.absoluteAdapterPosition != 0 && holder.absoluteAdapterPosition == data.size - 1) {
            paddingRight = progressBorder
        } else {
            paddingRight = 0
        }
        llProgress.setPadding(paddingLeft, 0, paddingRight, 0)

    }

    /**
     * 宝箱icon展示
     *
     * @param holder 容器 ViewHolder
     * @param isObtain 宝箱状态值是否为0
     * @param isUseable 是否可领取 false-不可以 true-可领取
     */
    private fun handleItemIcon(holder: BaseViewHolder, isObtain: Boolean, isUseable: Boolean) {
        val ivReceive = holder.getView<ImageView>(R.id.ivReceiveBtn)
        val ivBadge = holder.getView<ImageView>(R.id.ivBadge)
        // Status 0 hides the receive button entirely. Otherwise the button stays visible and only
        // its image switches between the enabled and disabled resources.
        if (isObtain) {
            ivBadge.setImageResource(R.mipmap.family_active_chest_badge_obtain_non_ic)
            ivReceive.visibility = View.GONE
        } else {
            ivBadge.setImageResource(R.mipmap.family_active_chest_badge_obtain_ic)
            if (isUseable) {
                ivReceive.setImageResource(R.mipmap.family_active_chest_receive_btn)
            } else {
                ivReceive.setImageResource(R.mipmap.family_active_chest_receive_disable_btn)
            }
            ivReceive.visibility = View.VISIBLE
        }
    }

    /**
     * 进度展示
     *
     * @param holder 容器 ViewHolder
     * @param position 列表position
     * @param isObtain 宝箱状态值是否为0
     * @param value1 左边条件区域
     * @param value2 当前阶段-条件值
     * @param value3 右边条件区域
     */
    private fun handleItemProgress(
        holder: BaseViewHolder, position: Int, isObtain: Boolean, value1: Int, value2: Int,
        value3: Int
    ) {
        val progressLeft = holder.getView<ProgressBar>(R.id.pbProgressLeft)
        val progressRight = holder.getView<ProgressBar>(R.id.pbProgressRight)
        // For status 0 the bars follow currActive. Below value1 both stay empty; above value2 the
        // left bar is full and the right one is computed; from value1 to value2 inclusive the
        // right bar is empty and the left one is computed.
        if (isObtain) {
            if (value1 > currActive) {
                // 进度条都是0
                progressLeft.progress = 0
                progressRight.progress = 0
            } else if (currActive > value2) {
                // 左边进度条满 右边计算
                progressLeft.progress = 100
                handleItemRightProgress(progressRight, position, currActive, value2, value3)
            } else {
                // 右边进度条0 左边计算
                progressRight.progress = 0
                handleItemLLeftProgress(progressLeft, position, currActive, value1, value2)
            }
        } else {
            // 左边进度条满 右边计算
            progressLeft.progress = 100
            handleItemRightProgress(progressRight, position, currActive, value2, value3)
        }
    }

    /**
     * 右边进度计算
     */
    private fun handleItemRightProgress(
        rightProgress: ProgressBar, position: Int, currActive: Int, currValue: Int, endValue: Int
    ) {
        // 右边的进度为值的一半
        val currEndValue = (currValue + endValue) / 2
        // The right bar ends at the integer midpoint of currValue and endValue. For example,
        // currValue 100 and endValue 200 give 150, so currActive 120 gives (20 * 100) / 50 = 40,
        // and 150 or more fills the bar.
        if (currActive >= currEndValue) {
            rightProgress.progress = 100
        } else {
            val rightProgressValue = ((currActive - currValue) * 100) / (currEndValue - currValue)
            rightProgress.progress = rightProgressValue
        }
    }

    /**
     * 左边进度计算
     */
    private fun handleItemLLeftProgress(
        leftProgress: ProgressBar, position: Int, currActive: Int, startValue: Int, currValue: Int
    ) {
        // 第一条数据的开始点为0，比较特殊一点
        if (startValue == 0) {
            // With a zero start the bar runs from 0 straight to the row's value. For example,
            // currActive 30 with currValue 60 gives 50.
            val leftProgressValue = calculateProgress(currActive, startValue, currValue)
            leftProgress.progress = leftProgressValue
        } else {
            // 开始点为左边条件区域的一半值
            val currStartValue = (currValue + startValue) / 2
            // 左边为0的处理
            if (startValue > 0 && currActive < currStartValue) {
                // Below the midpoint the left bar stays empty. For example, startValue 100 and
                // currValue 200 give a midpoint of 150, so currActive 140 shows 0.
                leftProgress.progress = 0
            } else {
                // This divides by zero if the midpoint equals currValue.
                val leftProgressValue = calculateProgress(currActive, currStartValue, currValue)
                // Above the midpoint the bar fills from the midpoint to the row's value. With the
                // same numbers, currActive 175 gives (25 * 100) / 50 = 50.
                leftProgress.progress = leftProgressValue
            }
        }
    }

    /**
     * 进度计算
     *
     * @param currActive 当前活跃值
     * @param startValue 开始值
     * @param endValue 结束值
     */
    private fun calculateProgress(currActive: Int, startValue: Int, endValue: Int): Int {
        // Integer division truncates before the clamp. For example, currActive 250 with start 150
        // and end 200 gives 200, which is clamped to 100, and a currActive below startValue gives
        // a negative value that is clamped to 0.
        val currProgress = ((currActive - startValue) * 100) / (endValue - startValue)
        return if (currProgress < 0) {
            0
        } else if (currProgress <= 100) {
            currProgress
        } else {
            100
        }
    }
}
