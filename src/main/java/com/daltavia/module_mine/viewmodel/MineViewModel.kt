/*
 * Loads user data: requestData starts a coroutine in viewModelScope, asks MineRepository with the
 * id from AppAccountHelper, and posts the outcome to mLiveData4HttpResult.
 */
package com.daltavia.module_mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.UserId
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_mine.bean.MineInfoBean
import com.daltavia.module_mine.repository.MineRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {
    private val mRepository by lazy { MineRepository() }

    val mLiveData4HttpResult = MutableResult<MineInfoBean?>()

    fun requestData() {
        viewModelScope.launch {
            val result = mRepository.getUserData(UserId(AppAccountHelper.getUserId()))
            // Any result other than HttpResult.Success, and a Success whose data is null, both
            // post null, so observers must read null as "no data".
            mLiveData4HttpResult.value = (result as? HttpResult.Success)?.data
        }
    }
}
