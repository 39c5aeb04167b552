package com.daltavia.module_authed.bean

/** q 示例动画(svga), r 协议 url, s 限制说明 */
data class UserAuthedInfoBean(
    val q: String,
    val r: String,
    val s: String
)
