package zyxd.fish.live.utils.log

import com.callenia.baselibrary.utils.KBaseAgent

/** Where the app keeps its own files: the app's external files folder, else its internal one. */
object FileManager {
    fun getRootPath(): String =
        (KBaseAgent.context.getExternalFilesDir(null) ?: KBaseAgent.context.filesDir).absolutePath
}
