package zyxd.fish.live.event

/** A call came in during matching. */
class matcheve
