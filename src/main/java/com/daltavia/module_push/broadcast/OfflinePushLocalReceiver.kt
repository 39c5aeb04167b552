/*
 * Turns a local broadcast from an offline push into a splash-screen launch. It reads the JSON
 * string extra "ext", parses it into an IMSendMsgOfflineInfoBean, and passes the bean's sender,
 * group and receiver ids to the app service.
 */
package com.daltavia.module_push.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean

class OfflinePushLocalReceiver : BroadcastReceiver() {
    /**
     * 解析通知附带的 ext 数据, 交给 IAppService 从通知栏启动闪屏页;
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == context || intent == null) return

        val ext = intent.getStringExtra("ext")
        // A missing, empty or malformed ext gives a null bean. The launch still goes ahead, with
        // null ids, rather than being skipped.
        val imOffLineInfoBean: IMSendMsgOfflineInfoBean? = if (ext.isNullOrEmpty()) null
        else try {
            GsonFactory.getSingletonGson().fromJson<IMSendMsgOfflineInfoBean>(
                ext, object : TypeToken<IMSendMsgOfflineInfoBean>() {}.type)
        } catch (e: Exception) {
            null
        }

        // If no IAppService is registered, the safe call makes this broadcast do nothing.
        TheRouter.get(IAppService::class.java)?.startSplashActivityFromNotification(
            context,
            imOffLineInfoBean?.sendUserId,
            imOffLineInfoBean?.groupId,
            imOffLineInfoBean?.receiverUserId
        )
    }
}
