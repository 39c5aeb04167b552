package zyxd.fish.live.utils

import android.content.Context
import android.content.SharedPreferences
import zyxd.fish.live.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's shared preferences file under [name]; [default] is returned until a value is stored.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs: SharedPreferences
        get() = App.context.getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = find(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = save(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun find(name: String, default: T): T = with(prefs) {
        when (default) {
            is Long -> getLong(name, default)
            is String, null -> getString(name, default as String?)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    private fun save(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String, null -> putString(name, value as String?)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }.apply()
    }
}
