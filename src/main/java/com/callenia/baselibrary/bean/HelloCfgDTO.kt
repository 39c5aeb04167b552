package com.callenia.baselibrary.bean

/**
 * A hello text to choose; isChecked is the local single choice.
 */
data class HelloCfgDTO(
    val id: String?,
    val content: String?,
    var isChecked: Boolean = false
)
