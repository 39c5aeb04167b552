/*
 * Chooses the user-list adapter: sex 0 gets the male adapter. Any other sex uses the recommend
 * adapter for tabs 1 and 2, and the new-user adapter for every other tab.
 */
package com.daltavia.module_fate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.pins_account.helper.AppAccountHelper

/**
 * @description 用于创建不同性别使用的adapter
 *
 */
class FateUserAdapter(private val tabId: Int) {

    fun createAdapter(): BaseQuickAdapter<FateUserBean, *> {
        // The sex is read on each call, so an existing adapter keeps its type until createAdapter
        // is called again.
        return if (AppAccountHelper.getUserSex() == 0) {
            FateHomeMaleUserAdapter()
        } else {
            if (tabId == 1 || tabId == 2) {
                FateHomeFemaleRecommendUserAdapter(tabId)
            } else {
                FateHomeFemaleNewUserAdapter()
            }
        }
    }
}
