/*
 * Pairs a reported quality value with a user ID, which may be null.
 */
package com.daltavia.pins_rtc.bean

data class NetworkQuality(
    val userId: String?,
    val quality: Int
)
