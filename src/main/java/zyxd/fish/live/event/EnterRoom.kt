package zyxd.fish.live.event

/** The peer entered the call room. */
class EnterRoom
