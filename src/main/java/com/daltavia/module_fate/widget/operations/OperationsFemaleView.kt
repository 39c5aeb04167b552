/*
 * Adds the female operation entries to the operations column: a video card, a coming-call icon, a
 * reward icon and a guide bubble over that icon. Each add method returns at once on a null config.
 * On its first call it creates its view, inserts it at index 0 ahead of the views added earlier,
 * and caches it in a field; later calls only change its visibility or data. showReceiveRewardTip
 * anchors to the cached reward icon, so addReceiveRewardView must run first.
 */
package com.daltavia.module_fate.widget.operations

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.therouter.TheRouter
import com.blankj.utilcode.util.TimeUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.helper.FateGuideNewHelper
import com.daltavia.module_fate.widget.VideoCardView
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_common.dialog.BubbleConfigStyle
import com.daltavia.pins_common.dialog.CommonBubbleDialog
import com.daltavia.pins_common.router.service.IAppService

/** The female operation entries; like the male ones, each view is made once and then only shown or hidden. */
class OperationsFemaleView(
    private val context: Context,
    viewGroup: OperationsLayout
) : BaseOperationsView(viewGroup) {

    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }
    /**
     * 8 dp in pixels, computed once and used for the margins, the padding and the bubble's border
     * margin.
     */
    private val dp8 by lazy(LazyThreadSafetyMode.NONE) { ArmsUtils.dp2px(8) }

    private var videoCardView: VideoCardView? = null
    private var comingCallView: ImageView? = null
    private var receiveRewardView: ImageView? = null

    // 视频卡片：同男性视图，按 "fate_close_video_card" 记录的日期显示
    fun addVideoCardView(data: SwitchConfigBean?) {
        data ?: return
        val cardInfo = data.z
        // A formatting failure falls back to an empty string instead of throwing.
        val today = try {
            TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) ?: ""
        } catch (e: Exception) {
            ""
        }
        // The card is hidden when the config has no card info, or when the date stored under
        // fate_close_video_card equals today. The cached view, if any, is kept but set to gone.
        if (cardInfo == null || today == MMKVUtils.getString("fate_close_video_card", "")) {
            videoCardView?.visibility = View.GONE
            return
        }
        // The card is created once, with 8 dp side and bottom margins, and inserted first in the
        // column; later calls reuse it and only refresh its info.
        val view = videoCardView ?: VideoCardView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.marginStart = dp8
                it.marginEnd = dp8
                it.bottomMargin = dp8
            }
            viewGroup.addView(this, 0)
            videoCardView = this
        }
        view.visibility = View.VISIBLE
        view.updateInfo(cardInfo)
    }

    // 来电：免打扰关闭（在线）时显示，点击查看来电记录
    fun addComingCallView(data: SwitchConfigBean?) {
        data ?: return
        val view = comingCallView ?: addIcon(R.drawable.fate_ic_coming_call) {
            appModuleRouter?.startCallRecordsActivity(context)
        }.also { comingCallView = it }
        // The icon is shown only while disturbSwitch is false. It is still created when it starts
        // hidden, so later toggles only flip its visibility.
        view.visibility = if (data.disturbSwitch) View.GONE else View.VISIBLE
    }

    // 查看任务
    fun addReceiveRewardView(data: SwitchConfigBean?) {
        data ?: return
        val view = receiveRewardView ?: addIcon(R.drawable.fate_ic_receive_reward) {
            appModuleRouter?.startDailyRewardActivity(context)
        }.also { receiveRewardView = it }
        // The icon is made visible on every call with a non-null config, and nothing in this class
        // hides it again.
        view.visibility = View.VISIBLE
    }

    // 首次进入时在"查看任务"旁显示引导气泡
    fun showReceiveRewardTip(tipsDue: Boolean, fragmentManager: FragmentManager?) {
        val anchor = receiveRewardView ?: return
        // No bubble is shown unless the tip is due, a fragment manager is given and the anchor
        // icon is visible.
        if (!tipsDue || fragmentManager == null || anchor.visibility != View.VISIBLE) return
        val config = BubbleConfigStyle()
        config.setContentView(TextView(context).apply {
            setText(R.string.fate_receive_reward_tip)
            setPadding(dp8, dp8, dp8, dp8)
        })
        config.setClickedView(anchor)
        config.showPosition = Gravity.TOP
        config.borderMargin = dp8.toFloat()
        config.setBubbleBackgroundColor(ArmsUtils.getColor(R.color.white))
        config.setBubbleBorderColor(ArmsUtils.getColor(R.color.main_color))
        CommonBubbleDialog.newInstance(config, "缘分首页").show(fragmentManager, "ReceiveRewardTipDialog")
        FateGuideNewHelper.onIndexTabTipsShown()
    }

    /**
     * Builds a 74 dp square icon with an 8 dp bottom margin, wires its click, inserts it first in
     * the column and returns it.
     */
    private fun addIcon(icon: Int, onClick: () -> Unit): ImageView = ImageView(context).apply {
        val size = ArmsUtils.dp2px(74)
        layoutParams = LinearLayout.LayoutParams(size, size).also { it.bottomMargin = dp8 }
        setImageResource(icon)
        click { onClick() }
        viewGroup.addView(this, 0)
    }
}
