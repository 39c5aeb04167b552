package com.daltavia.pins_rtc.bean

/** A song of the voice room's play list; downloadState 0 idle, 1 downloading, 2 failed. */
data class ChatRoomMusicItemBean(
    val id: Int = 0,
    val uuid: String = "",
    val name: String = "",
    val singer: String = "",
    val songUrl: String = "",
    val lyricUrl: String = "",
    var imgUrl: String = "",
    val desc: String = "",
    val size: String = "",
    val userId: Long = 0,
    var isChoose: Boolean = false,
    var downloadState: Int = 0,
    var tabType: Int = 0,
    var clickPosition: Int = 0,
    val reportURL: String = ""
)
