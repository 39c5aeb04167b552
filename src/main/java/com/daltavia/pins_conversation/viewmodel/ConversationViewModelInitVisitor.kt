/*
 * Calls the visitor-initialisation API for the signed-in account. On success it resets the cached
 * visitor count to zero; on failure it shows the error message as a toast.
 */
package com.daltavia.pins_conversation.viewmodel

import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_conversation.repository.request.InitVisitorReq
import kotlinx.coroutines.flow.update

/**
 * ConversationViewModel的初始化访客功能。
 *
 * 核心职责：
 * - 使用[userId]请求Repository.initVisitor
 * - 成功时将本地套餐信息中的访客数清零，失败时提示错误信息
 */
internal suspend fun ConversationViewModel.loadVisitor() {
    val res = apiRepository.initVisitor(InitVisitorReq(AppAccountHelper.userId))
    if (res is HttpResult.Success) {
        // While the package flow still holds null, it stays null, so no visitor count is created
        // early.
        _userPackageFlow.update { it?.copy(visitorCount = 0) }
    } else if (res is HttpResult.Failure) {
        ToastUtil.showToast(res.errorMsg)
    }
}
