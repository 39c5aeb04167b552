/*
 * Loads gift info for a user and room and publishes it to the UI, after inserting extra play
 * entries into the hot gift list. The page status is set to loading before the request starts. On
 * failure, the gift LiveData receives null, and the error code and message go to the inherited
 * error LiveData.
 */
package com.daltavia.pins_gift.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.bean.GiftListInfoBean
import com.daltavia.pins_gift.repository.GiftPinsRepository
import com.daltavia.pins_gift.repository.request.GiftInfoReq
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

class GiftPinsViewModel : BaseViewModel() {
    private val mRepository by lazy { initMRepository<GiftPinsRepository>() }

    val mLiveData4GiftInfo = MutableResult<GiftListInfoBean>()    // vm 与 上层交互，成功或失败结果回调


    fun requestGiftInfo(userId: Long, roomId: Long) {
        mLiveData4PageStatus.postValue(PageStatusEnum.LOADING)  // 状态修改，进入连接状态
        viewModelScope.launch {
            val req = GiftInfoReq(userId, roomId)
            when (val result = mRepository.requestGiftInfo(req = req)) {
                is HttpResult.Success -> {
                    // 优先游戏礼物的显示逻辑
                    val giftInfo = result.data
                    // The play entries are merged only when the response, its hot list and its
                    // play sort map are all non-null; otherwise the data is posted unchanged.
                    var giftList = giftInfo?.hotGiftList
                    var playSort = giftInfo?.playSortMap
                    if (giftInfo != null && playSort != null && giftList != null) {
                        for((k, v) in playSort) {
                            // Builds a gift item from the entry's name and icon and carries the
                            // entry itself along; the remaining fields are zero or empty.
                            val bean = GiftItemInfoBean(0, v.playName, 0L, v.playIcon, "", 0L, "", "",
                                4, v, false)
                            // Each key is an insert position. With 5 hot gifts, key 2 lands at
                            // index 2 and key 9 is appended. Positions count items inserted by
                            // earlier entries, so the result follows the map's iteration order.
                            if(k < giftList.size) {
                                giftList.add(k, bean)
                            } else {
                                giftList.add(bean)
                            }
                        }
                        giftInfo.hotGiftList = giftList
                    }
                    
                    // giftInfo is the same object as result.data, so observers receive the merged
                    // list.
                    mLiveData4GiftInfo.postValue(result.data)
                }
                is HttpResult.Failure -> {
                    mLiveData4GiftInfo.postValue(null)
                    mLiveData4DataErrorOrEmpty.postValue(Pair(result.errorCode, result.errorMsg)) // 发出异常事件
                }
            }
        }
    }
}
