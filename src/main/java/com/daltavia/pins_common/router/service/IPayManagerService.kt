package com.daltavia.pins_common.router.service

import android.app.Activity

/**
 * Payment as the app module carries it out for the recharge pages; the callback gets 1 when paid.
 */
interface IPayManagerService {
    fun paymentOrder(
        activity: Activity,
        goodsId: Int,
        payType: Int,
        mCostNumber: String,
        entrancePage: String,
        callback: (Int) -> Unit
    )

    fun continueToPay(activity: Activity, orderInfo: Any?, payInfo: Any?)

    fun onRechargePageCreate()

    fun onRechargePageResume()

    fun onRechargePageBack(activity: Activity)

    fun onRechargePageDestroy()
}
