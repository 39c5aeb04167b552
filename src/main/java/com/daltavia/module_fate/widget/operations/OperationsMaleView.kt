/*
 * Adds, refreshes and hides the male entries of the operations column: a video card, a quick-match
 * entry, a new-user gift icon and a gift banner. Each method takes the latest config or banner
 * list and builds its view only the first time it is needed. It inserts that view at index 0 of
 * the shared layout and keeps the reference. On later calls it only switches that view between
 * VISIBLE and GONE. Views are never removed, so repeated calls with unchanged data leave the
 * layout as it is.
 */
package com.daltavia.module_fate.widget.operations

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.therouter.TheRouter
import com.blankj.utilcode.util.TimeUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.widget.FastDistributionView
import com.daltavia.module_fate.widget.FateBannerView
import com.daltavia.module_fate.widget.VideoCardView
import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils

class OperationsMaleView(
    private val context: Context,
    viewGroup: OperationsLayout
) : BaseOperationsView(viewGroup) {

    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }
    /**
     * This cached 8dp value is the side and bottom margin of most entries.
     */
    private val dp8 by lazy(LazyThreadSafetyMode.NONE) { ArmsUtils.dp2px(8) }

    // 男性视图

    private var videoCardView: VideoCardView? = null
    private var fastDistributionView: FastDistributionView? = null
    private var maleNewUserGiftBagView: ImageView? = null
    private var bannerView: FateBannerView? = null

    fun addVideoCardView(data: SwitchConfigBean?) {
        // A null config returns early and leaves any existing card untouched.
        data ?: return
        val view = videoCardView
        val cardInfo = data.z

        // 视频卡片显示策略：与 "fate_close_video_card" 中记录的日期比较
        val today = try {
            // If formatting throws, today becomes an empty string.
            TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) ?: ""
        } catch (e: Exception) {
            ""
        }
        // The card stays hidden on the day whose yyyy-MM-dd string is stored under
        // "fate_close_video_card". From the next day the strings differ, and it shows again.
        val isSame = cardInfo != null && today == MMKVUtils.getString("fate_close_video_card", "")

        if (cardInfo == null || isSame) {
            view?.visibility = View.GONE
        } else {
            if (view == null) {
                val videoCard = VideoCardView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.marginStart = dp8
                        it.marginEnd = dp8
                        it.bottomMargin = dp8
                    }
                    updateInfo(cardInfo)
                }
                // Index 0 places each newly built entry above the ones built earlier. On a first
                // emission the call order is video, quick match, gift, banner, so the banner ends
                // up on top and the video card lowest.
                viewGroup.addView(videoCard, 0)
                videoCardView = videoCard
            } else {
                view.visibility = View.VISIBLE
            }
            videoCardView?.updateInfo(cardInfo)
        }
    }

    // 显示快速分配
    fun addFastDistributionView(data: SwitchConfigBean?) {
        data ?: return
        val view = fastDistributionView
        // A null matchSwitch counts as off, the same as false.
        if (data.matchSwitch != true) {
            view?.visibility = View.GONE
        } else {
            if (view == null) {
                fastDistributionView =
                    FastDistributionView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            ArmsUtils.dp2px(46)
                        ).also {
                            it.bottomMargin = dp8
                        }
                    }
                viewGroup.addView(fastDistributionView, 0)
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    // 新人礼包
    fun addMaleNewUserGiftBagView(data: SwitchConfigBean?) {
        data ?: return
        val view = maleNewUserGiftBagView
        // A shown icon needs both maleRewardSwitch and a non-empty URL. A null or empty URL hides
        // the view even when the switch is on.
        val iconUrl = data.newUserGiftBagIcon

        // 显示新手礼包条件：有礼包图标、后台显示开关
        val show = data.maleRewardSwitch && !iconUrl.isNullOrEmpty()

        if (show) {
            if (view == null) {
                val giftView = ImageView(context).apply {
                    val size = ArmsUtils.dp2px(74)
                    layoutParams = LinearLayout.LayoutParams(size, size).also {
                        it.bottomMargin = dp8
                    }
                    click {
                        // Because of the safe call, the click does nothing when the router yields
                        // no IAppService.
                        appModuleRouter?.startDailyRewardActivity(context)
                    }
                }
                maleNewUserGiftBagView = giftView
                viewGroup.addView(giftView, 0)
            } else {
                view.visibility = View.VISIBLE
            }
            // The icon reloads on every call that shows it, so a changed URL also reaches an
            // already built view.
            maleNewUserGiftBagView?.let { ImageLoaderUtils.loadIcon(it, iconUrl ?: "") }
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * This method takes no config, so only the list decides visibility: a null or an empty list
     * hides the banner, and any entry shows it.
     */
    fun addBannerView(banner: List<banner>?) {
        val view: FateBannerView? = bannerView
        if (!banner.isNullOrEmpty()) {
            if (view == null) {
                val bannerView =
                    FateBannerView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ArmsUtils.dp2px(74),
                            ArmsUtils.dp2px(80)
                        ).also {
                            // The bottom gap here is 6dp, not the 8dp that the other entries use.
                            it.bottomMargin = ArmsUtils.dp2px(6)
                        }
                        updateBannerInfo(banner)
                    }
                viewGroup.addView(bannerView, 0)
                this.bannerView = bannerView
            } else {
                view.visibility = View.VISIBLE
            }
        } else {
            view?.visibility = View.GONE
        }
    }

}
