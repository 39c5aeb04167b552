package com.daltavia.pins_imbase.helper

import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo

object IMSendMsgOfflineInfoManager {
    private val gson by lazy { Gson() }

    /** Puts the sender/receiver info into the push's ext as JSON, for the tap on the push to read. */
    @JvmStatic
    fun createV2TIMOfflinePushInfo(pushInfo: V2TIMOfflinePushInfo, info: IMSendMsgOfflineInfoBean): V2TIMOfflinePushInfo {
        pushInfo.ext = gson.toJson(info).toByteArray()
        return pushInfo
    }
}
