package zyxd.fish.live.event

/** The family notice text changed. */
class FamilyNoticeEve(val text: String)
