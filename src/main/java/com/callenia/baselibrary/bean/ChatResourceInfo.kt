/*
 * Chat resources carried in one JSON object. It holds four ChatResourceItem lists (a to d), maps
 * keyed by Int (e, l, m) or by String (f, h, i, k), a string list j, a UserTagRepo list g,
 * ChatRoomBgResource list n and UserHeaderRepo list o. Every field is nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatResourceInfo(
    @Json(name = "a") val a: List<ChatResourceItem>?,
    @Json(name = "b") val b: List<ChatResourceItem>?,
    @Json(name = "c") val c: List<ChatResourceItem>?,
    @Json(name = "d") val d: List<ChatResourceItem>?,
    @Json(name = "e") val e: Map<Int, String>?,
    @Json(name = "f") val f: Map<String, String>?,
    @Json(name = "g") val g: List<UserTagRepo>?,
    @Json(name = "h") val h: Map<String, String>?,
    @Json(name = "i") val i: Map<String, String>?,
    @Json(name = "j") val j: List<String>?,
    @Json(name = "k") val k: Map<String, String>?,
    @Json(name = "l") val l: Map<Int, String>?,
    @Json(name = "m") val m: Map<Int, String>?,
    @Json(name = "n") val n: List<ChatRoomBgResource>?,
    @Json(name = "o") val o: List<UserHeaderRepo>?
)
