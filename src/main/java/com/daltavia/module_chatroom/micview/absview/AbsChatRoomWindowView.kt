/*
 * Base of a room's seat area. A subclass supplies the content view and maps seat numbers to seat
 * views, and the uid lookups here are built on that mapping.
 */
package com.daltavia.module_chatroom.micview.absview

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The seat area of a room. */
abstract class AbsChatRoomWindowView(ctx: Context) : FrameLayout(ctx) {
    protected var isRoomOwner = false

    init {
        val contentView = getContentView() as View
        // Unlike in the seat view, the content is always added, so getContentView must return a
        // view with no parent.
        addView(contentView)
        initView(ctx, contentView)
    }

    abstract fun getContentView(): Any

    abstract fun initView(context: Context, contentView: View)

    abstract fun getMaxSeatNum(): Int

    abstract fun getHostSeatVideoView(): AbsChatRoomVideoSeatItemView?

    abstract fun getSeatViewBySeatNum(seatNum: Int): AbsChatRoomVideoSeatItemView?

    fun getSeatUidBySeatNum(seatNum: Int): Long = getSeatViewBySeatNum(seatNum)?.getSeatUid() ?: 0L

    fun getSeatViewBySeatUid(userId: Long): AbsChatRoomVideoSeatItemView? {
        // Uid 0 marks an empty seat, so ids of 0 or less return null rather than matching an empty
        // seat.
        if (userId <= 0L) return null
        // Seats are checked in order from 0 up to getMaxSeatNum() minus one; for example, with 9
        // seats that is 0–8, and the first match wins.
        for (seatNum in 0 until getMaxSeatNum()) {
            val seat = getSeatViewBySeatNum(seatNum)
            if (seat?.getSeatUid() == userId) return seat
        }
        return null
    }
}
