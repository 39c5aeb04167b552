/*
 * A selectable network entry: name and domains are fixed, while isUseful and isCheck are mutable
 * and both start false.
 */
package com.callenia.baselibrary.bean

data class ChangeNetItem(
    val name: String?,
    val domain: String?,
    val formalDomain: String?,
    var isUseful: Boolean = false,
    var isCheck: Boolean = false
)
