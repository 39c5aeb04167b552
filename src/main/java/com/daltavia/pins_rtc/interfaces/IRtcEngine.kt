/*
 * Engine operations for a voice room: init, entering with RoomParams and leaving, mic switching,
 * role changes, background music playback and volumes, remote muting and listener registration.
 * init hands back the IEngine marker type.
 */
package com.daltavia.pins_rtc.interfaces

import android.content.Context
import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.bean.RoomParams
import com.daltavia.pins_rtc.trtc.TRTCEngine

/** The voice-room audio engine: room, microphone, role and background music. */
interface IRtcEngine : IEngine {
    fun init(context: Context): IEngine
    fun enterRoom(params: RoomParams): Int
    fun exitRoom()
    fun updateMicSwitch(mIsCloseMic: Boolean)
    fun switchRole(anchor: Boolean)
    fun startPlayMusic(audioFileId: Int, filePath: String, info: ChatRoomMusicItemBean, isGetAuth: Boolean)
    fun stopPlayMusic()
    fun pausePlayMusic()
    fun resumePlayMusic()
    fun setAudioCaptureVolume(volume: Int)
    fun setMusicPlayoutVolume(volume: Int)
    fun muteAllRemoteAudio(isMute: Boolean)
    fun setRtcEventListener(listener: IAudioRTCEventListener)

    /**
     * IRtcEngineInstance returns whatever TRTCEngine.getInstance returns, binding the interface to
     * that implementation.
     */
    companion object {
        /** The one engine the app uses. */
        fun IRtcEngineInstance(): IRtcEngine = TRTCEngine.getInstance()
    }
}
