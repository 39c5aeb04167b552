/*
 * Sends message-module requests through MessageApiService, each wrapped in the base class's
 * executeHttp.
 */
package com.daltavia.module_message.repository

import com.daltavia.module_message.api.MessageApiService
import com.daltavia.module_message.repository.request.FlowGoOnRecReq
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseRepository

class MessageRepository : BaseRepository() {

    /**
     * Created on first use, so no service is built until a request is made.
     */
    private val apiService by lazy { initApiService<MessageApiService>() }

    /** Lifts the "too many unanswered messages" stop on recommendations. */
    suspend fun flowGoOnRec() = executeHttp { apiService.flowGoOnRec(FlowGoOnRecReq(AppAccountHelper.userId)) }
}
