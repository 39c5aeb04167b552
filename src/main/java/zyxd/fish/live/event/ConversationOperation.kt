package zyxd.fish.live.event

/** An operation on the conversation list (2: all marked read). */
class ConversationOperation(val type: Int, val data: Any?)
