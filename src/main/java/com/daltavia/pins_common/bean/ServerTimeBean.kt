package com.daltavia.pins_common.bean

import com.google.gson.annotations.SerializedName

/** The server's current time in milliseconds. */
data class ServerTimeBean(
    @SerializedName("a") val serverTime: Long
)
