/*
 * Binds one top-menu entry by taking the container, background image, title, description, static
 * icon and SVGA icon views out of the binding. It hands them, together with the HomeTopInfo, to
 * handleItemMenuData from the base class, which fills in the shared menu layout.
 */
package com.daltavia.module_fate.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HomeTopInfo
import com.callenia.baselibrary.widget.round.RoundConstraintLayout
import com.daltavia.module_fate.databinding.FateItemHomeTopMenuBinding
import com.daltavia.module_fate.pins.adapter.AbsFateHomeTopMenuAdapter

class FateHomeTopMenuAdapter : AbsFateHomeTopMenuAdapter<FateItemHomeTopMenuBinding>(
    FateItemHomeTopMenuBinding::inflate
) {
    override fun convertItem(
        viewBinding: FateItemHomeTopMenuBinding,
        holder: RecyclerView.ViewHolder,
        item: HomeTopInfo
    ) {
        //处理通用布局数据
        with(viewBinding) {
            val menuLayout: RoundConstraintLayout = colMenu
            val menuBg: ImageView = ivMenuBg
            val menuTitle: TextView = tvMenuTitle
            val menuDesc: TextView = tvMenuDesc
            // The arguments are passed by position, so their order must follow the parameter order
            // of handleItemMenuData, and a swapped view would receive the wrong data.
            handleItemMenuData(
                item,
                menuLayout,
                menuBg,
                menuTitle,
                menuDesc,
                ivMenuIcon,
                svgaMenuIcon
            )
        }
    }


}
