package zyxd.fish.live.event

/** The network came up or went down. */
class NetworkChangeEvent2(val isConnected: Boolean)
