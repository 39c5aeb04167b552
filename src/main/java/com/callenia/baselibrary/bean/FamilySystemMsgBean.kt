/*
 * Family system message body with nullable content text and icon.
 */
package com.callenia.baselibrary.bean

data class FamilySystemMsgBean(
    val content: String?,
    val icon: String?
)
