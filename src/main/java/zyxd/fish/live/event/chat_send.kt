package zyxd.fish.live.event

/** A chat message was sent in the call. */
class chat_send
