package com.daltavia.pins_chatroom.viewmodel

import com.daltavia.frame.utils.ArmsUtils

/** The room's view-models live as long as the app, so a minimized room keeps its state. */
fun createGlobalRoomViewModel(): GlobalChatRoomViewModel =
    ArmsUtils.appViewModelProvider().get(GlobalChatRoomViewModel::class.java)

fun createMicManageViewModel(): GlobalChatRoomMicManageViewModel =
    ArmsUtils.appViewModelProvider().get(GlobalChatRoomMicManageViewModel::class.java)

fun getGlobalChatRoomViewModel(): GlobalChatRoomViewModel = createGlobalRoomViewModel()
