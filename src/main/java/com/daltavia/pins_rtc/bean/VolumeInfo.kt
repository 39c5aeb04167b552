package com.daltavia.pins_rtc.bean

/** A speaker's volume; an empty userId is the local user. */
data class VolumeInfo(
    val userId: String?,
    val volume: Int
)
