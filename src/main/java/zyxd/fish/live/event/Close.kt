package zyxd.fish.live.event

/** Asks the login screens to close. */
class Close
