/*
 * Loads the verification page data for the signed-in user and reports through three LiveData:
 * LOADING before the call, then either the data and SUCCESS, or the error code and message pair
 * and ERROR.
 */
package com.daltavia.module_authed.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.UserId
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_authed.bean.UserAuthedInfoBean
import com.daltavia.module_authed.repository.AuthedRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

/**
 * 真人认证页信息
 */
class AuthedRealPersonViewModel : BaseViewModel() {
    private val mRepository by lazy { AuthedRepository() }

    val mLiveData4HttpResult = MutableResult<UserAuthedInfoBean?>()

    fun requestUserAuthedInfo() {
        // Set synchronously, before the coroutine starts, so the page shows loading at once.
        mLiveData4PageStatus.value = PageStatusEnum.LOADING
        viewModelScope.launch {
            // Any other result leaves the status at LOADING.
            when (val data = mRepository.requestUserAuthedInfo(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> {
                    // The data is set before SUCCESS so a status observer can already read it.
                    mLiveData4HttpResult.value = data.data
                    mLiveData4PageStatus.value = PageStatusEnum.SUCCESS
                }

                is HttpResult.Failure -> {
                    mLiveData4DataErrorOrEmpty.value = data.errorCode to data.errorMsg
                    mLiveData4PageStatus.value = PageStatusEnum.ERROR
                }

                else -> {}
            }
        }
    }
}
