package zyxd.fish.live.manager

/** Unread counts of the moments notices (likes, comments, mentions) that the notice screen's red dots read. */
object DynamicNotifyManager {

    data class PkgInfo(val likeCount: Int, val commentCount: Int, val aitCount: Int)

    var pkgInfo: PkgInfo? = null
}
