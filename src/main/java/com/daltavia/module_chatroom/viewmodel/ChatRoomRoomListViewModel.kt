/*
 * Supplies one tab's rooms to the paging base class. provideHttpRequest fetches a page for the
 * stored tab. convertHttpDataToListData extracts that page's rooms, and handleLoadMoreState
 * reports whether another page exists. initTabType must run before the first load, or tab 0 is
 * requested.
 */
package com.daltavia.module_chatroom.viewmodel

import com.daltavia.module_chatroom.bean.ChatRoomRoomListListBean
import com.daltavia.module_chatroom.repository.ChatRoomRepository
import com.daltavia.module_chatroom.repository.request.ChatRoomRoomListReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel

/** Pages of one room-list tab. */
class ChatRoomRoomListViewModel : ConvertListViewModel() {
    private val repository by lazy { ChatRoomRepository() }
    private var tabType = 0
    private var fromSettlement = false

    fun initTabType(type: Int, fromSettlement: Boolean) {
        tabType = type
        this.fromSettlement = fromSettlement
    }

    /**
     * The page number comes from the base class and is sent unchanged with the current user and
     * tab.
     */
    override suspend fun provideHttpRequest(currPage: Int): HttpResult<Any?> =
        repository.requestChatRoomList(ChatRoomRoomListReq(AppAccountHelper.getUserId(), tabType, currPage))

    /**
     * Data of any other type yields null instead of throwing.
     */
    override fun convertHttpDataToListData(data: Any?): List<*>? = (data as? ChatRoomRoomListListBean)?.list

    /**
     * A null flag or an unexpected data type counts as no further pages.
     */
    override fun handleLoadMoreState(data: Any?, listData: List<*>): Boolean = (data as? ChatRoomRoomListListBean)?.hasMore == true
}
