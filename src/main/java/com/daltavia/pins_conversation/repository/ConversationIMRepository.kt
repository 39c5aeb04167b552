package com.daltavia.pins_conversation.repository

import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_conversation.result.ConversationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the Tencent IM conversation manager. The suspending methods turn each callback into a
 * ConversationResult instead of throwing.
 */
class ConversationIMRepository : BaseRepository() {

    private val TAG = "ConversationIMRepository"

    /**
     * 获取多个会话
     */
    suspend fun getConversationList(conversationIDList: List<String>): ConversationResult =
        suspendCancellableCoroutine { cont ->
            V2TIMManager.getConversationManager()
                .getConversationList(conversationIDList, object :
                    V2TIMValueCallback<List<V2TIMConversation?>> {
                    override fun onSuccess(imConversationList: List<V2TIMConversation?>) {
                        // The isActive check drops a late callback when the caller is already
                        // cancelled, so a finished continuation is never resumed.
                        if (cont.isActive) {
                            cont.resume(ConversationResult.Success(imConversationList))
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        // Errors are logged, then returned as a Failure that carries the SDK code
                        // and description.
                        LogUtil.reportLog(TAG, "获取多个会话失败：code:$code, desc:$desc")
                        if (cont.isActive) {
                            cont.resume(ConversationResult.Failure(code, desc))
                        }
                    }
                })
        }

    /**
     * 获取会话列表（不区分单聊、群聊）
     */
    suspend fun getConversationList(
        nextSeq: Long,
        count: Int = 50
    ): ConversationResult =
        suspendCancellableCoroutine { cont ->
            V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, count, object :
                    V2TIMValueCallback<V2TIMConversationResult?> {
                    // The SDK result may be null and is wrapped in Success unchanged. count
                    // defaults to 50 per page, and nextSeq is handed to the SDK as the paging
                    // cursor.
                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                        if (cont.isActive) {
                            cont.resume(ConversationResult.Success(v2TIMConversationResult))
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        LogUtil.reportLog(TAG, "获取会话列表（不区分单聊、群聊）：code:$code, desc:$desc")
                        if (cont.isActive) {
                            cont.resume(ConversationResult.Failure(code, desc))
                        }
                    }
                })
        }

    /**
     * 置顶会话
     */
    fun pinConversation(conversationID: String?, isPinned: Boolean) {
        // Not suspend: success is ignored and failure is only logged, so the caller never learns
        // the outcome.
        V2TIMManager.getConversationManager()
            .pinConversation(conversationID, isPinned, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.reportLog(TAG, "置顶会话失败：code:$code, desc:$desc")
                }
            })
    }

    /**
     * 删除会话
     */
    fun deleteConversation(conversationID: String?) {
        // Same pattern as pinConversation: no result reaches the caller, and only failures are
        // logged.
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationID, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.reportLog(TAG, "删除会话失败：code:$code, desc:$desc")
                }
            })
    }

    /**
     * 删除多个会话
     */
    suspend fun deleteConversationList(conversationIDList: List<String>?): ConversationResult =
        suspendCancellableCoroutine { cont ->
            if (!conversationIDList.isNullOrEmpty()) {
                V2TIMManager.getConversationManager()
                    .deleteConversationList(conversationIDList, true, object :
                        V2TIMValueCallback<List<V2TIMConversationOperationResult>?> {
                        // This parameter shadows the outer conversationIDList. Success carries the
                        // per-conversation operation results, not the ids that were passed in.
                        override fun onSuccess(conversationIDList: List<V2TIMConversationOperationResult>?) {
                            if (cont.isActive) {
                                cont.resume(ConversationResult.Success(conversationIDList))
                            }
                        }

                        override fun onError(code: Int, desc: String) {
                            // Resumes the caller first and logs afterwards, so the log call never
                            // delays the Failure result.
                            if (cont.isActive) {
                                cont.resume(ConversationResult.Failure(code, desc))
                            }
                            LogUtil.reportLog(TAG, "删除会话失败：code:$code, desc:$desc")
                        }
                    })
            }
        }

    /**
     * 清除某个会话的未读消息
     */
    fun clearUnreadMessage(conversationID: String?) {
        // A null or empty id returns at once, with no SDK call and no log.
        if (conversationID.isNullOrEmpty()) return
        // Adds the c2c_ prefix only when it is missing. For example, "123" becomes "c2c_123" and
        // "c2c_123" stays as it is. The logs print the caller's original id.
        val conversationId =
            if (conversationID.startsWith("c2c_")) conversationID else "c2c_$conversationID"
        V2TIMManager.getConversationManager()
            .cleanConversationUnreadMessageCount(conversationId, 0, 0, object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.reportLog(TAG, "清除会话的未读消息成功：conversationID:$conversationID")
                }

                override fun onError(code: Int, desc: String) {
                    LogUtil.reportLog(
                        TAG,
                        "清除会话的未读消息失败：conversationID:$conversationID, code:$code, desc:$desc"
                    )
                }
            })
    }

    /**
     * 清除所有会话的未读消息
     */
    suspend fun clearAllUnreadMessage(): ConversationResult =
        suspendCancellableCoroutine { cont ->
            V2TIMManager.getConversationManager()
                .cleanConversationUnreadMessageCount(null, 0, 0, object : V2TIMCallback {
                    override fun onSuccess() {
                        if (cont.isActive) {
                            // Success carries null because this callback has no payload. The null
                            // conversation ID passed above applies the clear to all conversations.
                            cont.resume(ConversationResult.Success(null))
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        if (cont.isActive) {
                            cont.resume(ConversationResult.Failure(code, desc))
                        }
                        LogUtil.reportLog(TAG, "清除所有会话的未读消息失败：code:$code, desc:$desc")
                    }
                })
        }
}
