package com.daltavia.pins_common.manager

import com.daltavia.pins_common.interf.IAccountState

/**
 * App-wide settings of the daltavia modules: the backend base URL their requests go to, and the
 * account-state listener.
 */
object GlobalAppConfigManager {
    private val appConfig = AppConfig()

    class AppConfig {
        var baseHttpUrl: String = ""
            internal set
        var accountStateManager: IAccountState? = null
    }

    @JvmStatic
    fun getAppConfig(): AppConfig = appConfig

    /**
     * Takes the request domain the app stores; an empty one keeps the current URL. Retrofit needs
     * a base URL ending in "/".
     */
    @JvmStatic
    fun updateBaseHttpUrl(url: String?) {
        if (url.isNullOrBlank()) return
        val trimmed = url.trim()
        appConfig.baseHttpUrl = if (trimmed.endsWith("/")) trimmed else "$trimmed/"
    }

    @JvmStatic
    fun getBaseHttpUrl(): String = appConfig.baseHttpUrl
}
