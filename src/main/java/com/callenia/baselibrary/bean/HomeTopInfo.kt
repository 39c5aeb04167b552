package com.callenia.baselibrary.bean

/**
 * A top menu entry of the fate home page.
 */
data class HomeTopInfo(
    val title: String?,
    val desc: String?,
    val iconUrl: String?,
    val bgUrl: String?,
    /** route and event parameter of the menu's jump */
    val c: String? = null,
    val d: String? = null
)
