package com.callenia.baselibrary.trakerpoint

import android.content.Context
import android.os.Build
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.SystemUtil
import org.json.JSONObject

object SensorsDataUtil {
    /** The device and app fields sent with every tracked point. */
    fun getDeviceInfo(context: Context): Map<String, Any> = mapOf(
        "model" to Build.MODEL,
        "brand" to Build.BRAND,
        "os_version" to Build.VERSION.RELEASE,
        "app_version" to SystemUtil.getAppVer(),
        "package" to context.packageName,
        "channel" to (ConfigValue.getCHANNEL() ?: "")
    )

    /** Copies every field of [source] into [dest]. */
    fun mergeJSONObject(source: JSONObject, dest: JSONObject) {
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            dest.put(key, source.get(key))
        }
    }

    /** Tracks a request that failed without a result. */
    fun setCustomExceptionNoResult(context: Context?, path: String, desc: String, errorMsg: String, code: Int) {
        val properties = JSONObject()
        properties.put("path", path)
        properties.put("desc", desc)
        properties.put("error", errorMsg)
        properties.put("code", code)
        TrackerPoint.track("custom_exception_no_result", properties)
    }
}
