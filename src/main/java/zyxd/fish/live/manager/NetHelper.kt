/*
 * Switches the app's request domain to a new path: it clears cached server info and Retrofit
 * state, then stores the path in CacheData3 and as the global config's base HTTP URL; flag appears
 * only in the log lines.
 */
package zyxd.fish.live.manager

import android.text.TextUtils
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager

object NetHelper {
    /**
     * @param path 配置的地址
     * @param flag 标记，仅用于日志
     **/
    fun reset(path: String?, flag: Int) {
        // A null or empty path returns at once and leaves every setting unchanged.
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (path != null) {
            Constants.SERVER_INFO = ""
            RetrofitHelper.reset()
            AppUtils.cacheCheckIos(-1)
            RetrofitHelper.reset()
            LogUtil.d("NetHelper", "网络请求， reset,flag:$flag path:$path")
            LogUtil.d("NetHelper", "网络请求 cache:$path")
            CacheData3.requestDomain = path
            GlobalAppConfigManager.updateBaseHttpUrl(path)
        }
    }
}
