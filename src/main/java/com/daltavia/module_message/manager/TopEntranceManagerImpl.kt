/*
 * Wraps a TopEntranceLayout behind TopEntranceManager. createTopEntranceLayout builds the view and
 * keeps it, and later calls forward counts and click handlers to it. Calls made before creation,
 * or after a null context, reach nothing yet still return true. Creating again replaces the
 * reference, so only the newest layout gets updates.
 */
package com.daltavia.module_message.manager

import android.content.Context
import android.view.View
import com.daltavia.module_message.TopEntranceManager
import com.daltavia.module_message.widget.TopEntranceLayout

class TopEntranceManagerImpl : TopEntranceManager {

    private var topEntranceLayout: TopEntranceLayout? = null

    override fun createTopEntranceLayout(context: Context?): View? {
        if (context == null) return null
        topEntranceLayout = TopEntranceLayout(context)
        return topEntranceLayout
    }

    override fun updateSeenMeUnreadCount(count: Int) {
        // Only whether the count is positive reaches the layout, so counts of 3 and 1 show the
        // same mark.
        topEntranceLayout?.updateSeenMeUnreadCount(count > 0)
    }

    override fun updateCallHistoryTag(count: Int) {
        topEntranceLayout?.updateCallHistoryTag(count > 0)
    }

    override fun setOnAccostClick(onClick: () -> Unit): Boolean {
        topEntranceLayout?.setOnAccostClick(onClick)
        return true
    }

    override fun setOnSeenMeClick(onClick: () -> Unit): Boolean {
        topEntranceLayout?.setOnSeenMeClick(onClick)
        return true
    }

    override fun setOnCallHistoryClick(onClick: () -> Unit): Boolean {
        topEntranceLayout?.setOnCallHistoryClick(onClick)
        return true
    }

    override fun setOnOnlineServiceClick(onClick: () -> Unit): Boolean {
        topEntranceLayout?.setOnOnlineServiceClick(onClick)
        return true
    }
}
