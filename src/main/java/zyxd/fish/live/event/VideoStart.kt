package zyxd.fish.live.event

/** A call of the user changed state (0 ended, 5 busy). */
class VideoStart(val userId: String?, val isFinish: Int)
