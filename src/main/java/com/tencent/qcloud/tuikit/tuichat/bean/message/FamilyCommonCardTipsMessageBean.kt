/*
 * Reads a custom IM message whose payload is JSON wrapped in CommonNewCustomImMsgBean and keeps
 * the wrapper's body for the chat row to read through msgBody. Parsing happens in
 * onProcessMessage. It also sets extra to a generic custom-message string when a body was found,
 * and to the unsupported-message string when the body is missing or parsing throws.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message

import android.annotation.SuppressLint
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.FamilyCommonCardTipsMsgBodyData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.TUIChatService

/**
 * 家族通用卡片消息
 */
@SuppressLint("ParcelCreator")
class FamilyCommonCardTipsMessageBean : TUIMessageBean() {

    private var msgBodyData: FamilyCommonCardTipsMsgBodyData? = null

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        val mData = v2TIMMessage.customElem.data
        // Missing data becomes an empty string; Gson then returns null, the non-null declaration
        // of info throws, and the catch below handles it.
        val dataString = if (mData != null) String(mData) else ""
        try {
            val info: CommonNewCustomImMsgBean<FamilyCommonCardTipsMsgBodyData> = gson.fromJson(
                dataString,
                object : TypeToken<CommonNewCustomImMsgBean<FamilyCommonCardTipsMsgBodyData>>() {}.type
            )
            msgBodyData = info.body

            if (msgBodyData != null) {
                extra = TUIChatService.getAppContext().getString(R.string.custom_msg)
            } else {
                extra = TUIChatService.getAppContext().getString(R.string.no_support_msg)
            }
        } catch (e: Exception) {
            // On a parse failure msgBodyData keeps its earlier value and extra gets the
            // unsupported-message summary.
            e.printStackTrace()
            extra = TUIChatService.getAppContext().getString(R.string.no_support_msg)
        }
    }

    /**
     * Always returns an empty display string, whatever the body holds.
     */
    override fun onGetDisplayString(): String {
        return ""
    }

    /**
     * Read-only view of the parsed body; it stays null until a parse yields a body.
     */
    val msgBody: FamilyCommonCardTipsMsgBodyData?
        get() = msgBodyData

    /**
     * Created on the first parse and reused for later ones.
     */
    private val gson: Gson by lazy { Gson() }
}
