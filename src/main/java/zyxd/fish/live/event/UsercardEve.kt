package zyxd.fish.live.event

/** A user card was opened in the live room. */
class UsercardEve
