package com.daltavia.pins_rtc.bean

/** What entering a voice room needs; an anchor (autoPublish) publishes its audio. */
class RoomParams(
    roomId: String,
    val userId: String,
    autoPublish: Boolean,
    val sdkAppId: Int,
    appSig: String,
    privateKey: String
) {
    val roomIdStr: String = roomId
    val isAnchor: Boolean = autoPublish
    val userSig: String = appSig
    val privateMapKey: String = privateKey
}
