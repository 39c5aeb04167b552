/*
 * Event whose conversation list is null until a sender assigns one.
 */
package com.callenia.baselibrary.event

import com.tencent.imsdk.v2.V2TIMConversation

class EventHoneyFra {
    var conversationList: List<V2TIMConversation>? = null
}
