/*
 * A party box gift list and its entries, each with id, name, icon and count.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomPartyBoxGiftListBean(val list: List<ChatRoomPartyBoxGiftBean>?)

data class ChatRoomPartyBoxGiftBean(val giftId: Long, val giftName: String, val giftIcon: String, val num: Int)
