package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The signed-in user's "mine" page: profile (a nickname, l avatar, x avatar under review),
 * counts (t friends, h likes, g fans, guardNum + q1 guards), levels, and the texts and switches
 * of the page's entries.
 */
data class UserInfo(
    @Json(name = "a") val a: String,
    @Json(name = "e") val e: String?,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: Int,
    @Json(name = "l") val l: String,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: Long,
    @Json(name = "t") val t: Int,
    @Json(name = "v") val v: Int,
    @Json(name = "x") val x: String?,
    @Json(name = "a1") val a1: String?,
    @Json(name = "b1") val b1: Boolean,
    @Json(name = "e1") val e1: String?,
    @Json(name = "f1") val f1: String?,
    @Json(name = "g1") val g1: String?,
    @Json(name = "h1") val h1: String?,
    @Json(name = "i1") val i1: String?,
    @Json(name = "j1") val j1: String?,
    @Json(name = "k1") val k1: String?,
    @Json(name = "l1") val l1: String?,
    @Json(name = "q1") val q1: Int,
    @Json(name = "r1") val r1: String?,
    @Json(name = "s1") val s1: CharmInfo?,
    @Json(name = "t1") val t1: TabStyle?,
    @Json(name = "url") val url: String?,
    @Json(name = "income") val income: Long,
    @Json(name = "guardNum") val guardNum: Int,
    @Json(name = "charmLev") val charmLev: Int,
    @Json(name = "hideCharm") val hideCharm: Int,
    @Json(name = "hideWealth") val hideWealth: Int,
    @Json(name = "hideLevCfg") val hideLevCfg: Int,
    @Json(name = "inviteTag") val inviteTag: Int,
    @Json(name = "vipInOff") val vipInOff: Int,
    @Json(name = "isVip") val isVip: Boolean,
    @Json(name = "isSvip") val isSvip: Boolean,
    @Json(name = "isSuperUser") val isSuperUser: Boolean,
    @Json(name = "isShowTaskMenu") val isShowTaskMenu: Boolean,
    @Json(name = "isHaveTaskReward") val isHaveTaskReward: Boolean,
    @Json(name = "videoCoverOff") val videoCoverOff: Boolean,
    @Json(name = "helloContentOff") val helloContentOff: Boolean,
    @Json(name = "videoCoverTips") val videoCoverTips: String?,
    @Json(name = "helloTips") val helloTips: String?,
    @Json(name = "taskTips") val taskTips: List<MyRewardInfo>?,
    @Json(name = "limitSecond") val limitSecond: Int,
    @Json(name = "vipTimestamp") val vipTimestamp: Long,
    @Json(name = "sVipTimestamp") val sVipTimestamp: Long,
    @Json(name = "teenModel") val teenModel: Boolean
) {
    // The family entry: a group id, b family name, c in a family (also picks the first entry background), d label url.
    data class TabStyle(
        @Json(name = "a") val a: String? = null,
        @Json(name = "b") val b: String? = null,
        @Json(name = "c") val c: Boolean = false,
        @Json(name = "d") val d: String? = null
    )
}
