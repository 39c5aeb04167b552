/*
 * Builds and sends one-to-one custom messages through the Tencent IM SDK, and turns call
 * signalling data into JSON. Each sender makes a custom message from the UTF-8 bytes of its
 * content and may attach JSON from a MsgCustomInfoBean as cloudCustomData. It then builds offline
 * push info from the logged-in account id and the receiver, and sends with no group id and
 * priority 0. The video start time saved under SpKey.KEY_START_VIDEO_TIME is shared state read by
 * two senders, and a stored 0 means none. Send outcomes only reach the log, and only while
 * ConfigValue.openLog() is true.
 */
package zyxd.fish.live.utils

import android.text.TextUtils
import com.callenia.baselibrary.bean.MsgCustomInfoBean
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean
import com.daltavia.pins_imbase.helper.IMSendMsgOfflineInfoManager
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.base.CallModel

/*
* Im工具类
* */
@Suppress("MemberVisibilityCanBePrivate", "KDocUnresolvedReference")
object ImUtils {
    private const val TAG = "ImUtils"

    /*
	 * Im登录
	 * */
    fun loginIm(userId: String, sig: String, avatar: String, nick: String) {
    }

    /*
  * 发送挂断视频通话的自定义消息，附带挂断人、挂断时间、原因及视频开始时间
  * */
    fun sendHangupVideo(userId: String?, time: Long, reason: String?) {
        // Null or empty receivers return before anything is built, so the userId!! below cannot
        // throw.
        if (TextUtils.isEmpty(userId)) return
        // The body is this fixed text whatever the reason; the hangup details travel only in
        // cloudCustomData.
        val msgInfo = "answerHeart"
        logIfEnabled { logI("-------sendHangupVideo------ msgInfo: $msgInfo") }

        val msg = V2TIMManager.getMessageManager().createCustomMessage(msgInfo.toByteArray())

        val msgCustomInfoBean = MsgCustomInfoBean()
        msgCustomInfoBean.hangupVideoTimeStamp = time
        // The hangup user is the local user from CacheData, not the receiver userId.
        msgCustomInfoBean.hangupVideoUserId = CacheData.mUserId
        if (!TextUtils.isEmpty(reason)) {
            msgCustomInfoBean.hangupReason = reason
        }
        // 0 is the default when nothing is saved, so a saved start time of exactly 0 is treated as
        // absent and left out of the JSON.
        val startVideoTime = SpUtils2.getLong(SpKey.KEY_START_VIDEO_TIME, 0L)
        if (startVideoTime != 0L) {
            msgCustomInfoBean.startVideoTime = startVideoTime
        }
        val gson = GsonFactory.getSingletonGson()
        msg.cloudCustomData = gson.toJson(msgCustomInfoBean)

        // Sender is the current account id as text and receiver is userId; the other arguments go
        // to IMSendMsgOfflineInfoBean unchanged.
        val offlineInfoBean = IMSendMsgOfflineInfoBean(AppAccountHelper.getUserId().toString(), null, userId!!, 2, null)
        val pushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(V2TIMOfflinePushInfo(), offlineInfoBean)
        // The arguments after the message are the receiver, an empty group id for a one-to-one
        // send, priority 0 and onlineUserOnly true, so the SDK only delivers to a receiver who is
        // online. Then come the push info and a callback that only logs.
        V2TIMManager.getMessageManager()
            .sendMessage(msg, userId, "", 0, true, pushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                    logIfEnabled { logI("-------sendHangupVideo onProgress------ progress: $progress") }
                }

                override fun onSuccess(message: V2TIMMessage?) {
                    logIfEnabled {
                        logI("-------sendHangupVideo SUCCESS:" + " msgID:" + message?.msgID + " timestamp:" + message?.timestamp)
                    }
                }

                // Failures are only logged; the caller is not told and nothing retries.
                override fun onError(code: Int, desc: String?) {
                    logIfEnabled { logI("-------sendHangupVideo error code:$code desc:$desc") }
                }
            })
    }

    /**
     * 发送自定义通道消息（仅在线用户接收），有视频开始时间时一并附带
     */
    fun sendC2CMsg2(msgContent: String, userId: String) {
        logIfEnabled { logI("-------sendC2CMsg2 start------ msgContent: $msgContent") }

        val msg = V2TIMManager.getMessageManager().createCustomMessage(msgContent.toByteArray())
        val msgCustomInfoBean = MsgCustomInfoBean()
        // Unlike sendHangupVideo, cloudCustomData is set only when a start time is saved, so
        // without one the message carries no cloud data.
        val startVideoTime = SpUtils2.getLong(SpKey.KEY_START_VIDEO_TIME, 0L)
        if (startVideoTime != 0L) {
            msgCustomInfoBean.startVideoTime = startVideoTime
            msg.cloudCustomData = Gson().toJson(msgCustomInfoBean)
        }

        val offlineInfoBean = IMSendMsgOfflineInfoBean(AppAccountHelper.getUserId().toString(), null, userId!!, 2, null)
        val pushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(V2TIMOfflinePushInfo(), offlineInfoBean)
        V2TIMManager.getMessageManager().sendMessage(msg, userId, "", 0, true, pushInfo, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {
                logIfEnabled { logI("-------sendC2CMsg2 onProgress------ progress: $progress") }
            }

            override fun onSuccess(message: V2TIMMessage?) {
                logIfEnabled {
                    logI("-------sendC2CMsg2 SUCCESS msgID: " + message?.msgID)
                }
            }

            override fun onError(code: Int, desc: String?) {
                logIfEnabled { logI("-------sendC2CMsg2 error code:$code desc:$desc") }
            }
        })
    }


    /*
  * 发送自定义通道消息，不限于在线用户
  * */
    fun sendC2CMsg3(msgContent: String, userId: String) {
        logIfEnabled { logI("-------sendC2CMsg3 start------ msgContent: $msgContent") }

        val msg = V2TIMManager.getMessageManager().createCustomMessage(msgContent.toByteArray())
        val offlineInfoBean = IMSendMsgOfflineInfoBean(AppAccountHelper.getUserId().toString(), null, userId!!, 2, null)
        val pushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(V2TIMOfflinePushInfo(), offlineInfoBean)
        // onlineUserOnly false is the only send argument that differs from sendC2CMsg2, so the SDK
        // may keep the message for a receiver who is offline; no cloud data is attached.
        V2TIMManager.getMessageManager().sendMessage(msg, userId, "", 0, false, pushInfo, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {
                logIfEnabled { logI("-------sendC2CMsg3 onProgress------ progress: $progress") }
            }

            override fun onSuccess(message: V2TIMMessage?) {
                logIfEnabled {
                    logI("-------sendC2CMsg3 SUCCESS msgID: " + message?.msgID)
                }
            }

            override fun onError(code: Int, desc: String?) {
                logIfEnabled { logI("-------sendC2CMsg3 error code:$code desc:$desc") }
            }
        })
    }

    /**
     * 生成通话信令 CallModel 的 JSON 字符串
     */
    fun getMsgCallModel(requestUser: String, businessID: String, action: Int): String {
        // Only three fields are set, and Gson by default drops fields left null. Example: ("u1",
        // "b1", 1) yields JSON with requestUser u1, businessID b1 and action 1, plus any non-null
        // CallModel defaults.
        val model = CallModel()
        model.requestUser = requestUser
        model.businessID = businessID
        model.action = action
        return Gson().toJson(model)
    }

    /**
     * Taking a lambda means message strings, with their concatenation, are built only when logging
     * is on.
     */
    private fun logIfEnabled(block: () -> Unit) {
        if (ConfigValue.openLog()) {
            block()
        }
    }

    private fun logI(msg: String) = LogUtil.i(TAG, msg)
}
