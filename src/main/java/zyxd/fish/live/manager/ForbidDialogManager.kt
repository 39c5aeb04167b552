package zyxd.fish.live.manager

import androidx.appcompat.app.AlertDialog
import com.callenia.baselibrary.utils.ZyBaseAgent

/**
 * Tells the user the account can't go on (banned, or signed in elsewhere: codes 2 and 7) and signs
 * out when the message is closed.
 */
object ForbidDialogManager {

    private var dialog: AlertDialog? = null

    fun show(msg: String?, code: Int) {
        val activity = ZyBaseAgent.getActivity() ?: return
        if (activity.isFinishing || dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ ->
                dialog = null
                LoginOutManager.loginOut(activity, code, "forbid")
            }
            .show()
    }
}
