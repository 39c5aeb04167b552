package zyxd.fish.live.event

/** The greeting pat was set. */
class HiPaiSetSuccessEvent
