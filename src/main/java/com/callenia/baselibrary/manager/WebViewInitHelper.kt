/*
 * Picks a WebView cache mode from the URL's refreshCacheVersion parameter, the network state and a
 * version stored per base path, and enables storage, JavaScript and media settings. loadSuccess
 * stores the version after a page loads, and initSettingCache compares against it on the next load
 * of the same base path.
 */
package com.callenia.baselibrary.manager

import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.NetWorkUtil
import com.callenia.baselibrary.utils.SpUtils

class WebViewInitHelper {

    private val TAG = "WebViewInitHelper_"

    /**
     * 初始化配置一些缓存相关功能
     **/
    fun initSettingCache(
        webViews: WebView?,
        pageUrl: String?,
        isReload: Boolean,
    ) {
        if (webViews == null)
            return

        if (TextUtils.isEmpty(pageUrl) || pageUrl == null)
            return

        // 链接中是否不含 "1=0" 标记
        val lacksCacheMarker = !pageUrl.contains("1=0")
        val webSettings = webViews.settings

        val urlBasePath = AppUtils.getUrlBasePath(pageUrl)
        val param = AppUtils.getUrlParams(pageUrl, "refreshCacheVersion")

        val hostKey = urlBasePath
        val oldParams = SpUtils.getString(hostKey)
        val diff = TextUtils.equals(param, oldParams)

        // Cache is allowed when the URL has no version or the same version as the last successful
        // load. For example, refreshCacheVersion=3 with a stored 3 allows it, while a stored 2
        // does not.
        var useCache = TextUtils.isEmpty(param) || diff


        //链接不含 "1=0" 标记时不使用缓存
        if (lacksCacheMarker) {
            // The marker check overrides the version check.
            useCache = false
        }

        // A reload always takes the default mode; when offline, the check that follows switches to
        // cache-else-network whatever was chosen here.
        if (useCache && !isReload) {
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存:
        } else {
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT//默认缓存策略
        }

        //进行有网络和无网络状态判断
        if (!NetWorkUtil.isNetworkConnected()) {
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache ，都使用缓存中的资源
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        val cacheDirPath =
            KBaseAgent.application.getApplicationContext().filesDir.absolutePath + "/webCache/"

        val hasInit = SpUtils.getBoolean("hasInitWebPath", false)
        if (!hasInit) {
            SpUtils.putBoolean("hasInitWebPath", true)
        }

        webSettings.databasePath = cacheDirPath
        webSettings.setDatabaseEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * 加载成功之后
     * */
    fun loadSuccess(pageUrl: String?) {

        if (TextUtils.isEmpty(pageUrl))
            return

        val urlBasePath = AppUtils.getUrlBasePath(pageUrl)
        val param =AppUtils.getUrlParams(pageUrl, "refreshCacheVersion")

        val hostKey = urlBasePath

        // Empty values are never stored, so a URL without a version keeps the value stored
        // earlier.
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(hostKey)) {
            SpUtils.putString(hostKey, param)
        }
    }
}
