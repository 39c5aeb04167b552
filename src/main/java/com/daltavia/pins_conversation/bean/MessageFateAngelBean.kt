/*
 * Holds a fate-angel message: a String type plus an optional body whose fields all have defaults.
 */
package com.daltavia.pins_conversation.bean

/**
 * @Description : 缘分天使对象
 */
data class MessageFateAngelBean(
    val body: BodyBean? = null,
    val type: String? = null,
) {

    /**
     * The body's Int type is separate from the outer String type.
     */
    data class BodyBean(
        val shortTips: String? = null, // 文字提示
        val type: Int = 0,//0：文字提示  1:头像提示
        val startTime: Long = 0,
        val expireTime: Int = 0,
        val icon: String? = null, // 图标
        val ttlIcon: String? = null, // 展示类型 头像icon
    )
}
