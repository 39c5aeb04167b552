/*
 * Caches IM profiles by numeric user ID. update asks the friendship manager for the listed users
 * and stores each returned info, getConversationInfo reads that cache, and quit empties it. The
 * fetch is asynchronous, so a read made right after update can still return null.
 */
package com.tencent.imsdk.conversation

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.ConcurrentHashMap

/** Profile cache of the users in the conversation list, filled from the IM user info. */
object ConversationInitHelper {
    private val infos = ConcurrentHashMap<Long, V2TIMFriendInfo>()

    fun getConversationInfo(userId: Long): V2TIMFriendInfo? = infos[userId]

    fun update(users: List<String>) {
        if (users.isEmpty()) return
        V2TIMManager.getFriendshipManager().getFriendsInfo(users, object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
            override fun onSuccess(list: List<V2TIMFriendInfoResult>?) {
                // An ID that does not parse as a Long, such as "abc", is never stored.
                list?.forEach { r -> r.friendInfo?.let { info -> info.userID?.toLongOrNull()?.let { infos[it] = info } } }
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    fun quit() {
        infos.clear()
    }
}
