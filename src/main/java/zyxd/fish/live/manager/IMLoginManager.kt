/*
 * Logs into IM with the cached user id and signature. Only after a successful login does it push
 * the nickname and avatar and start SystemNewMsgHelper. A failed login is ignored, so neither of
 * those steps happens.
 */
package zyxd.fish.live.manager

import com.tencent.imsdk.v2.SystemNewMsgHelper
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import zyxd.fish.live.data.CacheData

/** Signs the cached user into IM and keeps the IM profile (nick, avatar) in step with CacheData. */
object IMLoginManager {

    @JvmStatic
    fun init() {
        V2TIMManager.getInstance().login(CacheData.mUserId.toString(), CacheData.mSig, object : V2TIMCallback {
            override fun onSuccess() {
                updateSelfInfo()
                SystemNewMsgHelper.init()
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    @JvmStatic
    fun updateSelfInfo() {
        val info = V2TIMUserFullInfo()
        info.setNickname(CacheData.mNick)
        info.setFaceUrl(CacheData.mAvatar)
        // With a null callback, the result of the profile update is not reported.
        V2TIMManager.getInstance().setSelfInfo(info, null)
    }
}
