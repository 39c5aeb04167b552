package zyxd.fish.live.ui.fragment.live

/**
 * A line of the call's message list. msgtype: 1 a tip to me, 2 a gift sent, 5 a reminder naming nick.
 * isGift marks a gift line; userInLiveType is the sender's role in the room.
 */
data class MessageBean(
    var userId: String = "",
    var nick: String? = "",
    var content: String? = "",
    var userLv: Int = 0,
    var userAvatarLv: Int = 0,
    var isGift: Boolean = false,
    var userInLiveType: Int = 0,
    var isAdmin: Boolean = false,
    var msgtype: Int = 0,
    var time: Long = 0
)
