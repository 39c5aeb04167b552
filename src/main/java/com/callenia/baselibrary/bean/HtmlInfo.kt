package com.callenia.baselibrary.bean

/**
 * The H5 page links of the app.
 */
data class HtmlInfo(
    val helpCenter: String,
    val videoConver: String,
    val incomeUrl: String,
    val inviteH5: String,
    val superUserV2: String,
    val logoutH5: String
)
