/*
 * Wraps a nullable FamilyAtAllMsgBean as body.
 */
package com.callenia.baselibrary.bean

data class FamilyAtAllMsgData(
    val body: FamilyAtAllMsgBean?
)
