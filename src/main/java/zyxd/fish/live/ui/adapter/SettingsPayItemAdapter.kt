/*
 * Binds one pay-method row in a drag-sortable list. The bean's d value goes to
 * GlideUtilNew.loadIcon for the icon, and its c value becomes the name text.
 */
package zyxd.fish.live.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.DraggableModule
import com.callenia.baselibrary.bean.SettingsPayTypeItemBean
import com.callenia.baselibrary.utils.GlideUtilNew
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import zyxd.fish.live.databinding.MineItemSettingsPayTypeBinding

/**
 * Implementing DraggableModule gives this adapter the draggableModule that SettingsPayTypeAdapter
 * uses to enable dragging and disable swiping.
 */
class SettingsPayItemAdapter :
    BaseViewBindingAdapter<MineItemSettingsPayTypeBinding, SettingsPayTypeItemBean>(
        MineItemSettingsPayTypeBinding::inflate
    ), DraggableModule {

    override fun convertItem(
        viewBinding: MineItemSettingsPayTypeBinding,
        holder: RecyclerView.ViewHolder,
        item: SettingsPayTypeItemBean,
    ) {
        //支付方式icon
        GlideUtilNew.loadIcon(viewBinding.ivPayIcon, item.d)
        //支付方式名称
        viewBinding.tvPayName.text = item.c
    }
}
