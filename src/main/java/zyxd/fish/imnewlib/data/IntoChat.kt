package zyxd.fish.imnewlib.data

/** Posted when a chat page opens, with the peer's user id. */
data class IntoChat(val userId: String)
