/*
 * Holds a nullable userNickname and has no @Json name mapping.
 */
package com.callenia.baselibrary.bean

data class FamilyApplyMsgBean(
    val userNickname: String?
)
