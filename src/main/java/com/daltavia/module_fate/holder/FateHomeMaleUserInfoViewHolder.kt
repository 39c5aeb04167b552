/*
 * Fills a male user card binding from a FateUserBean: the avatar with a 1dp value, the VIP-colored
 * name, age, and online and location labels. The online label depends on matching text in
 * onlineStr, and the location hides when locationBoy is null or empty.
 */
package com.daltavia.module_fate.holder

import androidx.core.view.isVisible
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_fate.databinding.FateItemFateUserCommonMaleBinding
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.NameUtils

class FateHomeMaleUserInfoViewHolder {
    /**
     * Converted once per holder and reused on every bind.
     */
    private val dp1 = ArmsUtils.dp2px(1f)

    fun convertItem(
            viewBinding: FateItemFateUserCommonMaleBinding,
            holder: BaseViewBindingHolder,
            itemData: FateUserBean
    ) {

        ImageLoaderUtils.loadAvatarRound(viewBinding.ivAvatar, itemData.userAvatar, itemData.userSex, dp1)
        viewBinding.tvName.text = itemData.userName
        viewBinding.tvName.setTextColor(
                NameUtils.getNameDefaultColor(
                        isSVip = itemData.isSVip,
                        isVip = itemData.isVip
                )
        )
        viewBinding.tvOnline.isVisible = itemData.onlineStr.contains("在线")
        viewBinding.tvAge.text = "${itemData.userAge}岁"
        // Null and empty both hide the label, and the text is still assigned.
        viewBinding.tvLocation.isVisible = itemData.locationBoy?.isNotEmpty() == true
        viewBinding.tvLocation.text = itemData.locationBoy
    }
}
