/*
 * Reply body holding the room list's banners; list may be null.
 */
package com.daltavia.module_chatroom.bean

import com.callenia.baselibrary.bean.banner

data class ChatRoomBannerListDataBean(val list: List<banner>?)
