/*
 * Loads the paged fate user list for one tab. initTabInfo picks the tab and updateAgeFilterList
 * sets the age filter. loadData asks the base list view model for a page, and the base then calls
 * provideHttpRequest. That request fails early on the nearby tab when location is off; otherwise
 * it goes through FateRepository. The returned FateUserListBean supplies both the rows and whether
 * more pages exist.
 */
package com.daltavia.module_fate.viewmodel

import com.daltavia.frame.utils.PermissionsUtils
import com.daltavia.frame.utils.SystemServiceUtils
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserListBean
import com.daltavia.module_fate.repository.FateRepository
import com.daltavia.module_fate.repository.request.FateUserListReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel

/**
 * 缘分列表: tab 1 推荐, 2 附近, 3 新人
 */
class FateUserListViewModel : ConvertListViewModel() {
    private val mRepository by lazy { FateRepository() }

    /**
     * Sent as the request's tab type. It stays 1 until initTabInfo runs, and only this class can
     * change it.
     */
    var tabId = 1
        private set

    /**
     * Null until set; null and an empty list both send no age limit.
     */
    private var ageFilterList: List<Int>? = null

    /** The nearby list needs the location permission and the system location service. */
    val hasLocation: Boolean
        get() = PermissionsUtils.isLocationPermission() && SystemServiceUtils.isEnabledLocationService()

    fun initTabInfo(tabType: Int) {
        tabId = tabType
    }

    fun isNearbyTab() = tabId == 2

    fun loadData(isRefresh: Boolean) = requestPageData(isRefresh)

    fun updateAgeFilterList(list: List<Int>?) {
        ageFilterList = list
    }

    override suspend fun provideHttpRequest(currPage: Int): HttpResult<Any?> {
        // Returns the fragment's permission code, and no request is made while the permission or
        // the location service is off.
        if (isNearbyTab() && !hasLocation) {
            return HttpResult.Failure(FateHomeUserListFragment.POSITIONING_PERMISSION_NOT_ENABLED_CODE, "定位未开启")
        }
        // The nearby tab has no age filter.
        val ages = if (isNearbyTab()) emptyList() else ageFilterList.orEmpty()
        return mRepository.requestHomeUserList(FateUserListReq(AppAccountHelper.getUserId(), tabId, currPage, ages))
    }

    override fun convertHttpDataToListData(data: Any?): List<*>? = (data as? FateUserListBean)?.list

    override fun handleLoadMoreState(data: Any?, listData: List<*>): Boolean =
        (data as? FateUserListBean)?.hasNext == true
}
