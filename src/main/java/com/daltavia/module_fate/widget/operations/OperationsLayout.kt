/*
 * Builds a vertical, end-aligned column of operation entries and picks the male or female set from
 * the account's sex value. Each branch collects two combined flows in a main-thread scope. On
 * every combined emission it asks a lazily created helper view to add, refresh or hide its entries
 * in this layout. Detaching from the window cancels the scope.
 */
package com.daltavia.module_fate.widget.operations

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import com.daltavia.module_fate.helper.FateGuideNewHelper
import com.daltavia.module_fate.manager.FateHomeMarginConfig
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class OperationsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other. Main.immediate
     * runs the collectors on the main thread, where their view changes must happen.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val fateRepository by lazy(LazyThreadSafetyMode.NONE) { FateRepository() }
    /**
     * This is evaluated on each access. When findFragment throws because no fragment holds this
     * view, it falls back to the activity's manager, and it is null if the context is not a
     * FragmentActivity.
     */
    private val fragmentManager: FragmentManager?
        get() = try {
            findFragment<Fragment>().childFragmentManager
        } catch (e: Exception) {
            (context as? FragmentActivity)?.supportFragmentManager
        }

    /**
     * A helper is built on its branch's first emission, so a branch skipped in init never creates
     * one.
     */
    private val maleView by lazy(LazyThreadSafetyMode.NONE) { OperationsMaleView(context, this) }
    private val femaleView by lazy(LazyThreadSafetyMode.NONE) { OperationsFemaleView(context, this) }

    /**
     * The two checks are not exclusive: userSex 0 runs only the female branch, 1 runs only the
     * male branch, and any other value runs both.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.END
        initMaleView()
        initFemaleView()

        // This replaces any bottom padding set from XML.
        val bottomMargin = FateHomeMarginConfig.operationalBottomMargin
        setPadding(paddingLeft, paddingTop, paddingRight, bottomMargin)
    }

    private fun initMaleView() {
        if (AppAccountHelper.userSex == 0) return
        scope.launch {
            // combine emits nothing until both flows have emitted once. After that, every emission
            // of either flow repeats all four add calls, so each call must tolerate repeats.
            combine(
                GlobalSwitchHelper.switchConfigFlow,
                GlobalBannerHelper.bannerListFlow,
            ) { config, banner ->
                Pair(config, banner)
            }.collect { (config, banner) ->
                val view = maleView

                // 视频卡片
                view.addVideoCardView(config)

                // 快速分配
                view.addFastDistributionView(config)

                // 查看新手礼包
                view.addMaleNewUserGiftBagView(config)

                // 首页礼物 Banner
                view.addBannerView(banner?.homeGiftBanner)
            }
        }
    }

    private fun initFemaleView() {
        if (AppAccountHelper.userSex == 1) return
        scope.launch {
            combine(
                GlobalSwitchHelper.switchConfigFlow,
                FateGuideNewHelper.indexTabTipsFlow,
            ) { switchConfig, tipsDue ->
                Pair(switchConfig, tipsDue)
            }.collect { (switchConfig, tipsDue) ->

                val view = femaleView

                // 视频卡片（提升视频通话）
                view.addVideoCardView(switchConfig)

                // 来电（开启在线）
                view.addComingCallView(switchConfig)

                // 查看任务
                view.addReceiveRewardView(switchConfig)

                // 查看任务引导（首次进入查看任务引导气泡）
                view.showReceiveRewardTip(tipsDue, fragmentManager)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both collectors so they no longer change this view after detach.
        scope.cancel()
    }
}
