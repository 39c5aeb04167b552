package com.callenia.baselibrary.utils

/** The chat's voice message playing state: the callback told when playing ends, dropped on destroy. */
object VoicePlayerManger {
    private var playCompleteCallback: Runnable? = null

    @JvmStatic
    fun setPlayCompleteCallback(callback: Runnable?) {
        playCompleteCallback = callback
    }

    @JvmStatic
    fun onDestroy() {
        playCompleteCallback = null
    }
}
