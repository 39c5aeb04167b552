package com.daltavia.pins_imbase

import androidx.lifecycle.ViewModel
import com.callenia.baselibrary.bean.SystemSecretaryRes
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * The IM message side of the daltavia modules: one SDK listener that hands new, revoked and
 * modified messages to every registered listener while its view model lives.
 */
object QimClient {
    private val listenerList = mutableListOf<V2TIMAdvancedMsgListener>()
    private var initialized = false
    private val gson by lazy { Gson() }

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            listenerList.toList().forEach { it.onRecvNewMessage(msg) }
        }

        override fun onRecvMessageRevoked(msgID: String?) {
            listenerList.toList().forEach { it.onRecvMessageRevoked(msgID) }
        }

        override fun onRecvMessageModified(msg: V2TIMMessage?) {
            listenerList.toList().forEach { it.onRecvMessageModified(msg) }
        }
    }

    fun initImClient() {
        if (initialized) return
        initialized = true
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

    fun register(event: String, viewModel: ViewModel, listener: V2TIMAdvancedMsgListener) {
        if (listener in listenerList) return
        listenerList.add(listener)
        viewModel.addCloseable { listenerList.remove(listener) }
    }

    /** The custom message's JSON read as a system notice, with sender, id and time from the message. */
    fun parseCustomMessage(msg: V2TIMMessage): SystemSecretaryRes {
        val json = msg.customElem?.data?.let { String(it) }
        val parsed = runCatching { gson.fromJson(json, SystemSecretaryRes::class.java) }.getOrNull()
            ?: SystemSecretaryRes(null, 0, 0, null, null, null, null, null, null, null, null, null)
        return parsed.apply {
            msgUserName = msg.sender
            msgId = msg.random
            timeStamp = msg.timestamp
        }
    }
}
