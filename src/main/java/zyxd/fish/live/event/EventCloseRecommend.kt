package zyxd.fish.live.event

/** The user switched personal recommendation. */
class EventCloseRecommend
