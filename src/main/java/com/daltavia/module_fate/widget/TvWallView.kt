/*
 * Renders one TV-wall broadcast item in one of two layouts chosen by the item's tvType, and shows
 * a popup below itself when tapped. updateInfo fills the left avatar, then hands the bean to
 * loadIntimacy or loadCommon and switches which style group and extra avatars are visible. Both
 * paths write the shared subtitle view. startCountdown is a separate suspending call that ticks a
 * seconds label, so the caller must run it from a coroutine.
 */
package com.daltavia.module_fate.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateViewHomeTvWallBinding
import com.daltavia.module_fate.pins.bean.TvNotifyContentBean
import com.daltavia.module_fate.pins.widget.AbsTvWallView
import com.daltavia.pins_common.utils.ImageLoaderUtils
import kotlinx.coroutines.delay

/**
 * 电视墙 View
 */
class TvWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsTvWallView(context, attrs, defStyleAttr) {

    private val dp3 = ArmsUtils.dp2px(3)

    private val binding: FateViewHomeTvWallBinding by lazy(LazyThreadSafetyMode.NONE) {
        FateViewHomeTvWallBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        setBackgroundResource(R.drawable.fate_shape_tv_wall_bg)
        // 关闭后备行距（API 28 及以上）
        if (Build.VERSION.SDK_INT >= 28) {
            binding.tvSendName.setFallbackLineSpacing(false)
            binding.tvReceiveName.setFallbackLineSpacing(false)
        }

        //点击弹窗
        binding.root.click {
            providePopupWindow().showAsDropDown(this)
        }
    }

    fun updateInfo(bean: TvNotifyContentBean.TvInfoItem) {

        // 头像 left
        binding.ivAvatarLeft.isGone = bean.sendIcon.isNullOrEmpty()
        if (!bean.sendIcon.isNullOrEmpty()) {
            ImageLoaderUtils.loadCircleIcon(
                binding.ivAvatarLeft,
                bean.sendIcon!!
            )
        }

        // 亲密度样式
        if (bean.tvType == 5) {
            loadIntimacy(bean)
            binding.ivAvatarRight.visible()
            binding.ivAvatarIntimacy.visible()
            binding.tvStyleCommon.gone()
            binding.tvStyleIntimacy.visible()
        } else {
            loadCommon(bean)
            binding.tvStyleIntimacy.gone()
            binding.tvStyleCommon.visible()
            binding.ivAvatarRight.gone()
            binding.ivAvatarIntimacy.gone()
        }
    }

    /**
     * 普通样式
     */
    private fun loadCommon(bean: TvNotifyContentBean.TvInfoItem) {
        // 发送者名
        binding.tvSendName.text = bean.sendName

        // 发送者信息（发送给）
        binding.tvSendContent.text = bean.sendContent

        // 接收者名
        binding.tvReceiveName.text = bean.receiveName

        // 礼物名
        binding.tvGiftName.text = bean.giftName

        // 礼物icon
        binding.tvGiftIcon.isGone = bean.giftIcon.isNullOrEmpty()
        if (!bean.giftIcon.isNullOrEmpty()) {
            ImageLoaderUtils.loadRoundIcon(
                binding.tvGiftIcon, bean.giftIcon!!,
                placeholderResId = R.mipmap.iv_bg_gift
            )
        }

        // 副标题
        binding.tvSubtitle.isVisible = !bean.giftSubtitle.isNullOrEmpty()
        // When giftSubtitle is empty the view is only hidden, so its earlier text stays in place
        // but is not seen.
        if (!bean.giftSubtitle.isNullOrEmpty()) {
            // A fixed suffix written as Unicode escapes is appended to the subtitle text.
            binding.tvSubtitle.text = bean.giftSubtitle + "\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89"
        }
    }

    /**
     * 亲密度样式
     */
    private fun loadIntimacy(bean: TvNotifyContentBean.TvInfoItem) {
        binding.tvStyleIntimacy.visible()

        // 头像 right
        if (!bean.rightImg.isNullOrEmpty()) {
            ImageLoaderUtils.loadCircleIcon(binding.ivAvatarRight, bean.rightImg!!)
        }

        // 亲密度 icon
        if (!bean.middleImg.isNullOrEmpty()) {
            ImageLoaderUtils.loadIcon(binding.ivAvatarIntimacy, bean.middleImg!!)
        }

        binding.tvStart.text = bean.sendName
        AppUtils.setTextWithFourCharsEllipsis(binding.tvName1, bean.sendContent)
        binding.tvAnd.text = bean.receiveName
        AppUtils.setTextWithFourCharsEllipsis(binding.tvName2, bean.giftName)

        // Unlike the common style, this path shows the subtitle even when the subtitle field is
        // null or empty.
        binding.tvSubtitle.text = bean.subtitle
        binding.tvSubtitle.visible()
    }

    // 倒计时
    suspend fun startCountdown(count: Int) {
        // The count includes both ends: with count 3 the label shows 3s, 2s, 1s and 0s for one
        // second each, so the call lasts count + 1 seconds. A negative count skips the loop and
        // only sets 0s.
        for (i in count downTo 0) {
            binding.tvCountdownSecond.text = "${i}s"
            delay(1000)
        }
        // This line runs only when the loop finishes; if the coroutine is cancelled during delay,
        // the label keeps its last value.
        binding.tvCountdownSecond.text = "0s"
    }
}
