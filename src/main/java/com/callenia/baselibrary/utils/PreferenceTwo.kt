package com.callenia.baselibrary.utils

/**
 * Same as [Preference], in a second preferences file of its own.
 */
class PreferenceTwo<T>(name: String, default: T) : Preference<T>(name, default) {
    override val fileName = "baselibrary_cache_two"
}
