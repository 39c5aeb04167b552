/*
 * Result from an H5 menu, carrying only a user id.
 */
package com.callenia.baselibrary.bean

data class H5menuResult(
    val userId: Long
)
