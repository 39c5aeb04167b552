/*
 * Holds a server response decoded with Moshi, mapping each single-letter JSON key to the property
 * of the same name, as the comments beside them describe.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendchatupHttpResultV2(
        @Json(name = "a")
        val a: Long,//a服务端生成的时间戳
        @Json(name = "b")
        val b: List<Long>,//b不需要发送通知的用户id
        @Json(name = "c")
        val c: String,//c发送文本
        @Json(name = "d")
        val d: String,//d发送图片地址串
        @Json(name = "e")
        val e: Int,//e不需要发送通知的批量id的数量
        @Json(name = "f")
        val f: Boolean,//f发送成功|失败 true=>成功
        @Json(name = "g")
        val g: String,//g发送消息的提示
)
