package zyxd.fish.live.event

/** The list of greetings received changed. */
class accostMsgEve
