/*
 * Loads a paged list from a server and publishes the results through live data. requestPageData
 * starts a coroutine that passes the current page to the subclass's provideHttpRequest. On
 * Success, the data goes through convertHttpDataToListData, and the list is posted to either the
 * refresh or the load-more live data. On Failure, or when the list is empty, error or end-of-list
 * signals are emitted instead. mCurrPage and canLoadMore change only after a non-empty page, and
 * isLoadingData drops new calls while a request is running.
 */
package com.daltavia.pins_common.base

import androidx.lifecycle.viewModelScope
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

abstract class ConvertListViewModel : BaseViewModel() {

    /**
     * Set before the coroutine starts and cleared only after the response is handled, so a second
     * call made while a request is running is ignored.
     */
    var isLoadingData = false
        private set

    /**
     * Page to request next, starting at 1. It is reset to 1 on a forced refresh and moves forward
     * only after a non-empty page when more pages remain: page 1 with more data makes it 2.
     */
    var mCurrPage = 1
        private set

    var canLoadMore = true
        private set

    val mLiveData4HttpResult: MutableResult<Any?> by lazy {
        MutableResult<Any?>()
    }
    val mLiveData4Refresh: MutableResult<Any?> by lazy {
        MutableResult<Any?>()
    }
    val mLiveData4LoadMore: MutableResult<Any?> by lazy {
        MutableResult<Any?>()
    }
    val mLiveData4LoadMoreComplete: MutableResult<Any?> by lazy {
        MutableResult<Any?>()
    }
    val mLiveData4LoadMoreEnd: MutableResult<Any?> by lazy {
        MutableResult<Any?>()
    }

    /**
     * A forced refresh reloads page 1 and posts to mLiveData4Refresh. Otherwise mCurrPage is
     * requested and the result goes to mLiveData4LoadMore.
     */
    fun requestPageData(forceRefresh: Boolean) {
        if(isLoadingData) {
            return
        }
        isLoadingData = true
        mLiveData4PageStatus.value = PageStatusEnum.LOADING
        if (forceRefresh) {
            mCurrPage = 1
        }
        viewModelScope.launch {
            val result = provideHttpRequest(mCurrPage)
            handleResponseData(result, forceRefresh)
            isLoadingData = false
        }
    }

    abstract suspend fun provideHttpRequest(currPage: Int) : HttpResult<Any?>

    /**
     * A null result, or one that is neither Success nor Failure, posts nothing.
     */
    private fun handleResponseData(result: HttpResult<Any?>?, forceRefresh: Boolean) {
        if (result is HttpResult.Success) {
            updateHttpResultLiveData(result.data)
            handleSuccessData(result.data, forceRefresh)
        } else if (result is HttpResult.Failure) {
            updateHttpResultLiveData(null)
            handleErrorOrEmptyData(forceRefresh, result.errorCode, result.errorMsg)
        }
    }

    private fun updateHttpResultLiveData(data: Any?) {
        mLiveData4HttpResult.value = data
    }

    /**
     * Null data or an empty converted list is treated as empty, using the default code 1001 and an
     * empty message.
     */
    private fun handleSuccessData(data: Any?, forceRefresh: Boolean) {
        if (null == data) {
            handleErrorOrEmptyData(forceRefresh)
            return
        }
        val listData = convertHttpDataToListData(data)
        if (listData.isNullOrEmpty()) {
            handleErrorOrEmptyData(forceRefresh)
        } else {
            onPageDataSuccess(listData, forceRefresh)
            // The subclass decides whether another page exists, and that decision controls both
            // the signal sent and the page increment.
            canLoadMore = handleLoadMoreState(data, listData)
            onPageDataLoaded(canLoadMore)
            if (canLoadMore) {
                mCurrPage++
            }
        }
    }

    abstract fun convertHttpDataToListData(data: Any?) : List<*>?

    abstract fun handleLoadMoreState(data: Any?, listData: List<*>) : Boolean

    private fun onPageDataSuccess(listData: List<*>, forceRefresh: Boolean) {
        if(forceRefresh) {
            mLiveData4Refresh.value = listData
        } else {
            mLiveData4LoadMore.value = listData
        }
        mLiveData4PageStatus.value = PageStatusEnum.SUCCESS
    }

    /**
     * A refresh failure shows ERROR, publishes the code and message pair, and ends load-more. A
     * load-more failure keeps the page at SUCCESS and signals complete rather than end.
     */
    private fun handleErrorOrEmptyData(forceRefresh: Boolean, errorCode: Int = 1001, errorMsg: String? = "") {
        if (forceRefresh) {
            mLiveData4PageStatus.value = PageStatusEnum.ERROR
            mLiveData4DataErrorOrEmpty.value = Pair(errorCode, errorMsg)
        } else {
            mLiveData4PageStatus.value = PageStatusEnum.SUCCESS
        }
        onPageDataLoaded(!forceRefresh)
    }

    /**
     * Each call emits true on exactly one of the two live data: complete when more can load, end
     * otherwise.
     */
    private fun onPageDataLoaded(loadMoreEnable: Boolean) {
        if(loadMoreEnable) {
            mLiveData4LoadMoreComplete.value = true
        } else {
            mLiveData4LoadMoreEnd.value = true
        }
    }
}
