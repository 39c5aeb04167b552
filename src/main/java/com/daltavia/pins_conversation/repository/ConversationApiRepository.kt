/*
 * Wraps the conversation API calls, each run through executeHttp, whose results callers test
 * against HttpResult.Success. The service is created on first use. Requests that need only the
 * current user read AppAccountHelper.userId at call time, so an account change is picked up on the
 * next call. initVisitor, getSettingInfo and updateSetting send a request built by the caller.
 */
package com.daltavia.pins_conversation.repository

import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_conversation.api.ConversationApiService
import com.daltavia.pins_conversation.repository.request.BatchUserInfoV2Req
import com.daltavia.pins_conversation.repository.request.GetSettingInfoReq
import com.daltavia.pins_conversation.repository.request.InitVisitorReq
import com.daltavia.pins_conversation.repository.request.SwitchImTabReq
import com.daltavia.pins_conversation.repository.request.UpdateSettingReq
import com.daltavia.pins_conversation.repository.request.UserFamilyInfoReq
import com.daltavia.pins_conversation.repository.request.UserPackageReq

class ConversationApiRepository : BaseRepository() {

    private val apiService by lazy { initApiService<ConversationApiService>() }

    /**
     * The request carries both the current user and the ids asked about. An empty list is sent as
     * is.
     */
    suspend fun batchUserInfoV2(userIds: List<Long>) = executeHttp {
        apiService.batchUserInfoV2(BatchUserInfoV2Req(AppAccountHelper.userId, userIds))
    }

    suspend fun getUserFamilyInfo() = executeHttp {
        apiService.getUserFamilyInfo(UserFamilyInfoReq(AppAccountHelper.userId))
    }

    suspend fun initVisitor(req: InitVisitorReq) = executeHttp { apiService.initVisitor(req) }

    suspend fun switchImTab() = executeHttp { apiService.switchImTab(SwitchImTabReq(AppAccountHelper.userId)) }

    suspend fun userPackage() = executeHttp { apiService.userPackage(UserPackageReq(AppAccountHelper.userId)) }

    suspend fun getSettingInfo(req: GetSettingInfoReq) = executeHttp { apiService.getSettingInfo(req) }

    suspend fun updateSetting(req: UpdateSettingReq) = executeHttp { apiService.updateSetting(req) }
}
