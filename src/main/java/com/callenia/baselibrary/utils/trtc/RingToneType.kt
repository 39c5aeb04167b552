package com.callenia.baselibrary.utils.trtc

/** What RingToneHelper is playing: a message sound (the idle state), a voice clip, a call ring, a red packet or the WeChat account sound. */
enum class RingToneType {
    MESSAGE, VOICE, CALLING, REDBAG, WX_ACCOUNT
}
