/*
 * Opens the screen named by a JumpInfo page code, starting from the current top activity; a null
 * JumpInfo, no top activity or an unlisted code does nothing.
 */
package zyxd.fish.live.utils

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.dialog.CommonWebDialog
import com.callenia.baselibrary.extras.OtherWise
import com.callenia.baselibrary.extras.Success
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.daltavia.frame.utils.ActivityUtils
import zyxd.fish.live.ui.activity.VipMemberCenterActivity

/**系统跳页*/
class SystemJumpPageUtil {

    fun systemJumpPage(jumpInfo: JumpInfo?) {
        jumpInfo?.let {
            val activity = ActivityUtils.getTopActivity() ?: return

            when (it.page) {

                //跳转个人主页
                12 -> {
                    // Another user's id opens their profile and yields Success, while the user's
                    // own id yields OtherWise and opens the own home page. The id is compared with
                    // zyxd.fish.live.data.CacheData, not the baselibrary CacheData used for page
                    // 27.
                    val ext = if (it.targetId != zyxd.fish.live.data.CacheData.mUserId) {
                        MFGT.gotoUserInfoActivity(
                            activity,
                            it.targetId,
                            "系统消息"
                        )
                        Success(Unit)
                    } else
                        OtherWise
                    when (ext) {
                        is Success -> ext.data
                        OtherWise -> MFGT.goToPersonaHomePage3Own(
                            activity,
                            it.targetId
                        )
                    }
                }

                //跳转家族管理
                23 -> {
                    // Pages 23 and 21 require familyId to be set; a null one throws
                    // NullPointerException here.
                    val familyId = jumpInfo.familyId!!
                    MFGT.gotoFamilyManagerActivityCheck(
                        activity,
                        familyId
                    )
                }

                //跳转客服
                37 -> {
                    AppUtil.startCustomerWeb()
                }

                //跳转VIP
                43 -> {
                    AppUtils.startActivity(
                        activity,
                        VipMemberCenterActivity::class.java,
                        false
                    )
                }

                //跳转家族广场
                20 -> {
                    MFGT.gotoFamilyPlazaActivity(activity, "系统消息")
                }

                //跳转家族聊天
                21 -> {
                    val familyId = jumpInfo.familyId!!
                    MFGT.gotoFamilyChatActivityCheck(
                        activity,
                        familyId,
                        2
                    )
                }

                //弹出网页弹框
                27, 28 -> {
                    val webUrl = jumpInfo.url ?: ""
                    if (!TextUtils.isEmpty(webUrl)) {
                        // Page 27 appends the user id straight onto the URL, e.g. "a?uid=" with
                        // user 1001 gives "a?uid=1001"; page 28 uses the URL unchanged.
                        val page = if (jumpInfo.page == 27) webUrl + CacheData.mUserId else webUrl
                        // A top activity that is not a FragmentActivity gets no dialog, since
                        // showing it needs supportFragmentManager.
                        if (activity is FragmentActivity) {
                            val webDialog =
                                CommonWebDialog.newInstance(page, "SystemJumpPageUtil_富文本")
                            val fm = activity.supportFragmentManager
                            webDialog.show(fm, "CommonWebDialog")
                        }
                    }
                }
            }
        }
    }
}
