package com.daltavia.pins_appconfig.helper

/**
 * The app-wide H5 page links, kept by name once the app's config sets them; each is empty until then and callers
 * treat an empty link as "no page". Links for one user carry the user id (and sex) as query parameters.
 */
object GlobalHtmlHelper {
    private val urls = HashMap<String, String>()

    fun setUrl(name: String, url: String) {
        urls[name] = url
    }

    private fun url(name: String): String = urls[name] ?: ""

    val myRewardUrl: String get() = url("myRewardUrl")
    val userDressUrl: String get() = url("userDressUrl")
    val familyUserUrl: String get() = url("familyUserUrl")

    fun getHtmlDialogUrl(): String = url("htmlDialogUrl")
    fun getIcpLicensUrl(): String = url("icpLicensUrl")
    fun getMeiLiCaiFuLevel(): String = url("meiLiCaiFuLevel")
    fun getQualityGoddessUrl(): String = url("qualityGoddessUrl")
    fun getWishWallUrl(): String = url("wishWallUrl")
    fun getGoddessSubsidyUrl(): String = url("goddessSubsidyUrl")
    fun getInfoSharingUrl(): String = url("infoSharingUrl")
    fun getPersonalInfoUrl(): String = url("personalInfoUrl")
    fun getVideoCardUrl(): String = url("videoCardUrl")

    fun getInviteUrl(userId: Long, sex: Int): String = withQuery(url("inviteUrl"), "userId=$userId&sex=$sex")

    fun getPayRecordUrl(userId: Long): String = withQuery(url("payRecordUrl"), "userId=$userId")

    fun getReportUrl(userId: Long): String = withQuery(url("reportUrl"), "userId=$userId")

    private fun withQuery(url: String, query: String): String =
        if (url.isEmpty()) "" else url + (if (url.contains('?')) "&" else "?") + query
}
