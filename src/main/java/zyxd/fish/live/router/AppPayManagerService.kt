package zyxd.fish.live.router

import android.app.Activity
import com.daltavia.pins_common.router.service.IPayManagerService
import zyxd.fish.live.manager.PayManager

/** The recharge pages' payments, carried out by the app's PayManager (1 = paid). */
class AppPayManagerService : IPayManagerService {
    override fun paymentOrder(
        activity: Activity,
        goodsId: Int,
        payType: Int,
        mCostNumber: String,
        entrancePage: String,
        callback: (Int) -> Unit
    ) {
        PayManager.request(activity, goodsId, payType, mCostNumber) { _, result -> callback(result) }
    }

    /** An unpaid order (order id, pay type) handed on to PayManager again. */
    override fun continueToPay(activity: Activity, orderInfo: Any?, payInfo: Any?) {
        PayManager.continueToPay(activity, orderInfo.toString(), (payInfo as? Number)?.toInt() ?: 0) { _, _ -> }
    }

    override fun onRechargePageCreate() = PayManager.onCreate()

    override fun onRechargePageResume() = PayManager.onResume()

    override fun onRechargePageBack(activity: Activity) {}

    override fun onRechargePageDestroy() = PayManager.onDestroy()
}
