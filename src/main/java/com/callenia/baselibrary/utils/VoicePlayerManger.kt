package com.callenia.baselibrary.utils

import com.callenia.baselibrary.callback.Callback

/** The chat page's voice playback state: who is told when a voice ends; cleared when the page goes. */
object VoicePlayerManger {
    private var playCompleteCallback: Callback? = null

    @JvmStatic
    fun setPlayCompleteCallback(callback: Callback?) {
        playCompleteCallback = callback
    }

    @JvmStatic
    fun onDestroy() {
        playCompleteCallback = null
    }
}
