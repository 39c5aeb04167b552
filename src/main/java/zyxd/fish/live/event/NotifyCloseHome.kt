package zyxd.fish.live.event

/** Asks the home page to close. */
class NotifyCloseHome
