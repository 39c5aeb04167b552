package com.daltavia.pins_rtc.bean

/** One lyric line: its start time in milliseconds and text; lines sort by time. */
data class LrcEntry(
    val time: Long,
    val text: String,
    var isSelected: Boolean
) : Comparable<LrcEntry> {
    override fun compareTo(other: LrcEntry): Int = time.compareTo(other.time)
}
