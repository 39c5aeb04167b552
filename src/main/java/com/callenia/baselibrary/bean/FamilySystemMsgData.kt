/*
 * Message wrapper whose body holds one non-null FamilySystemMsgBean.
 */
package com.callenia.baselibrary.bean

data class FamilySystemMsgData(
    val body: FamilySystemMsgBean
)
