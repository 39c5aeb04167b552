/*
 * Passes an unread conversation to the activity's presenter through receiveOperationNetUserData.
 * The function is private to this file.
 */
package zyxd.fish.imnewlib.chatpage

import com.daltavia.pins_common.bean.IMConversationBean

private suspend fun queryNextUnreadConversation(
    activity: IMNChatActivity,
    unreadConversation: IMConversationBean.Conversation
) {
    activity.presenter.receiveOperationNetUserData(unreadConversation)
}
