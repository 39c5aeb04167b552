package zyxd.fish.live.manager

import com.callenia.baselibrary.bean.RechargeInfo
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** Loads the goods list of one recharge scene ([type]: 4 VIP, 5 SVIP, 12/13 the quick-recharge dialogs). */
object RechargeTwoManager {

    /** [back] gets the list, or null when the request fails; [flag] travels with the request. */
    fun getRechargeData(back: (RechargeInfo?) -> Unit, type: Int, flag: Int) {
        RequestManager.requestRechargeInfo(CacheData.mUserId, flag, type, object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                back(obj as? RechargeInfo)
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                back(null)
            }
        })
    }
}
