package zyxd.fish.live.event

/** The sort order of the home list changed. */
class paixuSetEve(val type: Int)
