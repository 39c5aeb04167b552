package com.daltavia.pins_appconfig.helper

/** H5 page addresses from the app's configuration, by name; null while none is configured. */
object GlobalHtmlHelper {
    val urls = mutableMapOf<String, String>()

    @Suppress("UNUSED_PARAMETER")
    fun getPayRecordUrl(userId: Long): String? = urls["payRecord"]
}
