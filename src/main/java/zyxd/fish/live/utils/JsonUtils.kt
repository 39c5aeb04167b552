package zyxd.fish.live.utils

import com.google.gson.Gson

/** Reads JSON text into beans. */
object JsonUtils {

    private val gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
