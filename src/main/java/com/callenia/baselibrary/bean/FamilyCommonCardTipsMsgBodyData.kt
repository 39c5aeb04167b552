package com.callenia.baselibrary.bean

/**
 * The body of a family card message; args is read according to type.
 */
data class FamilyCommonCardTipsMsgBodyData(
    val type: Int,
    val args: String?,
    val background: String?,
    val cover: String?,
    val textMain: String?,
    val textButton: String?
)
