/*
 * Carries a recharge pre-check message, which Gson reads from single-letter JSON keys into a
 * title, content and jump entries.
 */
package com.daltavia.module_riches.bean

import com.callenia.baselibrary.bean.JumpInfo
import com.google.gson.annotations.SerializedName

/**
 * params maps string keys to JumpInfo and is nullable, so callers must handle a missing "c" field.
 */
data class RechargePreCheckBean(
    @SerializedName("a") val title: String,
    @SerializedName("b") val content: String,
    @SerializedName("c") val params: Map<String, JumpInfo>?
)
