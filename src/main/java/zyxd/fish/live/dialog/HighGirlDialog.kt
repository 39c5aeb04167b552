/*
 * Shows one prompt dialog over the current top activity, with a text and two buttons. Confirming
 * closes the dialog and opens the goddess web page with that same activity; closing only
 * dismisses.
 */
package zyxd.fish.live.dialog

import com.daltavia.frame.utils.ActivityUtils
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.DialogManger
import com.zysj.tcyda.R
import zyxd.fish.live.utils.AppUtil

/**
 * The backend's quality-goddess prompt (tip code 18): shows its text; confirming opens the
 * goddess page.
 */
class HighGirlDialog {

    private var dialog: AlertDialog? = null

    fun show(msg: String?) {
        // If there is no top activity, or the top one is finishing, nothing is shown.
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_high_girl)
            .setText(R.id.high_girl_tip, msg ?: "")
            .setOnClickListener(R.id.high_girl_sure) {
                dismiss()
                AppUtil.jumpToGoddessWebView(activity)
            }.setOnClickListener(R.id.high_girl_close) {
                dismiss()
            }.show()
    }

    /**
     * The field keeps its reference after this call.
     */
    fun dismiss() {
        DialogManger.dismiss(dialog)
    }
}
