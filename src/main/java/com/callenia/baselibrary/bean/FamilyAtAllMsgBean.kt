package com.callenia.baselibrary.bean

/**
 * The @all notice: the sender sees its own tip and colour, other members theirs.
 */
data class FamilyAtAllMsgBean(
    val senderTip: String?,
    val senderColor: String?,
    val senderJumpMap: HashMap<String, JumpInfo>?,
    val otherTip: String?,
    val otherColor: String?,
    val otherJumpMap: HashMap<String, JumpInfo>?
)
