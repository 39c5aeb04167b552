package zyxd.fish.live.event

/** A guard was opened; page type 0 refreshes the user page. */
class GuardOpenEvent(val pageType: Int)
