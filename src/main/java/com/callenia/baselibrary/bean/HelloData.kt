/*
 * Hello answer carrying only an optional dialog text, which may be null.
 */
package com.callenia.baselibrary.bean

data class HelloData(
    val dialogText: String?
)
