package com.callenia.baselibrary.bean

/**
 * The body of a game message: scene 1 or 2, the animation url and its last frame.
 */
data class GameImgData(
    val scene: Int,
    val url: String?,
    val lastFrame: String?
)
