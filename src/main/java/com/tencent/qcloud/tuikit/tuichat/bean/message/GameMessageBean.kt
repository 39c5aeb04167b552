/*
 * Reads a game image message. The custom element's data, as a string, is mapped by Gson to
 * CommonNewCustomImMsgBean<GameImgData>. extra is then taken from the custom-message string
 * resource if the body parsed, and from the unsupported-message one if not.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message

import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.GameImgData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.TUIChatService

class GameMessageBean : TUIMessageBean() {

    var data: CommonNewCustomImMsgBean<GameImgData>? = null
        private set

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        val mData = v2TIMMessage.customElem?.data
        // Missing custom data gives "". Gson yields null for it, so data becomes null and extra
        // the unsupported text.
        val dataString = if (mData != null) String(mData) else ""
        try {
            data = Gson().fromJson(dataString, object : TypeToken<CommonNewCustomImMsgBean<GameImgData>>() {}.type)
            extra = TUIChatService.getAppContext()
                .getString(if (data?.body != null) R.string.custom_msg else R.string.no_support_msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
