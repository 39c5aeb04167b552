/*
 * Offers static network checks. Three of them delegate to NetworkUtil.isConnected, while
 * isNetSystemUsable asks ConnectivityManager whether the active network has been validated. The
 * NetworkUtil-based checks with a context parameter treat a null context as connected, whereas
 * isNetSystemUsable treats it as unusable.
 */
package com.callenia.baselibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.efs.sdk.base.core.util.NetworkUtil

abstract class NetWorkUtil {
    companion object {
        private var NET_CNNT_BAIDU_OK = 1
        private var NET_CNNT_BAIDU_TIMEOUT = 2
        private var NET_NOT_PREPARE = 3
        private var NET_ERROR = 4
        private val TIMEOUT = 3000
        /**
         * 检查网络是否可用
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context counts as online, so callers go ahead rather than block.
            if (context == null) return true
            return NetworkUtil.isConnected(context.applicationContext)
        }

        /**
         * 检查网络是否可用
         */
        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            if (context == null) return true
            return NetworkUtil.isConnected(context.applicationContext)
        }

        /**
         * 检查网络是否可用
         */
        @JvmStatic
        fun isNetworkConnected(): Boolean {

            // Takes its context from KBaseAgent.application, so it needs no argument.
            return NetworkUtil.isConnected(KBaseAgent.application.applicationContext)
        }

        /**
         * 检查网络是否可用
         */
        fun isNetSystemUsable(context: Context?): Boolean {
            var isNetUsable = false
            if (context == null) {
                return isNetUsable
            }
            val manager = context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(manager.activeNetwork)
            if (networkCapabilities != null) {
                // VALIDATED means the system has confirmed internet access on that network, which
                // is stronger than being connected. When the capabilities are null, for example
                // with no active network, the result stays false.
                isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            return isNetUsable
        }
    }
}
