/*
 * Wraps the Tencent push SDK singleton behind three calls: one registers the app context and SDK
 * app ID, one unregisters, and one attaches a message listener. Each call goes straight to
 * TIMPushManager.getInstance(), and nothing is kept here between calls.
 */
package com.daltavia.module_push.manager

import android.app.Application
import com.tencent.qcloud.tim.push.TIMPushCallback
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import com.daltavia.frame.utils.ArmsUtils

object PushManager {

    /**IM SDKAppID(占位值)*/
    private const val TIM_SDK_APP_ID = 0

    /**注册第三方推送*/
    fun registerPush() {
        // Only registration sits inside try/catch, so an exception thrown while registering is
        // swallowed. Exceptions from unregistering or from adding the listener reach the caller.
        try {
            // 向 Push SDK 注册推送
            TIMPushManager.getInstance()
                .registerPush(ArmsUtils.getContext(), TIM_SDK_APP_ID, null, object : TIMPushCallback<Any> {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onError(errCode: Int, errMsg: String?, data: Any?) {
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**注销第三方推送*/
    fun unRegisterPush() {
        TIMPushManager.getInstance().unRegisterPush(object : TIMPushCallback<Any> {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(errCode: Int, errMsg: String?, data: Any?) {
            }
        })
    }

    /**添加推送消息监听*/
    fun addPushListener(application: Application) {
        // The anonymous TIMPushListener overrides nothing, so every callback keeps the base class
        // behaviour.
        TIMPushManager.getInstance().addPushListener(object : TIMPushListener() {
        })
    }

}
