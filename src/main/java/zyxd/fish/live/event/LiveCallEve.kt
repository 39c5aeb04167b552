package zyxd.fish.live.event

/**
 * 通话状态切换通知
 */
class LiveCallEve(val userid: String, private val type: Int, val time: Long)
