/*
 * Binds each DynamicInfo to a rounded thumbnail cell. The item's path is resolved to a full URL
 * through the optional app service, and the image is loaded with the constructor's corner radius.
 * A video marker is shown only for type 3.
 */
package com.daltavia.module_fate.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.DynamicInfo
import com.daltavia.module_fate.databinding.FateItemFateFemaleNewUserImageBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils

internal class ImageAdapter constructor(
    private val appModuleRouter: IAppService?,
    private val radius: Float,
    list: MutableList<DynamicInfo>
) :
    BaseViewBindingAdapter<FateItemFateFemaleNewUserImageBinding, DynamicInfo>(
        FateItemFateFemaleNewUserImageBinding::inflate,
        list
    ) {

    override fun convertItem(
        viewBinding: FateItemFateFemaleNewUserImageBinding,
        holder: RecyclerView.ViewHolder,
        item: DynamicInfo
    ) {
        // If there is no router or it returns null, orEmpty hands the loader an empty string
        // instead of null.
        val imageUrl = appModuleRouter?.getSourceDomain(context, item.path).orEmpty()
        ImageLoaderUtils.loadRoundIcon(
            viewBinding.ivImage,
            imageUrl,
            radius
        )
        //类型为 3 时显示视频标识
        viewBinding.ivVideoCover.isVisible = item.type == 3
    }


}
