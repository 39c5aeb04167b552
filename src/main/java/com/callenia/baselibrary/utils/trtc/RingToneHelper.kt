/*
 * Keeps one shared player state for ringtones and voice messages, plays them through
 * TrtcRingTonePlayer and records what is playing in ringToneType. That type acts as a priority
 * gate: CALLING blocks voice, red bag, account and message sounds, while REDBAG and WX_ACCOUNT
 * block message sounds. One lazily created observer forwards player events and, on completion,
 * reports the voice result and then calls stop. Stop resets the type to MESSAGE and drops the
 * voice callback.
 */
package com.callenia.baselibrary.utils.trtc

import com.callenia.baselibrary.R
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.liteav.audio.TXAudioEffectManager

/*
*
* 播放铃声辅助类
*/
open class RingToneHelper() {
    internal val TAG = "RingToneHelper_"
     /**
      * MESSAGE doubles as the idle value, since stop resets to it. A CALLING state only clears
      * through stop, which a completion event also calls.
      */
     var ringToneType =
        RingToneType.MESSAGE
        private set

    private var playVoiceCallback: CallbackInt? = null

    /**
     * 播放语音回调
     */
    private val observer: TXAudioEffectManager.TXMusicPlayObserver by lazy {
        object : TXAudioEffectManager.TXMusicPlayObserver {
            /**
             *
             * @param id 音乐ID
             * @param errCode 错误码
             */
            override fun onStart(id: Int, errCode: Int) {

                LogUtil.d(TAG, "onStart")
                TrtcRingTonePlayer.getInstance().onStart(id, errCode)
            }

            /**
             * @param id 音乐ID
             * @param curPtsMS 时间戳
             * @param durationMS 总时长
             */
            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
                LogUtil.d(TAG, "onPlayProgress:$id" + "_" + curPtsMS + "_" + durationMS)
                TrtcRingTonePlayer.getInstance().onPlayProgress(id, curPtsMS, durationMS)
            }

            /**
             * 播放完成触发回调
             */
            override fun onComplete(id: Int, errCode: Int) {
                LogUtil.d(TAG, "onComplete")
                // The callback runs before stop because stop clears playVoiceCallback and sets the
                // type back to MESSAGE, after which nothing would be reported.
                callbackPlayVoiceResult()
                TrtcRingTonePlayer.getInstance().onComplete(id, errCode)
                stop("1")

            }

        }
    }

    /**
     * 播放语音回调
     */
    private fun callbackPlayVoiceResult() {
        if (ringToneType == RingToneType.VOICE) {
            playVoiceCallback?.onBack(1)
        }

    }



    /**
     * 停止播放声音
     */
    fun stop(source: String) {
        playVoiceCallback = null
        ringToneType = RingToneType.MESSAGE
        TrtcRingTonePlayer.getInstance().stopPlayRawVoice()
        if (ConfigValue.isOpenLog){
           LogUtil.d(TAG,"stop_source:$source")
      }
    }

    /**
     * 暂停播放声音
     */
    fun pause() {
        // Pause and resume leave ringToneType alone, so a paused call ringtone still blocks the
        // other sounds.
        TrtcRingTonePlayer.getInstance().pauseVoice()
    }

    /**
     * 重新播放
     */
    fun replay() {
        TrtcRingTonePlayer.getInstance().resumePlayVoice()
    }


    /**
     *  停止语音播放
     */
    fun stopPlayVoice(source: String) {
        // Acts only during voice playback, so a ringtone or alert sound is not cut off by this
        // call.
        if (ringToneType == RingToneType.VOICE) {
            stop(source )
        }
    }


    //============================================播放铃声相关==============================================

    companion object {
        private var ringTonePlayer: RingToneHelper? = null

        fun getInstance(): RingToneHelper {
            if (ringTonePlayer == null) {
                // The second null check inside the lock keeps a thread that waited for the lock
                // from creating another instance.
                synchronized(RingToneHelper::class.java) {
                    if (ringTonePlayer == null) {
                        ringTonePlayer = RingToneHelper()
                    }
                }
            }
            return ringTonePlayer!!
        }
    }



    fun playCalling() {
        // The type is set with no check, so an incoming call takes over whatever is playing.
        ringToneType = RingToneType.CALLING

        TrtcRingTonePlayer.getInstance().playRawVoice(
            R.raw.call,9, observer)
    }

    /**
     * 播放URL语音
     */
    fun playVoiceUrl(url: String?,  playVoiceCallback: CallbackInt?) {
        // Returning early here also means the caller's callback is never stored or invoked.
        if ( ringToneType ==RingToneType.CALLING){
            LogUtil.d(TAG,"来电停止语音播放：$url")
            return
        }
        url?.let {
            // Any string containing "http" is used as is, and others, such as a relative path, go
            // through AppUtils.getCompletePath. A null url changes nothing.
            val mUrl=if (it.contains("http")){
                it
            }else{
                AppUtils.getCompletePath(it)
            }
                // Replaces any earlier voice callback without invoking it.
                this.playVoiceCallback = playVoiceCallback
                ringToneType = RingToneType.VOICE
                LogUtil.d(TAG,"语音播放链接：$url")

                TrtcRingTonePlayer.getInstance().playUrlVoice(mUrl, observer)

        }
    }



    /**
     * 播放本地路径语音
     */
    fun playVoiceLocalPath(url: String?,  playVoiceCallback: CallbackInt?) {
        if ( ringToneType ==RingToneType.CALLING){
            LogUtil.d(TAG,"来电停止语音播放：$url")
            return
        }
        url?.let {
            this.playVoiceCallback = playVoiceCallback
            ringToneType = RingToneType.VOICE
            LogUtil.d(TAG,"语音播放链接：$url")

            // The local path goes to playUrlVoice unchanged, with no getCompletePath step.
            TrtcRingTonePlayer.getInstance().playUrlVoice(url, observer)

        }
    }

    /**
     * 通话红包
     */
    fun playRedBag() {
        if ( ringToneType ==RingToneType.CALLING){
            LogUtil.d(TAG,"来电停止语音播放")
            return
        }
            ringToneType = RingToneType.REDBAG

            TrtcRingTonePlayer.getInstance().playRawVoice(
                R.raw.red_bag_pen,0, observer)

    }


    /**
     * 私聊带的厂号
     */
    fun playWxAccount() {

        if ( ringToneType ==RingToneType.CALLING){
            LogUtil.d(TAG,"来电停止语音播放")
            return
        }

        ringToneType = RingToneType.WX_ACCOUNT

            TrtcRingTonePlayer.getInstance().playRawVoice(
                R.raw.message_voice_wx,0, observer)

    }

    /**
     * 普通权消息提示音
     */
    fun playMessage(source: String ) {
        // VOICE is not in this list, so a message sound during voice playback sets the type to
        // MESSAGE. After that, the voice callback is not invoked on completion.
        if ( ringToneType ==RingToneType.CALLING||ringToneType ==RingToneType.REDBAG||ringToneType ==RingToneType.WX_ACCOUNT){
            return
        }

        // With message notification off, nothing plays and the type is left as it was.
        if (  AppUtils.isOpenMsgNotify()) {
            ringToneType = RingToneType.MESSAGE

            TrtcRingTonePlayer.getInstance().playRawVoice(
                    R.raw.message_voice,0, observer)
            if (ConfigValue.isOpenLog){
                LogUtil.d(TAG,"playMessage_source:$source")

            }
        }

    }








    //============================================播放铃声相关==============================================


}
