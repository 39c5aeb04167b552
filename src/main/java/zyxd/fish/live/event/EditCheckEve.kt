package zyxd.fish.live.event

/** The review result of an edited self-introduction: 1 shows the content. */
class EditCheckEve(val check: Int, val content: String)
