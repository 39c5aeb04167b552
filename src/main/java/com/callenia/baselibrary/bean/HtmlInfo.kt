package com.callenia.baselibrary.bean

/**
 * The H5 page links of the app. The links after logoutH5 are read through HtmlHelper and
 * GlobalHtmlHelper; a link the server leaves out is null.
 */
data class HtmlInfo(
    val helpCenter: String,
    val videoConver: String,
    val incomeUrl: String,
    val inviteH5: String,
    val superUserV2: String,
    val logoutH5: String,
    val intimacyUrl: String? = null,
    val userDressUrl: String? = null,
    val videoCardUrl: String? = null,
    val wishWallUrl: String? = null,
    val meiLiCaiFuLevel: String? = null,
    val goddessSubsidyUrl: String? = null,
    val htmlDialogUrl: String? = null,
    val icpLicensUrl: String? = null,
    val infoSharingUrl: String? = null,
    val personalInfoUrl: String? = null,
    val payRecordUrl: String? = null,
    val reportUrl: String? = null,
    val familyUserUrl: String? = null
)
