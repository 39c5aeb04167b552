/*
 * getOnlineServiceInfo stores the count in CacheData3, and setUnReadNum reads it back from there.
 * A badge refreshed before the first answer therefore shows whatever the cache already held.
 */
package zyxd.fish.live.mvp.presenter

import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.RequestDataBack
import zyxd.fish.live.mvp.model.OnlineServiceInfoModel

/** The online customer service's unread count: fetched, kept in CacheData3.onlineCustomNum, shown on a badge. */
class OnlineServiceInfoPre {
    fun interface Back {
        fun onBack(code: Int, msg: String?, obj: Any?)
    }

    private val model by lazy { OnlineServiceInfoModel() }

    /**
     * Generates a no-argument overload for Java callers. Without a Back, the count is still
     * cached.
     */
    @JvmOverloads
    fun getOnlineServiceInfo(back: Back? = null) {
        model.getOnlineServiceInfo(object : RequestDataBack {
            override fun onSuccess(
                resultData: Any?, msg: String?, tipsMsg: String?, code: Int,
                msgCode: Int?, customData: Any?, customFlag: Int
            ) {
                // Only a code-0 number or string is stored; any other answer leaves the cached
                // count as it was. back still receives the raw result whatever the code.
                if (code == 0 && (resultData is Number || resultData is String)) {
                    CacheData3.onlineCustomNum = resultData.toString()
                }
                back?.onBack(code, msg, resultData)
            }

            override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) {
                back?.onBack(code, msg, null)
            }
        })
    }

    /** Shows the unread count on the badge, or hides it when there is none. */
    fun setUnReadNum(badge: TextView?) {
        badge ?: return
        // Text that is not an integer counts as 0. For example, "abc" hides the badge, "5" shows 5
        // and "150" shows 99+.
        val num = CacheData3.onlineCustomNum.toIntOrNull() ?: 0
        badge.visibility = if (num > 0) View.VISIBLE else View.GONE
        badge.text = if (num > 99) "99+" else num.toString()
    }

    fun onDestroy() {
        model.onDestroy()
    }
}
