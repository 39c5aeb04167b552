/*
 * Message wrapper whose body holds one non-null FamilyJoinMsgBean entrance banner.
 */
package com.callenia.baselibrary.bean

data class FamilyJoinMsgData(
    val body: FamilyJoinMsgBean
)
