package com.daltavia.pins_chatroom.utils

object ChatRoomUtils {
    /** 12345 -> "1.2w"; below ten thousand the number as it is. */
    fun formatNumber(value: Long): String {
        if (value < 10000) return value.toString()
        val w = value / 1000 / 10.0
        return (if (w % 1 == 0.0) w.toLong().toString() else w.toString()) + "w"
    }
}
