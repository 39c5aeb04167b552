package com.daltavia.pins_common.helper

import com.alibaba.android.arouter.launcher.ARouter
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.pins_common.router.service.IAppService

/** Voice-room entries reached from links in texts (rich text jumps). */
object ChatRoomCommonHelper {

    fun jumpToChatRoom(roomId: String?, enterType: Int?, enterSource: String?) {
        val activity = ZyBaseAgent.getActivity() ?: return
        val id = AppUtils.toLong(roomId)
        if (id <= 0) return
        ARouter.getInstance().navigation(IAppService::class.java)
            ?.launchChatRoomActivity(activity, id, enterType ?: 0, enterSource ?: "")
    }

    /** The user card is the voice room's own dialog (module_chatroom); until it is in the build nothing opens. */
    fun openChatRoomUserInfoDialog(targetId: Long, enterSource: String?) {
    }
}
