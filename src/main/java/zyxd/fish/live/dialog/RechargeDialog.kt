/*
 * Shows the gift pack offer over the top activity, with the item descriptions one per line. Buying
 * closes this dialog first, then opens the payment dialog on the same activity.
 */
package zyxd.fish.live.dialog

import com.callenia.baselibrary.bean.RechargeFirstInfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.DialogManger
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import zyxd.fish.live.ui.view.RechargeDialogFirst

/**
 * The first-recharge gift pack offer: lists what the pack holds; buying opens the first-recharge
 * payment dialog with the same source.
 */
class RechargeDialog {

    private var dialog: AlertDialog? = null

    fun show(info: RechargeFirstInfo, flag: Int, source: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing) return
        // A null list gives empty text, and a null desc gives an empty line; for example, descs
        // "A" and null give "A\n".
        val items = info.topItems.orEmpty().joinToString("\n") { it.desc ?: "" }
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_recharge_first_pack)
            .setText(R.id.recharge_pack_items, items)
            .setOnClickListener(R.id.recharge_pack_buy) {
                close()
                RechargeDialogFirst().showRechargeFirstDialog(activity, source)
            }.setOnClickListener(R.id.recharge_pack_close) {
                close()
            }.show()
    }

    /**
     * Clears the field so the dialog isn't kept after it closes.
     */
    fun close() {
        DialogManger.dismiss(dialog)
        dialog = null
    }
}
