package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.HtmlInfo
import com.google.gson.Gson

/**
 * The app's H5 links: the HtmlInfo last stored under SpKey.KEY_HTML, read again after resetInit.
 * A link that is not there reads as "".
 */
object HtmlHelper {
    private var htmlInfo: HtmlInfo? = null
    private var hasInit = false

    fun getHtmlInfo(): HtmlInfo? {
        if (!hasInit) {
            val json = SpUtils2.getString(SpKey.KEY_HTML)
            htmlInfo = if (json.isEmpty()) null else runCatching { Gson().fromJson(json, HtmlInfo::class.java) }.getOrNull()
            hasInit = true
        }
        return htmlInfo
    }

    fun setHtmlInfo(info: HtmlInfo?) {
        htmlInfo = info
        hasInit = info != null
    }

    fun resetInit() {
        hasInit = false
    }

    fun loginOut() {
        htmlInfo = null
        hasInit = false
    }

    fun getIntimacyUrl(): String = getHtmlInfo()?.intimacyUrl ?: ""

    fun getUserDressUrl(): String = getHtmlInfo()?.userDressUrl ?: ""

    fun getVideoCardUrl(): String = getHtmlInfo()?.videoCardUrl ?: ""
}
