/*
 * Fetches the account's setting info and stores its official switch flag in the conversation
 * repository. A failed request or an empty payload leaves the stored switch unchanged, and no
 * error is shown.
 */
package com.daltavia.pins_conversation.viewmodel

import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.valueclass.OfficialSwitchValue
import com.daltavia.pins_conversation.repository.request.GetSettingInfoReq

/**
 * 获取ConversationViewModel的设置用户信息功能。
 *
 * 核心职责：
 * - 使用[userId]拉取设置信息Repository.getSettingInfo
 * - 根据返回结果更新本地的官方开关设置
 */
internal suspend fun ConversationViewModel.loadSettingInfo() {
    val res = apiRepository.getSettingInfo(GetSettingInfoReq(AppAccountHelper.userId))
    if (res is HttpResult.Success) {
        // A null data body skips the update; otherwise officialSwitch is converted with toInt and
        // wrapped in OfficialSwitchValue before storing.
        res.data?.let { data ->
            _conversationRepository.updateOfficialSwitch(OfficialSwitchValue(data.officialSwitch.toInt()))
        }
    }
}
