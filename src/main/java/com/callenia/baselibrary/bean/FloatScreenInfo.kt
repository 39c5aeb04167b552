package com.callenia.baselibrary.bean

/**
 * A home-page floating screen: two rich-text lines with their jump maps, and where a tap goes.
 */
data class FloatScreenInfo(
    val userHeadImg: String?,
    val s1: String?,
    val s1JumpMap: Map<String, JumpInfo>?,
    val s2: String?,
    val s2JumpMap: Map<String, JumpInfo>?,
    val icon: String?,
    val backgroundImg: String?,
    val globalJumpConfig: JumpInfo
)
