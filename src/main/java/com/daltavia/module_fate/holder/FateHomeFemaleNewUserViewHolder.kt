/*
 * Fills one new-user card binding from a FateUserBean. The card shows the name with a
 * certification badge and VIP-based color, age, optional height and job, signature, accost action,
 * avatar, live and online markers, voice length, and a grid of up to three media thumbnails. The
 * router service is resolved lazily on the first bind. It is handed, with a 9dp size, to a new
 * ImageAdapter built on each bind.
 */
package com.daltavia.module_fate.holder

import com.therouter.TheRouter
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.callenia.baselibrary.bean.DynamicInfo
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateItemFateFemaleNewUserBinding
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.pins.utils.AppInitInfo
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.NameUtils
import kotlin.LazyThreadSafetyMode

class FateHomeFemaleNewUserViewHolder {
    private val appModuleRouter: IAppService by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)!!
    }
    private val imageMaxCount: Int = 3
    private val dp9: Float = ArmsUtils.dp2px(9f)

    fun convertItem(
            binding: FateItemFateFemaleNewUserBinding,
            holder: BaseViewBindingHolder,
            item: FateUserBean
    ) {
        binding.tvUserName.text = item.userName
        // The end drawable is the certification icon only when isCertification is 1. A missing
        // resource gives null, so no icon is drawn instead of throwing.
        binding.tvUserName.setDrawableEnd(
                if (item.isCertification == 1) run {
                    val id = R.mipmap.my_icon_true
                    if (id != 0) {
                        try {
                            ContextCompat.getDrawable(ArmsUtils.getContext(), id)
                        } catch (e: Resources.NotFoundException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
        )
        binding.tvUserName.setTextColor(
                NameUtils.getNameDefaultColor(
                        isSVip = item.isSVip,
                        isVip = item.isVip
                )
        )
        binding.tvUserAge.text = "${item.userAge}岁"
        // Height is hidden when zero or negative and job when empty, but the text with its "| "
        // separator prefix is still set either way.
        binding.tvHeight.isVisible = item.height > 0
        binding.tvHeight.text = "| ${item.height}"
        binding.tvOccupation.isVisible = item.job.isNotEmpty()
        binding.tvOccupation.text = "| ${item.job}"
        binding.tvSignature.text = item.signature
        binding.socialActionView.setAccost(
                item.accost,
                AppAccountHelper.getUserSex()
        )
        ImageLoaderUtils.loadAvatarCircle(binding.ivAvatar, item.userAvatar, item.userSex)
        // The container needs both the item being live and live being open in the app, while the
        // SVGA animation follows isLive alone.
        binding.llLiveContainer.isVisible = item.isLive && AppInitInfo.isOpenLive()
        if (item.isLive) {
            binding.svgaLive.startAnimation()
        } else {
            binding.svgaLive.stopAnimation()
        }
        // The online dot is driven by matching text inside onlineStr, not by a boolean field.
        binding.vOnline.isVisible = item.onlineStr.contains("在线")
        binding.tvVoiceLength.text = "${item.voiceDuration} ″"
        binding.tvVoiceLength.isVisible = item.voiceDuration > 0

        // Thumbnails are taken in priority order: the video cover as type 3, then dynamicList,
        // then photos as type 2, capped at imageMaxCount. For example, a cover, one dynamic and
        // five photos yield the cover, the dynamic and the first photo. return@forEach only skips
        // the current element, so the loops still visit every remaining entry.
        val dynamicInfoList = arrayListOf<DynamicInfo>()
        var selectCount: Int = 0
        if (item.videoCoverThumb.isNotEmpty()) {
            dynamicInfoList.add(DynamicInfo(3, item.videoCoverThumb))
            selectCount++
        }
        item.dynamicList.forEach {
            if (selectCount >= imageMaxCount)
                return@forEach
            dynamicInfoList.add(it)
            selectCount++
        }
        item.photoList.forEach {
            if (selectCount >= imageMaxCount)
                return@forEach
            dynamicInfoList.add(DynamicInfo(2, it))
            selectCount++
        }
        // A fresh layout manager and adapter are set on every bind. The span count equals the cap,
        // so at most one row of three thumbnails is shown.
        binding.rvImage.layoutManager = GridLayoutManager(holder.itemView.context, imageMaxCount)
        binding.rvImage.adapter = ImageAdapter(
                appModuleRouter, dp9,
                dynamicInfoList
        )
    }
}
