package com.daltavia.pins_appconfig.helper

/**
 * The app-wide H5 page links, kept once they are set from the app's config; each is empty until then and callers
 * treat an empty link as "no page". Links for one user carry the user id (and sex) as query parameters.
 */
object GlobalHtmlHelper {
    var myRewardUrl = ""
    var userDressUrl = ""
    var familyUserUrl = ""
    var inviteUrl = ""
    var payRecordUrl = ""
    var reportUrl = ""
    var htmlDialogUrl = ""
    var icpLicensUrl = ""
    var meiLiCaiFuLevel = ""
    var qualityGoddessUrl = ""
    var wishWallUrl = ""
    var goddessSubsidyUrl = ""
    var infoSharingUrl = ""
    var personalInfoUrl = ""
    var videoCardUrl = ""

    fun getInviteUrl(userId: Long, sex: Int): String = withQuery(inviteUrl, "userId=$userId&sex=$sex")

    fun getPayRecordUrl(userId: Long): String = withQuery(payRecordUrl, "userId=$userId")

    fun getReportUrl(userId: Long): String = withQuery(reportUrl, "userId=$userId")

    private fun withQuery(url: String, query: String): String =
        if (url.isEmpty()) "" else url + (if (url.contains('?')) "&" else "?") + query
}
