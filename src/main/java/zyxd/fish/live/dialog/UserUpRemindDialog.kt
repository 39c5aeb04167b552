package zyxd.fish.live.dialog

import android.app.Activity
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.DialogManger
import com.zysj.tcyda.R

/**
 * The user-level-up reminder pushed by the system IM account. One reminder is on screen at a
 * time, whichever instance showed it, so other pages can close it (for example before a call
 * prompt).
 */
class UserUpRemindDialog {

    fun getDialog(): AlertDialog? = shown

    fun showUserRemindDialog(activity: Activity, body: Any) {
        if (activity.isFinishing) return
        DialogManger.dismiss(shown)
        shown = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_user_up_remind)
            .setOnClickListener(R.id.user_up_remind_sure) {
                DialogManger.dismiss(shown)
                shown = null
            }.show()
    }

    companion object {
        private var shown: AlertDialog? = null
    }
}
