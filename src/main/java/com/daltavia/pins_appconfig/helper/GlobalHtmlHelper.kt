/*
 * Builds H5 page links from the stored HtmlInfo, which the info getter reads afresh on every
 * access. Each member falls back to an empty string when the info or its field is missing. The
 * invite, pay-record and report links also append the user as query parameters, but only when the
 * base link is non-empty.
 */
package com.daltavia.pins_appconfig.helper

import com.callenia.baselibrary.utils.HtmlHelper

/** The H5 links the daltavia modules open, from the app's stored HtmlInfo; "" when there is none. */
object GlobalHtmlHelper {
    private val info get() = HtmlHelper.getHtmlInfo()

    val familyUserUrl: String get() = info?.familyUserUrl ?: ""

    val myRewardUrl: String get() = info?.incomeUrl ?: ""

    val userDressUrl: String get() = info?.userDressUrl ?: ""

    /**
     * Example: the base "page" with userId 7 and sex 1 gives "page?userId=7&sex=1", while an empty
     * base gives "" rather than a bare query.
     */
    fun getInviteUrl(userId: Long, sex: Int): String =
        info?.inviteH5?.takeIf { it.isNotEmpty() }?.let { "$it?userId=$userId&sex=$sex" } ?: ""

    fun getPayRecordUrl(userId: Long): String = withUser(info?.payRecordUrl, userId)

    fun getReportUrl(userId: Long): String = withUser(info?.reportUrl, userId)

    fun getQualityGoddessUrl(): String = info?.superUserV2 ?: ""

    fun getVideoCardUrl(): String = info?.videoCardUrl ?: ""

    fun getWishWallUrl(): String = info?.wishWallUrl ?: ""

    fun getMeiLiCaiFuLevel(): String = info?.meiLiCaiFuLevel ?: ""

    fun getGoddessSubsidyUrl(): String = info?.goddessSubsidyUrl ?: ""

    fun getHtmlDialogUrl(): String = info?.htmlDialogUrl ?: ""

    fun getIcpLicensUrl(): String = info?.icpLicensUrl ?: ""

    fun getInfoSharingUrl(): String = info?.infoSharingUrl ?: ""

    fun getPersonalInfoUrl(): String = info?.personalInfoUrl ?: ""

    /**
     * Example: the base "page" with userId 42 gives "page?userId=42", while a null or empty base
     * gives "".
     */
    private fun withUser(url: String?, userId: Long): String =
        url?.takeIf { it.isNotEmpty() }?.let { "$it?userId=$userId" } ?: ""
}
