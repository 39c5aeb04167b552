package com.daltavia.pins_common.router

import com.daltavia.module_chatroom.router.service.ChatRoomService
import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TheRouterTablesTest {

    @Test
    fun serviceTableHandsOutTheChatRoomService() {
        TheRouterTables.register()
        assertTrue(TheRouter.get(IChatRoomService::class.java) is ChatRoomService)
    }
}
