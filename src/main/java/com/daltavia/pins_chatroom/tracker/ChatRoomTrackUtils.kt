/*
 * Reports voice-room operation failures to the analytics tracker. Each method wraps the given
 * reason in a new JSONObject under the "_fail_reason" key and sends it with its own fixed event
 * name. The operations covered are create, close, enter, quit, mic up, mic down, talk and gift.
 * The object keeps no state, so calls are independent and may come in any order.
 */
package com.daltavia.pins_chatroom.tracker

import com.callenia.baselibrary.track.ShenCeTrackHelper
import org.json.JSONObject

/**
 * @Description:语音房埋点跟踪工具类
 */
object ChatRoomTrackUtils {

    /**
     * 创建房间失败埋点
     */
    fun trackCreateRoomFailedEvent(reason: String) {
        // A new properties object is built on every call, so concurrent failures never share or
        // overwrite each other's reason.
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        // Only the event name tells the operations apart; every method uses the same property key,
        // so dashboards must filter by event to separate the failure kinds.
        ShenCeTrackHelper.track("voice_room_start", properties)
    }

    /**
     * 关闭房间失败埋点
     */
    fun trackCloseRoomFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_end", properties)
    }

    /**
     * 发起进房失败埋点
     */
    fun trackEnterRoomFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        // The event name is passed exactly as written; changing its spelling here would split the
        // data into a new event.
        ShenCeTrackHelper.track("voice_room_entre", properties)
    }

    /**
     * 发起退房失败埋点
     */
    fun trackExitRoomFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_quit", properties)
    }

    /**
     * 发起上麦失败埋点
     */
    fun trackUpMicFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_on_mic", properties)
    }

    /**
     * 发起下麦失败埋点
     */
    fun trackDownMicFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_down_mic", properties)
    }

    /**
     * 发起发言失败失败埋点
     */
    fun trackSendMsgFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_talk", properties)
    }

    /**
     * 发送礼物失败失败埋点
     */
    fun trackSendGiftFailedEvent(reason: String) {
        val properties = JSONObject()
        properties.put("_fail_reason", reason)
        ShenCeTrackHelper.track("voice_room_gift", properties)
    }
}
