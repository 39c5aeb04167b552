package com.daltavia.pins_common.router

import com.daltavia.module_chatroom.router.service.ChatRoomService
import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class TheRouterTablesTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun serviceTableHandsOutTheChatRoomService() {
        // The lookup below relies on the tables that this call registers, so it comes first.
        TheRouterTables.register()
        assertTrue(TheRouter.get(IChatRoomService::class.java) is ChatRoomService)
    }
}
