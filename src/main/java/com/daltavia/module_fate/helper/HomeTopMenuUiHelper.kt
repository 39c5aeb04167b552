/*
 * Binds a list of top menu entries to a RecyclerView through one lazily created adapter. The
 * adapter and its click forwarding are attached only on the first call, while the indicator
 * container is hidden on every call. Clicks go to whatever onItemMenuClickLister holds when the
 * click happens, so it can be set before or after binding.
 */
package com.daltavia.module_fate.helper

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HomeTopInfo
import com.daltavia.module_fate.adapter.FateHomeTopMenuAdapter
import com.daltavia.module_fate.pins.adapter.AbsFateHomeTopMenuAdapter
import kotlin.LazyThreadSafetyMode

/**
 * 顶部菜单 ui 帮助类
 */
class HomeTopMenuUiHelper {
    private var isInited = false

    var onItemMenuClickLister: ((HomeTopInfo) -> Unit)? = null

    private val adapter: FateHomeTopMenuAdapter by lazy(LazyThreadSafetyMode.NONE) { FateHomeTopMenuAdapter() }

    /**
     * 处理菜单样式 只支持列表样式
     */
    fun handleMenuStyle(
        rvMenu: RecyclerView,
        indicatorsContainer: LinearLayout,
        homeTopMenus: List<HomeTopInfo>,
    ) {
        adapter.run {
            setupListMenu(rvMenu, this, indicatorsContainer)
            setNewInstance(homeTopMenus.toMutableList())
        }
    }

    private fun setupListMenu(
        view: RecyclerView,
        adapter: AbsFateHomeTopMenuAdapter<*>,
        layout: LinearLayout,
    ) {
        // The per-helper flag stops repeated handleMenuStyle calls from attaching the adapter and
        // listener again, while the menu list itself is replaced on every call.
        if (!isInited) {
            view.adapter = adapter

            adapter.setOnItemMenuClickLister { homeTopInfo ->
                onItemMenuClickLister?.invoke(homeTopInfo)
            }

            isInited = true
        }

        layout.visibility = View.GONE
    }
}
