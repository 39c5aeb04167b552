/*
 * Holds the state of the fate home page: the tab list, the nearby tab, the top menu and an age
 * filter for each tab. Each request runs in viewModelScope with the current user id and publishes
 * success results to a StateFlow or MutableResult. Only the tab list request reports failures
 * through the shared page status and error data. currTabIndex must be set by the caller before
 * reading or writing ageFilterList or isNearbyTab, since both are keyed by it.
 */
package com.daltavia.module_fate.viewmodel

import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.HomeTabObject
import com.callenia.baselibrary.bean.HomeTopInfoRes
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.CacheDataManager
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * the view model of home page of fate module.
 */
class FateHomeViewModel : BaseViewModel() {
    private val mRepository by lazy { FateRepository() }
    /**
     * Maps a tab index to that tab's age filter; the NONE lazy mode assumes access from a single
     * thread.
     */
    private val tabAgeFilterMap by lazy(LazyThreadSafetyMode.NONE) { SparseArray<List<Int>?>() }
    private val _homeTableFlow by lazy { MutableStateFlow<List<HomeTabObject>>(emptyList()) }

    private val _updateNearbyTabFlow by lazy { MutableStateFlow<HomeTabObject?>(null) }

    val mLiveData4HomeMenu = MutableResult<HomeTopInfoRes?>()
    val homeTableFlow: StateFlow<List<HomeTabObject>> get() = _homeTableFlow
    val updateNearbyTabFlow: StateFlow<HomeTabObject?> get() = _updateNearbyTabFlow


    /**
     * Index of the current tab.
     */
    var currTabIndex = 0

    /**
     * -1 means no nearby tab is known, so isNearbyTab stays false until setNearbyTabIndex runs,
     * unless currTabIndex is also -1.
     */
    private var nearbyTabIndex: Int = -1

    val isNearbyTab: Boolean
        get() = currTabIndex == nearbyTabIndex

    /**
     * request the home table list from server.
     */
    fun requestHomeTableList() {
        viewModelScope.launch {
            when (val data = mRepository.requestHomeTableList(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> {
                    // A null payload becomes an empty list, while the cache is only written when
                    // the payload is non-null.
                    _homeTableFlow.value = data.data ?: emptyList()
                    mLiveData4PageStatus.value = PageStatusEnum.SUCCESS
                    data.data?.let { CacheDataManager.saveHomeTopIndex(it) }
                }

                is HttpResult.Failure -> {
                    mLiveData4DataErrorOrEmpty.value = data.errorCode to data.errorMsg
                    mLiveData4PageStatus.value = PageStatusEnum.ERROR
                }

                else -> {}
            }
        }
    }

    /**
     * Request the home menu list from server.
     */
    fun requestHomeTopMenuList() {
        viewModelScope.launch {
            when (val data = mRepository.requestHomeTopMenuList(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> mLiveData4HomeMenu.value = data.data
                else -> {}
            }
        }
    }

    /**
     * Request the nearby tab from server.
     */
    fun requestUpdateNearbyTab() {
        viewModelScope.launch {
            when (val data = mRepository.requestUpdateNearbyTab(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> _updateNearbyTabFlow.value = data.data
                else -> {}
            }
        }
    }


    fun setNearbyTabIndex(index: Int) {
        nearbyTabIndex = index
    }

    // age filter list of the current tab.
    var ageFilterList: List<Int>?
        get() = tabAgeFilterMap[currTabIndex]
        set(list) {
            // Stores the filter under the current tab; with currTabIndex 2, setting [18, 30]
            // leaves tab 0 returning null and tab 2 returning [18, 30].
            tabAgeFilterMap.put(currTabIndex, list)
        }
}
