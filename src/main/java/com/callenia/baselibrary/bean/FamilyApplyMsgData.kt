/*
 * Wraps a non-null FamilyApplyMsgBean as body.
 */
package com.callenia.baselibrary.bean

data class FamilyApplyMsgData(
    val body: FamilyApplyMsgBean
)
