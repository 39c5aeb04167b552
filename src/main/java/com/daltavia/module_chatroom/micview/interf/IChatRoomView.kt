package com.daltavia.module_chatroom.micview.interf

/** The room screen, told of taps on the seats. */
interface IChatRoomView {
    fun onUserSeatClick(seatNum: Int, userUid: Long)

    fun onEmptySeatClick(seatNum: Int)
}
