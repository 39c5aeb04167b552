package com.callenia.baselibrary.bean

/**
 * The banner shown for a floating IM notice: its title, text and icon.
 */
data class FloatBannerInfo(
    val text: String?,
    val desc: String?,
    val icon: String?
)
