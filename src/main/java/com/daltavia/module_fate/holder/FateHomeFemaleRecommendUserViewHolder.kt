/*
 * Fills a common user card binding from a FateUserBean, with the constructor's tabId choosing
 * which location text is shown. The name color, tag icon, accost title color, live marker and
 * online label are derived from the bean's flags on each bind. Fixed colors are resolved lazily
 * once per holder instance and reused across binds.
 */
package com.daltavia.module_fate.holder

import android.graphics.Color
import androidx.core.view.isVisible
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateUserCommonFemaleBinding
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.pins.utils.AppInitInfo
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.NameUtils
import kotlin.LazyThreadSafetyMode

class FateHomeFemaleRecommendUserViewHolder(
        private val tabId: Int
) {
    /**
     * Passed as the default argument to NameUtils.getNameDefaultColor, alongside the VIP flags.
     */
    private val nameDefaultColor: Int by lazy(LazyThreadSafetyMode.NONE) { ArmsUtils.getColor(R.color.color_333333) }
    private val accostTitleColor by lazy(LazyThreadSafetyMode.NONE) { Color.parseColor("#FC4646") }
    private val privateChatTitleColor by lazy(LazyThreadSafetyMode.NONE) { Color.parseColor("#B85CE6") }

    fun convertItem(
            binding: FateItemFateUserCommonFemaleBinding,
            holder: BaseViewBindingHolder,
            itemData: FateUserBean
    ) {
        binding.tvUserName.text = itemData.userName
        binding.tvUserName.setTextColor(
                NameUtils.getNameDefaultColor(
                        isSVip = itemData.isSVip,
                        isVip = itemData.isVip,
                        default = nameDefaultColor
                )
        )
        binding.tvUserAge.text = "${itemData.userAge}岁"
        // Tab 2 shows locationDesc and every other tab shows province. orEmpty makes a null value
        // hide the view just like an empty one.
        if (tabId == 2) {
            binding.tvAddress.text = itemData.locationDesc
            binding.tvAddress.isVisible = itemData.locationDesc.orEmpty().isNotEmpty()
        } else {
            binding.tvAddress.text = itemData.province
            binding.tvAddress.isVisible = itemData.province.orEmpty().isNotEmpty()
        }
        // High quality wins when both flags are set. Resource 0 clears any tag image left from a
        // previously bound item.
        binding.ivTag.setImageResource(
                when {
                    itemData.isHighQuality -> R.mipmap.fate_ic_high_quality
                    itemData.isNewComer -> R.mipmap.fate_ic_new_user
                    else -> 0
                }
        )
        binding.socialActionView.setAccost(itemData.accost, AppAccountHelper.getUserSex())
        // The operation title takes one fixed color for accost and another for private chat,
        // matching the mode passed to setAccost just above.
        binding.socialActionView.tvOperationTitle.setTextColor(
                if (itemData.accost)
                    accostTitleColor
                else
                    privateChatTitleColor
        )
        binding.llLiveContainer.isVisible = itemData.isLive && AppInitInfo.isOpenLive()
        if (itemData.isLive) {
            binding.svgaLive.startAnimation()
        } else {
            binding.svgaLive.stopAnimation()
        }
        // This reads the container visibility assigned a few lines earlier, so it must stay after
        // that assignment. The online label shows only when the live marker is hidden.
        binding.tvOnline.isVisible = binding.llLiveContainer.isVisible.not() && itemData.onlineStr.contains("在线")
        ImageLoaderUtils.loadAvatarRound(binding.ivAvatar, itemData.userAvatar, itemData.userSex)
    }
}
