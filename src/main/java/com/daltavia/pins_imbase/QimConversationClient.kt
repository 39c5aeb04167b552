/*
 * Forwards conversation events from the Tencent IM SDK to app listeners. One SDK listener is
 * attached when the object is first used. Each of its callbacks calls the same method on every
 * registered IMConversationListener, in registration order. The sync, new, changed and deleted
 * callbacks also write a report log. Listeners are added through register, which ties each one to
 * a ViewModel and removes it when that ViewModel is cleared. The listener list is the only state
 * shared between the SDK callbacks and register.
 */
package com.daltavia.pins_imbase

import androidx.lifecycle.ViewModel
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.daltavia.pins_imbase.listener.IMConversationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object QimConversationClient {
    /**
     * Holds each listener at most once; register adds to it and the ViewModel closeable removes
     * from it.
     */
    private val listenerList = mutableListOf<IMConversationListener>()

    /**
     * Every override calls super first and then forwards the same arguments unchanged, null lists
     * included, so listeners must handle null themselves.
     */
    private val conversationListener = object : V2TIMConversationListener() {
        override fun onSyncServerStart() {
            super.onSyncServerStart()
            LogUtil.reportLog("QimConversationClient", "同步服务器会话开始")
            for (listener in listenerList) {
                listener.onSyncServerStart()
            }
        }

        override fun onSyncServerFinish() {
            super.onSyncServerFinish()
            LogUtil.reportLog("QimConversationClient", "同步服务器会话完成")
            for (listener in listenerList) {
                listener.onSyncServerFinish()
            }
        }

        override fun onSyncServerFailed() {
            super.onSyncServerFailed()
            LogUtil.reportLog("QimConversationClient", "同步服务器会话失败")
            for (listener in listenerList) {
                listener.onSyncServerFailed()
            }
        }

        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
            super.onNewConversation(conversationList)
            // The detailed log string lists every conversation and is built in a GlobalScope
            // coroutine on the Default dispatcher. The forwarding below stays on the callback
            // thread, so listeners may be called before the log is written.
            GlobalScope.launch(Dispatchers.Default) {
                LogUtil.reportLog(
                    "QimConversationClient",
                    "有会话新增：${conversationList?.size} 条->${conversationList?.map {
                        "conversationID=${it.conversationID}, groupID=${it.groupID}, showName=${it.showName}, " +
                                "unreadCount=${it.unreadCount}, lastMessageTimestamp=${it.lastMessage?.timestamp}"
                    }}"
                )
            }
            for (listener in listenerList) {
                listener.onNewConversation(conversationList)
            }
        }

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            super.onConversationChanged(conversationList)
            GlobalScope.launch(Dispatchers.Default) {
                LogUtil.reportLog(
                    "QimConversationClient",
                    "有会话更新：${conversationList?.size} 条->${conversationList?.map {
                        "conversationID=${it.conversationID}, groupID=${it.groupID}, showName=${it.showName}, " +
                                "unreadCount=${it.unreadCount}, lastMessageTimestamp=${it.lastMessage?.timestamp}"
                    }}"
                )
            }
            for (listener in listenerList) {
                listener.onConversationChanged(conversationList)
            }
        }

        override fun onConversationDeleted(conversationIDList: MutableList<String>?) {
            super.onConversationDeleted(conversationIDList)
            LogUtil.reportLog("QimConversationClient", "有会话被删除：$conversationIDList")
            for (listener in listenerList) {
                listener.onConversationDeleted(conversationIDList)
            }
        }

        // Unread count changes are forwarded without writing a log.
        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount)
            for (listener in listenerList) {
                listener.onTotalUnreadMessageCountChanged(totalUnreadCount)
            }
        }

        override fun onUnreadMessageCountChangedByFilter(
            filter: V2TIMConversationListFilter?,
            totalUnreadCount: Long
        ) {
            super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount)
            for (listener in listenerList) {
                listener.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount)
            }
        }
    }

    /**
     * Runs on first access to the object, so conversation events that arrive before anything
     * touches QimConversationClient reach no listener.
     */
    init {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener)
    }

    fun register(event: String, viewModel: ViewModel, listener: IMConversationListener) {
        // A listener that is already present is ignored. It is therefore called once per event and
        // stays tied only to the ViewModel that registered it first.
        if (listener in listenerList) {
            return
        }
        listenerList.add(listener)
        // The closeable runs when the ViewModel is cleared, which unregisters the listener without
        // a separate call.
        viewModel.addCloseable {
            listenerList.remove(listener)
        }
    }
}
