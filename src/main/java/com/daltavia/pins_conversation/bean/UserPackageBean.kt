/*
 * Holds visitor counts and a notify flag, each defaulting to zero or false.
 */
package com.daltavia.pins_conversation.bean

data class UserPackageBean(
    val visitorCount: Int = 0,
    val newVisitorNum: Int = 0,
    val showNotify: Boolean = false,
)
