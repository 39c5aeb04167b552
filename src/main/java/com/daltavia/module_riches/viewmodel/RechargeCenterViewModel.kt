/*
 * Holds the recharge center's state. It loads the recharge info and goods list, tracks which goods
 * the user picked, runs a pre-check before payment, fetches any unpaid order and relays a request
 * to pay that order again. Results go out through MutableResult fields that screens observe.
 * goodsList and selectedPosition stay here, so getPayGoodsInfo and payPreCheck work on the list
 * from the last successful load, and onItemSingleChoice must follow such a load because its
 * position indexes that list.
 */
package com.daltavia.module_riches.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.payPreCheckReq
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.module_riches.bean.RechargeCategoryBean
import com.daltavia.module_riches.bean.RechargeInfoBean
import com.daltavia.module_riches.bean.RechargePreCheckBean
import com.daltavia.module_riches.bean.RechargeUnPaidOrderBean
import com.daltavia.module_riches.repository.RichesRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

/**
 * 充值中心
 */
class RechargeCenterViewModel : BaseViewModel() {
    private val mRepository by lazy { RichesRepository() }

    val mLiveData4RechargeInfo = MutableResult<RechargeInfoBean?>()
    val mLiveData4PreCheckResult = MutableResult<RechargePreCheckBean?>()
    /** orderId to payType of an order to pay again */
    val mLiveData4PayOrderResult = MutableResult<Pair<String, Int>>()
    val mLiveData4UnPaidOrder = MutableResult<RechargeUnPaidOrderBean?>()

    /**
     * This is set only by a successful requestRechargeInfo and stays null before that.
     */
    private var goodsList: List<RechargeCategoryBean>? = null
    /**
     * -1 means nothing is picked; getOrNull turns it, or any index past the list, into null goods.
     */
    private var selectedPosition = -1

    fun requestRechargeInfo(showLoading: Boolean = false) {
        // Without showLoading the page status is left as it is until the answer arrives.
        if (showLoading) mLiveData4PageStatus.value = PageStatusEnum.LOADING
        viewModelScope.launch {
            when (val data = mRepository.requestRechargeInfo(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> {
                    goodsList = data.data?.goodsList
                    mLiveData4RechargeInfo.value = data.data
                    mLiveData4PageStatus.value = PageStatusEnum.SUCCESS
                }

                is HttpResult.Failure -> {
                    // On failure, goodsList and the info result keep their previous values; only
                    // the error pair and the status change.
                    mLiveData4DataErrorOrEmpty.value = data.errorCode to data.errorMsg
                    mLiveData4PageStatus.value = PageStatusEnum.ERROR
                }

                else -> {}
            }
        }
    }

    fun onItemSingleChoice(position: Int) {
        selectedPosition = position
    }

    /** The goods bought last time, else the hot one, else the first. */
    fun getGoodsSelectedPosition(list: List<RechargeCategoryBean>?): Int {
        // Empty or null input gives -1, the same value selectedPosition holds when nothing is
        // picked.
        if (list.isNullOrEmpty()) return -1
        // Example: if lastBuy is set at index 2, the result is 2; if there is no lastBuy but isHot
        // == 1 at index 1, the result is 1; if neither is found, indexOfFirst's -1 is raised to 0.
        val last = list.indexOfFirst { it.lastBuy }
        if (last >= 0) return last
        return list.indexOfFirst { it.isHot == 1 }.coerceAtLeast(0)
    }

    /**
     * The result is null when no load has succeeded, when nothing is picked, or when the position
     * lies past the list.
     */
    fun getPayGoodsInfo(): RechargeCategoryBean? = goodsList?.getOrNull(selectedPosition)

    /** A failed check lets the payment go on: the result is then null. */
    fun payPreCheck(payType: Int) {
        val goods = getPayGoodsInfo()
        // Here null is posted synchronously, before any request is made, and observers get the
        // same null they would get after a failed check.
        if (goods == null) {
            mLiveData4PreCheckResult.value = null
            return
        }
        viewModelScope.launch {
            val req = payPreCheckReq(AppAccountHelper.getUserId(), goods.goodsId, payType, 1)
            // Any result other than success posts null, whatever its kind.
            mLiveData4PreCheckResult.value = when (val data = mRepository.payPreCheck(req)) {
                is HttpResult.Success -> data.data
                else -> null
            }
        }
    }

    fun requestUnPaidOrderData() {
        viewModelScope.launch {
            // Only success posts, and a null payload is posted as null; on failure, observers keep
            // the unpaid order they last saw.
            when (val data = mRepository.requestUnPaidOrderData(UserId(AppAccountHelper.getUserId()))) {
                is HttpResult.Success -> mLiveData4UnPaidOrder.value = data.data
                else -> {}
            }
        }
    }

    fun continueToPay(order: RechargeUnPaidOrderBean) {
        // The pair is published at once, with no network call, and observers of this result act on
        // it.
        mLiveData4PayOrderResult.value = order.orderId to order.payType
    }
}
