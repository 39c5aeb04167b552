package zyxd.fish.live.mvp.bean

/** An SMS code request: b the phone number, c the channel. */
data class Code(var b: String = "", var c: String = "")
