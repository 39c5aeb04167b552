/*
 * Binds each invitePanelListBean to an invite row with an avatar, a nickname, an "ID：" line built
 * from a, and an invite button. The button depends only on isShare. Shared rows get the mDarkColor
 * style and no click handler. Other rows get the mLightColor style and a click that sends the
 * bean, its bind-time position and menu type 1 to onItemMenuClickLister. Both colours are created
 * lazily, once per adapter.
 */
package com.daltavia.pins_mine.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.utils.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_mine.databinding.MineItemShareUserBinding

class ShareListAdapter : BaseViewBindingAdapter<MineItemShareUserBinding, invitePanelListBean>(MineItemShareUserBinding::inflate) {

    private val mLightColor by lazy { createLightColor() }
    private val mDarkColor by lazy { createDarkColor() }

    var onItemMenuClickLister: ((bean: invitePanelListBean, position: Int, menuType: Int) -> Unit)? = null

    override fun convertItem(
        viewBinding: MineItemShareUserBinding,
        holder: RecyclerView.ViewHolder,
        item: invitePanelListBean
    ) {
        // A null c becomes an empty string and no frame is passed; both trailing flags of
        // setNickName are always false here.
        viewBinding.ivAvatar.setAvatar(item.c.orEmpty(), item.b, null)
        AppUtils.setNickName(
            item.e, viewBinding.tvName, false, false
        )
        handleOperationView(viewBinding, item, holder.absoluteAdapterPosition)

        viewBinding.shareUserId.setText("ID：" + item.a)
    }

    private fun handleOperationView(binding: MineItemShareUserBinding, bean: invitePanelListBean, position: Int) {
        if (bean.isShare) {
            binding.shareInviteBt.text = "已邀请"
            // The listener is cleared because a recycled row may still hold the handler that was
            // set for an uninvited bean.
            binding.shareInviteBt.setOnClickListener(null)
            binding.shareInviteBt.delegate.strokeColor = mDarkColor
            binding.shareInviteBt.setTextColor(mDarkColor)
        } else {
            binding.shareInviteBt.text = "邀请"
            binding.shareInviteBt.delegate.strokeColor = mLightColor
            binding.shareInviteBt.setTextColor(mLightColor)
            // Only uninvited rows are clickable and they always report menuType 1. With no
            // listener set, the click is only tracked.
            binding.shareInviteBt.setOnClickListener {
                onItemMenuClickLister?.invoke(bean, position, 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun createLightColor(): Int {
        return Color.parseColor("#FF0065")
    }

    private fun createDarkColor(): Int {
        return Color.parseColor("#BFBFBF")
    }
}
