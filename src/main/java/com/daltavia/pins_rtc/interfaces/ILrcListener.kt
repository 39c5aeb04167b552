/*
 * Single-method interface, so a lambda can receive the parsed lyric lines.
 */
package com.daltavia.pins_rtc.interfaces

import com.daltavia.pins_rtc.bean.LrcEntry

fun interface ILrcListener {
    fun callback(lrcEntries: List<LrcEntry>)
}
