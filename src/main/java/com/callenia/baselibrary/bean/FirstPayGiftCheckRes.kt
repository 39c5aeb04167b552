package com.callenia.baselibrary.bean

/**
 * Which recharge dialog to open: payMode 2 shows the first-recharge offer in payInfo.
 */
data class FirstPayGiftCheckRes(
    val payMode: Int?,
    val payInfo: FirstPayGiftCheckData?,
    val firstRecharge: Boolean,
    val rollBackFirstRecharge: Boolean
)
