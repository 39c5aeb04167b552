package com.daltavia.pins_rtc.bean

/**
 * Lyric progress riding on the audio frames: a lyric key, b total and c current time, d title,
 * e picture, f sender, g a one-off action.
 */
data class LrcPlayInfo(
    var a: String? = "",
    var b: Int = 0,
    var c: Int = 0,
    var d: String? = "",
    var e: String? = "",
    var f: String? = "",
    var g: Int = 0
)
