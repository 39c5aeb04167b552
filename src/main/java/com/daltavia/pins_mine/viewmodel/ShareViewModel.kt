/*
 * Fetches share content and reports shares. requestShareInfo loads the content for a share type
 * and optional activity ID, replaces its source with the caller's and passes it to
 * IAppService.share; a failed request, null data or a missing service does nothing. sendShareInfo
 * reports a share with its channel and optional target user and ignores the reply.
 */
package com.daltavia.pins_mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_mine.repository.ShareRepository
import com.daltavia.pins_mine.repository.request.ShareInfoReq
import com.daltavia.pins_mine.repository.request.ShareReportReq
import com.therouter.TheRouter
import kotlinx.coroutines.launch

/**
 * 分享: 取分享内容交给 IAppService.share, 分享后上报
 */
class ShareViewModel : BaseViewModel() {
    private val mRepository by lazy { ShareRepository() }

    fun requestShareInfo(shareType: Int, shareActiveId: String?, source: String) {
        viewModelScope.launch {
            val result = mRepository.requestShareInfo(ShareInfoReq(AppAccountHelper.getUserId(), shareType, shareActiveId))
            if (result is HttpResult.Success) {
                // copy leaves the fetched object unchanged and hands on a new one with only source
                // replaced.
                result.data?.let { TheRouter.get(IAppService::class.java)?.share(it.copy(source = source)) }
            }
        }
    }

    fun sendShareInfo(type: Int, sourceType: String?, channel: String, targetId: Long?, source: String?) {
        viewModelScope.launch {
            mRepository.sendShareInfo(ShareReportReq(AppAccountHelper.getUserId(), type, sourceType, channel, targetId, source))
        }
    }
}
