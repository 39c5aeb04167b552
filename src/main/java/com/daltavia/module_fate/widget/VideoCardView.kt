/*
 * Shows a rounded, raised promotional card built from a first-recharge task config. updateInfo
 * writes the title, subtitle, icon and button text, and leaves the card unchanged when given null.
 * Tapping the button opens the dating-discount screen through the app service from TheRouter.
 * Tapping close removes the card from its parent and saves today's date under
 * fate_close_video_card in MMKV.
 */
package com.daltavia.module_fate.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.TimeUtils
import com.callenia.baselibrary.utils.LogUtil
import com.therouter.TheRouter
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.MMKVUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateViewVideoCardBinding
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils

/**
 * 视频卡片
 *
 * - 关闭按钮
 * - 跳转业务按钮
 */
class VideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    private val TAG = "VideoCardView"

    // binding
    private val binding: FateViewVideoCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        FateViewVideoCardBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        LogUtil.reportLog(TAG, "创建视频卡 View")

        // 圆角
        radius = ArmsUtils.dp2px(9F).toFloat()
        // 阴影
        cardElevation = ArmsUtils.dp2px(5F).toFloat()

        initClick()
    }

    // 初始化点击事件
    private fun initClick() {

        // 转跳业务
        binding.tvBtn.click {
            val modeRouter = TheRouter.get(IAppService::class.java)
            // The context is passed as an Activity only when it is one; otherwise null is passed.
            modeRouter?.startDatingDiscountActivity(context as? Activity)
        }

        // 移除自己
        binding.ivClose.click {
            val rootView = parent as? ViewGroup ?: return@click
            // Both casts act as guards: the close tap does nothing unless the card sits in a
            // ViewGroup and its context is an Activity.
            val activity = context as? Activity ?: return@click

            rootView.removeView(this)

            val time = System.currentTimeMillis()
            var date = ""
            try {
                // The date is formatted from the current time as yyyy-MM-dd. A null result or a
                // thrown exception leaves date empty, and the empty string is still written.
                date = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(time) ?: ""
            } catch (e: Exception) {
                // 格式化失败时记录空日期
            }
            MMKVUtils.putString("fate_close_video_card", date)
        }
    }

    // 刷新信息
    fun updateInfo(bean: SwitchConfigBean.FirstRechargeTaskInfoBean?) {
        if (bean == null) {
            return
        }

        binding.tvTitle.text = bean.title
        binding.tvSubTitle.text = bean.subTile

        val iconUrl = bean.iconUrl
        if (iconUrl.isNullOrEmpty()) {
            // The fallback is set as a background, and an image loaded earlier into the icon
            // is cleared so it does not stay drawn above it.
            binding.ivIcon.setImageDrawable(null)
            binding.ivIcon.setBackgroundResource(R.mipmap.videocard)
        } else {
            ImageLoaderUtils.loadIcon(binding.ivIcon, iconUrl)
        }

        binding.tvBtn.text = bean.buttonText
    }
}
