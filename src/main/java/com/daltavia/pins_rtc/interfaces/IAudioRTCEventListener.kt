/*
 * Each callback has an empty default body, so a listener overrides only the events it needs;
 * IRtcEngine.setRtcEventListener takes one. Volume entries arrive as an untyped ArrayList.
 */
package com.daltavia.pins_rtc.interfaces

import android.os.Bundle
import com.daltavia.pins_rtc.bean.NetworkQuality

/** Voice-room events the engine reports. */
interface IAudioRTCEventListener {
    fun enterRoomSuc() {}
    fun onRoomError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {}
    fun onRemoteUserEnterRoom(userId: String?) {}
    fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {}
    fun onUserVoiceVolume(infoArray: ArrayList<*>?, totalVolume: Int) {}
    fun onConnectionLost() {}
    fun onNetworkQuality(quality: NetworkQuality?) {}
    fun onUserAudioAvailable(userId: String?, available: Boolean) {}
}
