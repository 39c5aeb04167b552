package zyxd.fish.live.event

/** A family red packet was sent or taken; the history reloads. */
class RedpackgeHistoryEve(val msgId: String)
