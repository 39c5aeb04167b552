package zyxd.fish.live.utils

import zyxd.fish.live.callback.MsgCallback

/**
 * The abandon prompt of an unpaid order: "continue paying" goes on to pay (1), as the order's own pay
 * button does; "give up" reports 0.
 */
class OrderRetentionCallback(private val callback: MsgCallback, private val helper: DialogHelper) : LiveRoomListener {

    override fun exitLiveRoom() {
        callback.onUpdate(1)
    }

    override fun openLiveRed() {
        callback.onUpdate(0)
    }
}
