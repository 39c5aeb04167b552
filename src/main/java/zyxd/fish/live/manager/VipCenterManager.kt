package zyxd.fish.live.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.callenia.baselibrary.bean.RechargeInfo
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.VipMemberCenterActivity

/**
 * The VIP centre's helpers: the goods id of a price option, the text for non-members, and the
 * prompts that offer membership.
 */
class VipCenterManager {

    /** The goods id of the option at [position], or 0 when the list has none there. */
    fun getOrderId(position: Int, info: RechargeInfo?): Int = info?.goodsList?.getOrNull(position)?.a ?: 0

    fun getNoVipDes(isVip: Boolean): String = if (isVip) "您还不是VIP会员" else "您还不是SVIP会员"

    /** Shows the server's upsell text with a way to the VIP centre. */
    fun showCancelHideDialog(activity: Activity?, text: String?) {
        if (activity == null || activity.isFinishing || text.isNullOrEmpty()) return
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setPositiveButton("去开通") { _, _ -> openVipCenter(activity) }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Offers membership for hiding; [callback] is told (1) once the prompt closes. */
    fun showOpenHideDialog(context: Context?, callback: CallbackInt?) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage("开通会员后才能使用隐身功能")
            .setPositiveButton("去开通") { _, _ -> openVipCenter(context) }
            .setNegativeButton("取消", null)
            .setOnDismissListener { callback?.onCallback(1) }
            .show()
    }

    /** After a membership was bought, says so once. */
    fun showOpenSuccessDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing || !CacheData.rechargeVipSuccess) return
        CacheData.rechargeVipSuccess = false
        AlertDialog.Builder(activity)
            .setMessage("会员开通成功")
            .setPositiveButton("确定", null)
            .show()
    }

    fun getOpenVipDes(isVip: Boolean): String = if (isVip) "开通VIP会员" else "开通SVIP会员"

    fun getVipNumDes(isVip: Boolean): String = if (isVip) "开通VIP会员享专属特权" else "开通SVIP会员享专属特权"

    /** The retain prompt on leaving the centre of tab [tab]: staying keeps the page, leaving runs [leave]. */
    fun showBackVipDialog(activity: Activity?, title: String?, content: String?, tab: Int, leave: () -> Unit) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(if (tab == 1) "开通SVIP" else "开通VIP", null)
            .setNegativeButton("离开") { _, _ -> leave() }
            .show()
    }

    private fun openVipCenter(context: Context) {
        context.startActivity(Intent(context, VipMemberCenterActivity::class.java))
    }
}
