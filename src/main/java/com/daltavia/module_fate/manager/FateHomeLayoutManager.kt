/*
 * Picks the RecyclerView layout for a home tab from the account's sex value and the tab id. Each
 * call to createLayoutManager builds a new manager.
 */
package com.daltavia.module_fate.manager

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavia.pins_account.helper.AppAccountHelper

class FateHomeLayoutManager constructor(private val context: Context?, private val tabId: Int) {

    /**
     * This is read once at construction, so this instance does not see a later change to the
     * account's sex value.
     */
    val userFemale: Boolean = AppAccountHelper.getUserSex() == 0

    fun createLayoutManager(): RecyclerView.LayoutManager {
        // With a context, sex value 1 and tabId 3 give a vertical list, and tabId 2 gives two
        // columns. Sex value 0 gives three columns for any tab.
        return context?.let {
            if (userFemale) {
                GridLayoutManager(context, 3)
            } else {
                if (tabId == 3) {
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                } else {
                    GridLayoutManager(context, 2)
                }
            }
        } ?: LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }


}
