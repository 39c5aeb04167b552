package zyxd.fish.live.event

/** The state of a call room changed. */
class callRoom
