package zyxd.fish.live.utils

/**
 * A property kept in the app's shared preferences file under [name]; [default] is returned until a value is stored.
 */
class Preference<T>(name: String, default: T) : com.callenia.baselibrary.utils.Preference<T>(name, default) {
    override val fileName = "kotlin_demo_file"
}
