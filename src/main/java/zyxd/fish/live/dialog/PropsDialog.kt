package zyxd.fish.live.dialog

import android.app.Activity
import com.callenia.baselibrary.bean.ItemCardPopupWindowBody
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.manager.DialogManger
import com.zysj.tcyda.R

/**
 * One props-card popup of the queue; the queue shows the next one after this one is dismissed.
 */
class PropsDialog {

    var dialog: AlertDialog? = null
        private set

    val isShow: Boolean
        get() = dialog?.isShowing == true

    fun showPropsDialog(activity: Activity, body: ItemCardPopupWindowBody) {
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_props)
            .setOnClickListener(R.id.props_close) {
                DialogManger.dismiss(dialog)
            }.show()
    }
}
